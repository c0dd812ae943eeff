/*
 * Runnable started on its own thread by DetailsFloorPlanAdapter.loadImage for one cache miss. It
 * keeps the adapter only to reach the activity for runOnUiThread. It passes itself, with its url
 * and view fields, to CachedImageSetter.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.widget.ImageView;

/**
 * Downloads one image off the UI thread, stores it in t_Img under its URL, then has the UI thread
 * show it from the cache.
 */
class DetailsFloorPlanDownloadTask implements Runnable {
    final String url;
    final ImageView view;
    final DetailsFloorPlanAdapter adapter;

    DetailsFloorPlanDownloadTask(DetailsFloorPlanAdapter adapter, String url, ImageView view) {
        this.adapter = adapter;
        this.url = url;
        this.view = view;
    }

    public void run() {
        // The download blocks this worker thread. A null result means nothing is cached for the
        // URL.
        byte[] imageData = MyActivity.appHelper.downloadImage(url);
        if (imageData != null) {
            ContentValues c = new ContentValues();
            c.put("ImageURL", url);
            c.put("ImageData", imageData);
            // Inserted with no check for an existing row under the same URL.
            MyActivity.database.insert("t_Img", c);
            System.gc();
        }
        // The view is refreshed only while the current tab is property, home, favourite or search.
        // On other tabs the image is only cached. This posts even after a failed download.
        if (MyActivity.currentTag.equals(MyActivity.propertyTag)
                || MyActivity.currentTag.equals(MyActivity.homeTag)
                || MyActivity.currentTag.equals(MyActivity.favouriteTag)
                || MyActivity.currentTag.equals(MyActivity.searchTag)) {
            // currentTag is read here from the worker thread and must be non-null, or equals
            // throws before anything is posted.
            adapter.activity.runOnUiThread(new CachedImageSetter(this));
        }
    }
}
