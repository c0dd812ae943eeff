/*
 * Runs on the UI thread after ImageSaveTask has tried to store a downloaded image. It reads the
 * row for the task's URL back from t_Img and keeps one decoded copy as InfoFragment's thumbnail,
 * which ImageOverlayOpener shows full screen. A second copy, scaled to the screen width, goes on
 * the task's view.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class ImageBindRunnable implements Runnable
{
    final ImageSaveTask task;

    ImageBindRunnable(ImageSaveTask saveTask)
    {
        this.task = saveTask;
    }

    @Override
    public void run()
    {
        Cursor cursor = MyActivity.database.queryByColumn("t_Img", "ImageURL", task.url);


        // With no row, as after a download that returned null, the view is left unchanged.
        if (cursor.getCount() > 0)
        {
            cursor.moveToFirst();

            byte[] image = cursor.getBlob(cursor.getColumnIndex("ImageData"));

            if(image != null)
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length,options);

                task.owner.thumbnail = BitmapFactory.decodeByteArray(image, 0, image.length,options);

                Bitmap placeholder = BitmapFactory.decodeResource(task.owner.getResources(), R.drawable.thumsnail);

                int w = bitmap.getWidth();
                int h = bitmap.getHeight();

                int height = bitmap.getHeight();
                int width = bitmap.getWidth();

                // height that keeps the aspect ratio at full screen width
                float calheight = (MyActivity.screenWidth*100)*height/width/100;

                Log.v("INFO", "bitmap height = " + bitmap.getHeight() + " , bitmap width = " + bitmap.getWidth() + " , calheight = " + calheight);


                RelativeLayout rl = (RelativeLayout) task.owner.rootView.findViewById(R.id.rl_loadimage);
                rl.setVisibility(View.VISIBLE);
                // The math is integer, so the height is truncated: a 1000x500 image on a
                // 720-pixel-wide screen gives 720*100*500/1000/100 = 360.
                bitmap = Bitmap.createScaledBitmap(bitmap, MyActivity.screenWidth, (int) calheight, false);
                task.view.setImageBitmap(bitmap);

                System.gc();

            }
        }
        cursor.close();
    }
}
