/*
 * Background download for InfoFragment. It stores the fetched bytes in t_Img keyed by URL, then
 * posts ImageBindRunnable if the fragment is attached and the info tab is current.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.widget.ImageView;

class ImageSaveTask implements Runnable
{
    final String url;
    final InfoFragment owner;
    final ImageView view;

    ImageSaveTask(InfoFragment infoFragment,String url, ImageView imageView)
    {
        this.owner = infoFragment;
        this.url = url;
        this.view = imageView;
    }

    @Override
    public void run()
    {
        byte[] imageBytes = MyActivity.appHelper.downloadBytes(url);
        if(imageBytes != null)
        {
            ContentValues values = new ContentValues();
            values.put("ImageURL", url);
            values.put("ImageData", imageBytes);
            MyActivity.database.insert("t_Img", values);

            System.gc();
        }

        // The bind is posted even after a failed download; it then shows whatever t_Img already
        // holds for the URL.
        if(owner.getActivity() != null && MyActivity.currentTag.equals(MyActivity.infoTag))
        {
            owner.getActivity().runOnUiThread(new ImageBindRunnable(this));
        }
    }
}
