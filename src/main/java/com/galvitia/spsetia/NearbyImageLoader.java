package com.galvitia.spsetia;

import android.app.Activity;
import android.content.ContentValues;
import android.widget.ImageView;

/**
 * Runs off the UI thread. It downloads the image, stores it in t_Img keyed by URL, then hands the
 * view update to the UI thread.
 */
class NearbyImageLoader implements Runnable {

    final PropertyAdapter adapter;
    final String url;
    final ImageView imageView;

    NearbyImageLoader(PropertyAdapter parent, String url,
                             ImageView imageView) {
        this.adapter = parent;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // A null result caches nothing, but the updater still runs; it finds no row and leaves the
        // view as it was.
        byte[] imageData = MyActivity.appHelper.downloadBytes(url);
        if (imageData != null) {
            ContentValues values = new ContentValues();
            values.put("ImageURL", url);
            values.put("ImageData", imageData);

            MyActivity.database.insert("t_Img", values);

            System.gc();
        }

        // Refresh the image only while a screen using this adapter is shown
        // Views may only be changed on the UI thread. getActivity() returns null once the
        // fragment is detached, and then there is no view to refresh.
        Activity activity = adapter.fragment.getActivity();
        if ((MyActivity.currentTag.equals(MyActivity.propertyTag) ||
                MyActivity.currentTag.equals(MyActivity.favouriteTag) ||
                MyActivity.currentTag.equals(MyActivity.searchTag)) && activity != null){
            activity.runOnUiThread(new NearbyImageUpdater(this));
        }
    }

}
