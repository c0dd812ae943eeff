/*
 * Puts a cached news image on screen once its download task has stored the bytes. The t_Img row
 * for the task's URL is decoded twice: one bitmap becomes the fragment's detailBitmap, the other
 * is scaled for the task's ImageView, and the loading layout is hidden in between. State is shared
 * through MyActivity's static database and screenWidth and the task's fragment.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

    /**
     * Runs on the UI thread after NewsImageDownloadTask. It reads the cached bytes for the task's URL
     * and fits them to the full screen width.
     */
    class NewsImageDisplayTask implements Runnable {
        final NewsImageDownloadTask task;

        NewsImageDisplayTask(NewsImageDownloadTask downloadTask) {
            task = downloadTask;
        }

        @Override
        public void run() {
            Cursor cursor = MyActivity.database.query("t_Img",
                    "ImageURL", task.imageUrl);
            // If there is no cached row, nothing is shown and the loading layout stays visible.
            if (cursor.getCount() > 0) {
                // Only the first row is used even if several rows share this URL.
                cursor.moveToFirst();
                byte[] imageData = cursor
                        .getBlob(cursor
                                .getColumnIndex("ImageData"));
                // A null ImageData value skips everything below, leaving the loading layout
                // visible.
                if (imageData != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inPurgeable lets older Android releases reclaim the decoded pixels under
                    // memory pressure; newer releases ignore it.
                    options.inPurgeable = true;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(
                            imageData, 0, imageData.length, options);
                    // Bytes that are not an image decode to null; the loading layout then stays.
                    if (bitmap == null) {
                        // The early return would otherwise skip the close at the end.
                        cursor.close();
                        return;
                    }
                    System.gc();

                    // A second decode of the same bytes is kept as the fragment's full-size detail
                    // bitmap. The zoom view and the social upload use it.
                    task.fragment.detailBitmap = BitmapFactory.decodeByteArray(
                            imageData, 0, imageData.length, options);
                    // calHeight is worked in int before becoming a float, so fractions drop: a
                    // 720-wide screen and an 800 by 600 bitmap give 720*100*600/800/100 = 540.
                    bitmap.getWidth();
                    bitmap.getHeight();
                    // height that keeps the aspect ratio at full screen width
                    float calHeight = MyActivity.screenWidth * 100 * bitmap.getHeight() / bitmap.getWidth() / 100;

                    Log.v("INFO", "bitmap height = " + bitmap.getHeight() + " , bitmap width = " + bitmap.getWidth()
                            + " , calheight = " + calHeight);
                    RelativeLayout loadingLayout = (RelativeLayout) task.fragment.rootView
                            .findViewById(R.id.rl_loadimage);
                    // The loading layout is hidden only once a decoded image is ready.
                    loadingLayout.setVisibility(View.GONE);


                    // The shown image is always exactly screenWidth wide; with the example above
                    // it is 720 by 540.
                    task.imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
                            MyActivity.screenWidth, (int) calHeight, false));
                    System.gc();
                }
            }
            // Reached on the no-row, null-blob and success paths, so each closes the cursor once.
            cursor.close();
        }
    }
