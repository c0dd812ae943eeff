/*
 * Runs on a background thread. It fetches the image bytes through MyActivity.appHelper and stores
 * them as one t_Img row holding ImageURL and ImageData. It then posts NewsImageDisplayTask to the
 * fragment's activity, which reads that row back by the same imageUrl. The three fields are set
 * once in the constructor and read later by the display task.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.widget.ImageView;

    /**
     * Downloads one news image on a worker thread, caches the bytes in t_Img keyed by URL, then
     * asks the UI thread to show it.
     */
    class NewsImageDownloadTask implements Runnable {
        final  NewsFragment fragment;

        final String imageUrl;

        final ImageView imageView;

        NewsImageDownloadTask(NewsFragment newsFragment, String url, ImageView view)
        {
            this.fragment = newsFragment;
            this.imageUrl = url;
            this.imageView = view;
        }

        public void run() {
            // When this returns null nothing is cached, but the display task may still be posted,
            // and it then finds no row for this URL.
            byte[] imageData = MyActivity.appHelper.downloadImage(imageUrl);
            if (imageData != null)
            {
                ContentValues values = new ContentValues();
                values.put("ImageURL", imageUrl);
                values.put("ImageData", imageData);
                // The display step reads the image back from t_Img, so the insert must come before
                // it is posted.
                MyActivity.database.insert("t_Img", values);
                System.gc();
            }
            // Display is posted only while the news tab is current.
            if (fragment.getActivity() != null && MyActivity.currentTag.equals(MyActivity.newsTag))
                fragment.getActivity().runOnUiThread(new com.galvitia.spsetia.NewsImageDisplayTask(this));
        }
    }
