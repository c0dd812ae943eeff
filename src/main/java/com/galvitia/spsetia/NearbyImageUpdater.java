package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Runs on the UI thread. It reads the bytes back from t_Img by URL rather than taking them from
 * the loader, then scales them to 252 x 200 px as loadImage does.
 */
class NearbyImageUpdater implements Runnable {

    final NearbyImageLoader loader;

    NearbyImageUpdater(NearbyImageLoader parent) {
        this.loader = parent;
    }

    @Override
    public void run() {
        Cursor cursor = MyActivity.database.queryByColumn("t_Img", "ImageURL",
                loader.url);
        // No row here means the download failed, so the view keeps its current image; so does a
        // view that now shows another item.
        if (cursor.getCount() > 0 && loader.url.equals(loader.imageView.getTag())) {
            cursor.moveToFirst();

            byte[] thumbnailImage = cursor.getBlob(cursor
                    .getColumnIndex("ImageData"));

            // A null blob, or bytes that are no image (a server's error page), leave the view
            // unchanged.
            if (thumbnailImage != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                Bitmap thumbBitmap = BitmapFactory.decodeByteArray(
                        thumbnailImage, 0, thumbnailImage.length, options);
                if (thumbBitmap != null)
                    loader.imageView.setImageBitmap(Bitmap.createScaledBitmap(thumbBitmap, 252, 200, false));

                System.gc();
            }
        }
        cursor.close();
    }
}
