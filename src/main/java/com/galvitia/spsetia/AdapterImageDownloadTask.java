/*
 * Downloads one image off the UI thread and caches its bytes in the t_Img table under its URL. It
 * then posts an AdapterImageSetTask to the UI thread, which reads that row back and shows it. The
 * hand-off goes through this task's three final fields, which the set task reads.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.widget.ImageView;

    class AdapterImageDownloadTask implements Runnable {
        final NewsListAdapter adapter;

        final String imageUrl;

        final ImageView imageView;

        AdapterImageDownloadTask(NewsListAdapter listAdapter, String url, ImageView view)
        {
            this.adapter = listAdapter;
            this.imageUrl = url;
            this.imageView = view;
        }

        public void run() {
            byte[] imageData = MyActivity.appHelper.downloadImage(this.imageUrl);

            if (imageData != null)
            {
                ContentValues values = new ContentValues();
                values.put("ImageURL", this.imageUrl);
                values.put("ImageData", imageData);
                MyActivity.database.insert("t_Img", values);
                System.gc();
            }
            // This is posted even when the download returned null. The set task then shows
            // whatever row t_Img already holds for this URL, or leaves the view unchanged when
            // there is none. It is skipped once the fragment is detached or the current tag is not
            // the news tag.
            if (this.adapter.fragment.getActivity() != null && MyActivity.currentTag.equals(MyActivity.newsTag))
                this.adapter.fragment.getActivity().runOnUiThread(new com.galvitia.spsetia.AdapterImageSetTask(this));
        }
    }
