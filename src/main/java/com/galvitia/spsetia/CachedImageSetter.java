/*
 * Looks up a cached image blob for the task's URL in the local t_Img table and decodes the first
 * matching row. It then shows the image in the task's view, scaled to full screen width with its
 * aspect ratio kept. When no row matches, or the blob is null or does not decode, the view is left
 * unchanged.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

class CachedImageSetter implements Runnable {
    final DetailsFloorPlanDownloadTask task;

    CachedImageSetter(DetailsFloorPlanDownloadTask task) {
        this.task = task;
    }

    public void run() {
        Cursor cur = MyActivity.database.queryByColumn("t_Img", "ImageURL", task.url);
        if (cur.getCount() > 0) {
            cur.moveToFirst();

            byte[] data = cur.getBlob(cur.getColumnIndex("ImageData"));
            if (data != null) {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inPurgeable = true;
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, o);
                // As in the adapter, a blob that does not decode leaves the view as it is.
                if (bitmap != null) {
                    // The arithmetic is integer-only before the float conversion: screen width 720
                    // with a 400 by 300 bitmap gives 720*100*300/400/100 = 540.
                    float imageViewHeight = MyActivity.screenWidth * 100 * bitmap.getHeight() / bitmap.getWidth() / 100;

                    Log.v("INFO", "bitmap height = " + bitmap.getHeight() + " , bitmap width = " + bitmap.getWidth()
                            + " , calheight = " + imageViewHeight);
                    bitmap = Bitmap.createScaledBitmap(bitmap, MyActivity.screenWidth, (int) imageViewHeight, false);
                    task.view.setImageBitmap(bitmap);

                    System.gc();
                }
            }
        }
        // This is reached whether or not a row matched, so the cursor is closed on an empty result
        // too.
        cur.close();
    }
}
