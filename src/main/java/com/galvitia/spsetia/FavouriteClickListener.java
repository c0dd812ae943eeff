/*
 * Toggles whether the current product is saved in the t_favourite table of MyActivity.database,
 * keyed by str_id equal to productId. A lookup decides the direction. No matching row means a full
 * snapshot of the product's fields is inserted, and any match means rows with that id are deleted.
 * Either path then swaps the favourite button's drawable and shows an info dialog, and the removal
 * dialog's listener may also close the activity.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.galvitia.sp_setia.R;

class FavouriteClickListener implements View.OnClickListener {

    final NearbyActivity activity;

    FavouriteClickListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // This cursor is used only for its row count, and it is closed at the end of onClick after
        // either branch.
        Cursor cursor = MyActivity.database.getRecords("t_favourite", "str_id",
                this.activity.productId);
        Log.v("INFO", "click");
        // A count of zero means the product is not yet a favourite, so successive clicks on the
        // same product alternate between insert and delete.
        if (cursor.getCount() == 0) {
            Log.v("INFO", "if");
            final ContentValues cv = new ContentValues();
            // Each column is a copy of an activity field taken at click time, so later changes on
            // the activity do not reach the stored row.
            cv.put("str_id", this.activity.productId);
            cv.put("str_productname", this.activity.productName);
            cv.put("str_projectname", this.activity.projectName);
            cv.put("str_distance", this.activity.distance);
            cv.put("str_minprice", this.activity.minPrice);
            cv.put("str_maxprice", this.activity.maxPrice);
            cv.put("str_maskedPrice", this.activity.maskedPrice);
            cv.put("str_productTypeName", this.activity.productTypeName);
            cv.put("str_displayProductType", this.activity.displayProductType);
            cv.put("str_landAreaSize", this.activity.landAreaSize);
            cv.put("str_builtUp", this.activity.builtUpArea);
            cv.put("str_totalUnit", this.activity.totalUnit);
            cv.put("str_feature_MobileApp", this.activity.featureMobileApp);
            cv.put("str_featuredProductLabelId",
                    this.activity.featuredProductLabelId);
            cv.put("str_imageurl", this.activity.imageUrl);
            cv.put("str_contactNo", this.activity.contactNo);
            cv.put("str_latitude", this.activity.latitudeText);
            cv.put("str_longitude", this.activity.longitudeText);
            cv.put("str_videoLink", this.activity.videoLink);
            cv.put("str_videoCoverImage", this.activity.videoCoverImage);
            cv.put("str_productGalleryBo", this.activity.productGalleryJson);
            cv.put("str_productFloorPlanBo", this.activity.productFloorPlanJson);
            cv.put("str_price", this.activity.priceText);
            cv.put("str_projectLocationName",
                    this.activity.projectLocationName);
            cv.put("str_currency", this.activity.currency);
            // The button switches to the selected drawable only after insertRecord returns.
            MyActivity.database.insertRecord("t_favourite", cv);
            Log.v("INFO", "success");
            ((ImageView) this.activity.findViewById(R.id.img_fav))
                    .setBackgroundResource(R.drawable.favourite_btnselect);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("Info");
            builder.setMessage("Added to My Favourite");
            builder.setPositiveButton("OK", new FavouriteAddedDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            Log.v("INFO", "else");
            // Deletes by the same column and value that the lookup used.
            MyActivity.database.deleteRecords("t_favourite", "str_id",
                    this.activity.productId);
            Log.v("INFO", "success");
            ((ImageView) this.activity.findViewById(R.id.img_fav))
                    .setBackgroundResource(R.drawable.favourite_btn);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("Info");
            builder.setMessage("Removed from My Favourite");
            // On OK, this listener finishes the activity when the favourites tab is current, so
            // removing a product while viewing it from favourites also leaves the screen.
            builder.setPositiveButton("OK", new FavouriteRemovedDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
        cursor.close();
    }
}
