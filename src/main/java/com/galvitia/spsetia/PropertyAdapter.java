/*
 * Binds property listings to list_nearby rows, filling in distance, favourite state, logo and text
 * fields. Logos come from the t_Img cache table, keyed by URL. On a miss, loadImage starts a
 * NearbyImageLoader thread that downloads and stores the bytes. That thread then posts a
 * NearbyImageUpdater to the UI thread, which paints the row only if its logo view is still tagged
 * with that URL, so getView sets the tag before calling loadImage. Favourite state is read for
 * each row from the t_favourite table by item id.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

class PropertyAdapter extends BaseAdapter {

    final SearchFragment fragment;
    private Context context;
    private ArrayList<PropertyItem> items;
    private LayoutInflater inflater;

    private Bitmap placeholder;


    public PropertyAdapter(SearchFragment parent, Context context, ArrayList<PropertyItem> items) {
        this.fragment = parent;
        this.context = context;
        this.items = items;

        Resources resource = parent.getResources();
        placeholder = BitmapFactory.decodeResource(resource,
                R.drawable.ic_launcher);

        // getActivity() is null while the fragment is detached, so this adapter must be built
        // while it is attached.
        inflater = (LayoutInflater) parent.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Shows the cached bytes for this URL from t_Img, stretched to 252 x 200 px whatever the
     * source aspect ratio. On a cache miss it starts a download only when online; until then, or
     * offline, the view shows the thumbnail, never the previous item's logo.
     */
    private void loadImage(String url, ImageView imageView) {
        imageView.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(), R.drawable.thumsnail));
        Cursor cursor = MyActivity.database.queryByColumn("t_Img", "ImageURL", url);
        // Only the first matching row is read, so any duplicate rows for the same URL are ignored.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            byte[] thumbnailImage = cursor.getBlob(cursor
                    .getColumnIndex("ImageData"));

            // A null blob, or bytes that are no image, leave the thumbnail.
            if (thumbnailImage != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                Bitmap thumbBitmap = BitmapFactory.decodeByteArray(
                        thumbnailImage, 0, thumbnailImage.length, options);
                if (thumbBitmap != null)
                    imageView
                            .setImageBitmap(Bitmap.createScaledBitmap(thumbBitmap,
                                    252, 200, false));

                System.gc();
            }

        } else {

            // Not cached yet: download in the background when online
            if (MyActivity.globals.isNetworkAvailable()) {
                // The loader caches the download and later sets this same ImageView from the UI
                // thread, if it still shows this URL.
                Thread thread = new Thread(new NearbyImageLoader(this, url,
                        imageView));
                thread.start();
            }
        }

        // The cursor is closed on both branches. The download thread reads t_Img again on its own
        // and does not use this cursor.
        cursor.close();

    }

    public PropertyItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0, so callers must identify rows by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // When a row is recycled, every field below is written again, so nothing from the previous
        // item survives.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_nearby, null);
        }

        PropertyItem item = this.items.get(position);

        // The value "xx" marks an unknown distance and blanks the field.
        if (!item.distance.equals("xx")) {
            String strDistance = "";
            DecimalFormat df = new DecimalFormat( "#.#" );
            // Any distance other than "xx" must parse as a number, otherwise parseDouble throws
            // NumberFormatException.
            double distance = Double.parseDouble(item.distance);
            strDistance = df.format(distance);
            String[] values = MyActivity.appHelper.splitString(strDistance, ".");
            // "#.#" keeps at most one decimal digit and drops a zero fraction, so 2.36 formats as
            // "2.4" and 3.0 as "3". A second part of exactly "0" blanks the text. Otherwise " km"
            // is appended, giving "2.4 km" or "3 km".
            if (values.length > 1){
                if (values[1].equals("0")){
                    if (values[0].equals("0")){
                        strDistance = "";
                    }
                    else
                        strDistance = "";
                }
                else{
                    strDistance += " km";
                }
            }
            else
                strDistance += " km";

            // Distances above 1000 show no text, so 1200.5 leaves the field empty while exactly
            // 1000 is still shown.
            if (distance>1000)
                ((TextView) convertView.findViewById(R.id.txt_distance)).setText("");
            else
                ((TextView) convertView.findViewById(R.id.txt_distance))
                        .setText(strDistance);
        }
        else
            ((TextView) convertView.findViewById(R.id.txt_distance))
                    .setText("");

        // A row is shown as a favourite when t_favourite holds any row whose str_id equals this
        // item's id.
        Cursor cursor = MyActivity.database.queryByColumn("t_favourite", "str_id", item.id);
        if (cursor.getCount() > 0) {
            ((ImageView) convertView.findViewById(R.id.img_favourite))
                    .setBackgroundResource(R.drawable.favourite_btnselect);
        } else {
            ((ImageView) convertView.findViewById(R.id.img_favourite))
                    .setBackgroundResource(R.drawable.favourite_btn);
        }
        // Closed here because every row bind runs a new query.
        cursor.close();

        // The logo is tagged with its URL, so a late download paints only a row still showing it.
        convertView.findViewById(R.id.img_logo).setTag(item.logoUrl);
        // logoUrl must not be null. An empty one shows the thumbnail without touching t_Img or the
        // network.
        if (!item.logoUrl.equals("")) {
            loadImage(item.logoUrl,
                    (ImageView) convertView.findViewById(R.id.img_logo));
        } else {
            // Decoded again for each such row rather than taken from the placeholder field.
            Resources res = fragment.getResources();
            Bitmap bmp = BitmapFactory.decodeResource(res,
                    R.drawable.thumsnail);
            ((ImageView) convertView.findViewById(R.id.img_logo))
                    .setImageBitmap(bmp);

            System.gc();
        }

        ((TextView) convertView.findViewById(R.id.txt_tittle))
                .setText(item.title);
        ((TextView) convertView.findViewById(R.id.txt_productname))
                .setText(item.productName);
        ((TextView) convertView.findViewById(R.id.txt_loc))
                .setText(item.location);
        ((TextView) convertView.findViewById(R.id.txt_type))
                .setText("Type : " + item.type);
        ((TextView) convertView.findViewById(R.id.txt_size))
                .setText("Size : " + item.size);
        ((TextView) convertView.findViewById(R.id.txt_price))
                .setText("Price : " + item.price);

        return convertView;
    }

}
