/*
 * Runs on the UI thread for a finished AdapterImageDownloadTask: it queries t_Img by the task's
 * URL, decodes the cached bytes and sets them on the task's ImageView, scaled to a fixed 3:2 box.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvitia.sp_setia.R;

    class AdapterImageSetTask implements Runnable {
        final AdapterImageDownloadTask task;

        AdapterImageSetTask(AdapterImageDownloadTask downloadTask) {
            task = downloadTask;
        }

        @Override
        public void run() {
            Cursor cursor = MyActivity.database.query("t_Img", "ImageURL", task.imageUrl);
            // With no cached row nothing is set, so the view keeps its previous image.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                byte[] imageData;
                try {
                    imageData = cursor.getBlob(cursor.getColumnIndex("ImageData"));
                    if (imageData != null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPurgeable = true;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length,  options);
                        // Width is a third of the screen and height two thirds of that, by integer
                        // division: 720 gives 240 by 160, and 730 gives 243 by 162 (243 / 3 = 81,
                        // times 2).
                        task.imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
                                MyActivity.screenWidth / 3,  MyActivity.screenWidth / 3 / 3 * 2, false));
                        System.gc();
                    }
                } catch (Exception e) {
                    // Any exception in reading or decoding lands here, including a blob that does
                    // not decode: decodeByteArray then returns null and scaling it throws. The
                    // bundled thumbnail is shown at the same size.
                    task.imageView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(task.adapter.fragment.getResources(), R.drawable.thumsnail), MyActivity.screenWidth / 3,  MyActivity.screenWidth / 3 / 3 * 2, false));
                    System.gc();
                }
            }
            // This sits after the try/catch, so the cursor is closed whether or not a row was
            // found or decoding failed.
            cursor.close();
        }
    }
