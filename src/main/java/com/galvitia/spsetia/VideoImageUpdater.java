/*
 * Runs on the UI thread after a VideoImageLoader finishes. It reads the cached bytes for the
 * loader's URL, scales them to screen width while keeping their proportions, and sets them on the
 * loader's ImageView. If reading or scaling throws, for example because the bytes do not decode,
 * the cached row is deleted so the next bind downloads it again, and the placeholder is shown
 * instead.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.galvitia.sp_setia.R;

class VideoImageUpdater implements Runnable {

    final VideoImageLoader loader;

    VideoImageUpdater(VideoImageLoader parent) {
        this.loader = parent;
    }

    @Override
    public void run() {
        Cursor cursor = MyActivity.database.queryByColumn("t_Img", "ImageURL",
                loader.url);
        // No row means the download failed, so the view keeps what it already shows.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            try{
            byte[] thumbnailImage = cursor.getBlob(cursor
                    .getColumnIndex("ImageData"));

            if (thumbnailImage != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                Bitmap thumbBitmap = BitmapFactory.decodeByteArray(
                        thumbnailImage, 0, thumbnailImage.length, options);
                // The height is truncated in int arithmetic before the cast. A 640 x 360 image on
                // a 1080-wide screen gives 108000*360/640/100 = 607.
                float height = (float)(MyActivity.screenWidth * 100 * thumbBitmap.getHeight()/thumbBitmap.getWidth() / 100);
                Log.v("INFO", "bitmap height = " + thumbBitmap.getHeight() + " , bitmap width = " + thumbBitmap.getWidth() + " , calheight = " + height);
                thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, MyActivity.screenWidth, (int)height, false);
                loader.imageView.setImageBitmap(thumbBitmap);

                System.gc();
            }
            }catch (Exception e){
            	
            	// Drop the unusable cached image and show the placeholder
            	MyActivity.database.deleteByColumn("t_Img", "ImageURL",
                        loader.url);
            	Bitmap bmp = BitmapFactory.decodeResource(loader.adapter.fragment.getResources(), R.drawable.thumsnail);
    			float height = (float)(MyActivity.screenWidth * 100 * bmp.getHeight()/bmp.getWidth() / 100);
    			Log.v("INFO", "bitmap height = " + bmp.getHeight() + " , bitmap width = " + bmp.getWidth() + " , calheight = " + height);
    			bmp = Bitmap.createScaledBitmap(bmp, MyActivity.screenWidth, (int)height, false);
                loader.imageView.setImageBitmap(bmp);
            }
        }
        // Also reached after the catch, so the cursor is closed in both cases.
        cursor.close();
    }
}
