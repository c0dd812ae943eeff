/*
 * Background task that downloads one video thumbnail and stores its bytes in t_Img, keyed by URL.
 * If the fragment is still attached and the video tab is current, it then posts a
 * VideoImageUpdater to the UI thread to paint the image.
 */
package com.galvitia.spsetia;

import android.app.Activity;
import android.content.ContentValues;
import android.widget.ImageView;

class VideoImageLoader implements Runnable {

    final VideoAdapter adapter;
    final String url;
    final ImageView imageView;

    VideoImageLoader(VideoAdapter parent, String url,
                             ImageView imageView) {
        this.adapter = parent;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        byte[] imageData = MyActivity.appHelper.downloadBytes(url);
        // A failed download stores nothing, but the updater is still posted. It finds no row and
        // leaves the view unchanged.
        if (imageData != null) {
            ContentValues values = new ContentValues();
            values.put("ImageURL", url);
            values.put("ImageData", imageData);

            MyActivity.database.insert("t_Img", values);

            System.gc();
        }

        // getActivity() returns null once the fragment is detached, and then nothing is shown.
        Activity activity = adapter.fragment.getActivity();
        // The video tab must be the current one, so an image finishing after the user has switched
        // tabs is only cached.
        if (activity != null && MyActivity.currentTag.equals(MyActivity.videoTag)){
            activity.runOnUiThread(new VideoImageUpdater(this));
        }
    }

}
