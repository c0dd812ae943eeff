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

        NewsImageDisplayTask(NewsImageDownloadTask paramImageDownloadTask) {
            task = paramImageDownloadTask;
        }

        @Override
        public void run() {
            Cursor localCursor = MyActivity.database.query("t_Img",
                    "ImageURL", task.imageUrl);
            // If there is no cached row, nothing is shown and the loading layout stays visible.
            if (localCursor.getCount() > 0) {
                localCursor.moveToFirst();
                byte[] arrayOfByte = localCursor
                        .getBlob(localCursor
                                .getColumnIndex("ImageData"));
                if (arrayOfByte != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPurgeable = true;
                    Bitmap localBitmap = BitmapFactory.decodeByteArray(
                            arrayOfByte, 0, arrayOfByte.length, options);
                    // Bytes that are not an image decode to null; the loading layout then stays.
                    if (localBitmap == null) {
                        localCursor.close();
                        return;
                    }
                    System.gc();

                    // A second decode of the same bytes is kept as the fragment's full-size detail
                    // bitmap. The zoom view and the social upload use it.
                    task.fragment.detailBitmap = BitmapFactory.decodeByteArray(
                            arrayOfByte, 0, arrayOfByte.length, options);
                    localBitmap.getWidth();
                    localBitmap.getHeight();
                    // height that keeps the aspect ratio at full screen width
                    float calHeight = MyActivity.screenWidth * 100 * localBitmap.getHeight() / localBitmap.getWidth() / 100;

                    Log.v("INFO", "bitmap height = " + localBitmap.getHeight() + " , bitmap width = " + localBitmap.getWidth()
                            + " , calheight = " + calHeight);
                    RelativeLayout localRelativeLayout = (RelativeLayout) task.fragment.rootView
                            .findViewById(R.id.rl_loadimage);
                    // The loading layout is hidden only once a decoded image is ready.
                    localRelativeLayout.setVisibility(View.GONE);


                    task.imageView.setImageBitmap(Bitmap.createScaledBitmap(localBitmap,
                            MyActivity.screenWidth, (int) calHeight, false));
                    System.gc();
                }
            }
            localCursor.close();
        }
    }
