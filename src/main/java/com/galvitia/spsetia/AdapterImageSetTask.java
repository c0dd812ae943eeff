package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvitia.sp_setia.R;

    /**
     * UI-thread half of AdapterImageDownloadTask. It decodes the cached bytes and sets them on the
     * row's image view at thumbnail size.
     */
    class AdapterImageSetTask implements Runnable {
        final AdapterImageDownloadTask task;

        AdapterImageSetTask(AdapterImageDownloadTask paramAdapterImageDownloadTask) {
            task = paramAdapterImageDownloadTask;
        }

        @Override
        public void run() {
            Cursor localCursor = MyActivity.database.query("t_Img", "ImageURL", task.imageUrl);
            // If nothing is cached, for example after a failed download, the view is left
            // untouched.
            if (localCursor.getCount() > 0) {
                localCursor.moveToFirst();
                byte[] arrayOfByte;
                try {
                    arrayOfByte = localCursor.getBlob(localCursor.getColumnIndex("ImageData"));
                    if (arrayOfByte != null) {
                        BitmapFactory.Options localOptions = new BitmapFactory.Options();
                        localOptions.inPurgeable = true;
                        Bitmap localBitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length,  localOptions);
                        // Uses the same size as the adapter: screenWidth/3 by (screenWidth/3/3)*2,
                        // which is 240x160 on 720 pixels.
                        task.imageView.setImageBitmap(Bitmap.createScaledBitmap(localBitmap,
                                MyActivity.screenWidth / 3,  MyActivity.screenWidth / 3 / 3 * 2, false));
                        System.gc();
                    }
                } catch (Exception localException) {
                    // Read, decode or scale errors fall back to the placeholder drawable.
                    task.imageView.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(task.adapter.fragment.getResources(), R.drawable.thumsnail), MyActivity.screenWidth / 3,  MyActivity.screenWidth / 3 / 3 * 2, false));
                    System.gc();
                }
            }
            localCursor.close();
        }
    }
