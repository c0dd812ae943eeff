package com.galvitia.spsetia;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;

/**
 * Handles the "previous" control of the ViewFlipper02 carousel. It steps the nearby index
 * back, wrapping to the last entry, fills one slide's views for that index, then flips back one
 * child with rightward animations.
 */
class ProductSlideClickListener implements View.OnClickListener {

    final NearbyActivity activity;

    ProductSlideClickListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // With no nearby bitmaps nothing happens, so the index never moves when there is
        // nothing to show.
        if (this.activity.nearbyBitmaps.size() > 0) {
            // Index 0 (or below) wraps to the last entry instead of going negative, so repeated
            // taps cycle backwards through all entries.
            if (this.activity.getNearbyIndex() > 0) {
                this.activity.previousNearby();
            } else if (this.activity.getNearbyIndex() <= 0) {
                this.activity.setNearbyIndexToLast();
            }

            // The flipper alternates between two slide layouts. When the displayed child is even,
            // the views with suffix 2 are filled; when it is odd, the plain ones are.
            if (((ViewFlipper) this.activity.findViewById(R.id.ViewFlipper02)).getDisplayedChild() % 2 == 0) {
                // The name, type and price lists are read at the same nearbyIndex as the
                // bitmap, so they must hold at least as many entries as nearbyBitmaps. A null
                // bitmap leaves the slide unchanged, but the flip still runs.
                final Bitmap bitmap = this.activity.getCurrentNearbyBitmap();
                if (bitmap != null) {
                    final int h = (int) (float) (MyActivity.screenWidth * 240 / 300);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                            MyActivity.screenWidth / 3, MyActivity.screenWidth / 3, false);
                    ((ImageView) this.activity.findViewById(R.id.img_first_logo2))
                            .setImageBitmap(bitmap);
                    ((TextView) this.activity.findViewById(R.id.text__first_projectname2))
                            .setText(this.activity.nearbyProductNames
                                    .get(this.activity.nearbyIndex));
                    ((TextView) this.activity.findViewById(R.id.text__first_projecttype2))
                            .setText(this.activity.downLabelDisplayTypes
                                    .get(this.activity.nearbyIndex));
                    ((TextView) this.activity.findViewById(R.id.text__first_price2))
                            .setText(this.activity.downLabelMaskedPrices
                                    .get(this.activity.nearbyIndex));
                    ((TextView) this.activity.findViewById(R.id.text_first_label2))
                            .setText(this.activity.nearbyIndex + 1 + " / "
                                    + this.activity.downLabelProjectNames.size());
                    System.gc();
                }
            } else {
                final Bitmap bitmap = this.activity.getCurrentNearbyBitmap();
                if (bitmap != null) {
                    final int h = (int) (float) (MyActivity.screenWidth * 240 / 300);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                            MyActivity.screenWidth / 3, MyActivity.screenWidth / 3, false);
                    ((ImageView) this.activity.findViewById(R.id.img_first_logo))
                            .setImageBitmap(bitmap);
                    ((TextView) this.activity.findViewById(R.id.text__first_projectname))
                            .setText(this.activity.nearbyProductNames
                                    .get(this.activity.nearbyIndex));
                    ((TextView) this.activity.findViewById(R.id.text__first_projecttype))
                            .setText(this.activity.downLabelDisplayTypes
                                    .get(this.activity.nearbyIndex));
                    ((TextView) this.activity.findViewById(R.id.text__first_price))
                            .setText(this.activity.downLabelMaskedPrices
                                    .get(this.activity.nearbyIndex));
                    ((TextView) this.activity.findViewById(R.id.text_first_label))
                            .setText(this.activity.nearbyIndex + 1 + " / "
                                    + this.activity.downLabelProjectNames.size());
                    System.gc();
                }
            }
            // slide_right_in becomes the in-animation and
            // slide_right_out the out-animation. Both are set before showPrevious so they apply to
            // this step.
            final Animation slideRightOut = AnimationUtils.loadAnimation(this.activity, R.anim.slide_right_out);
            slideRightOut.setAnimationListener(null);
            final Animation slideRightIn = AnimationUtils.loadAnimation(this.activity,
                    R.anim.slide_right_in);
            slideRightIn.setAnimationListener(null);
            ((ViewFlipper) this.activity.findViewById(R.id.ViewFlipper02)).setInAnimation(
                    slideRightIn);
            ((ViewFlipper) this.activity.findViewById(R.id.ViewFlipper02)).setOutAnimation(slideRightOut);
            ((ViewFlipper) this.activity.findViewById(R.id.ViewFlipper02)).showPrevious();
        }
    }
}
