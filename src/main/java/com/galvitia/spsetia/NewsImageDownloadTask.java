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

        NewsImageDownloadTask(NewsFragment paramNewsFragment1, String paramString, ImageView paramImageView)
        {
            this.fragment = paramNewsFragment1;
            this.imageUrl = paramString;
            this.imageView = paramImageView;
        }

        public void run() {
            byte[] arrayOfByte = MyActivity.appHelper.downloadImage(imageUrl);
            if (arrayOfByte != null)
            {
                ContentValues localContentValues = new ContentValues();
                localContentValues.put("ImageURL", imageUrl);
                localContentValues.put("ImageData", arrayOfByte);
                // The display step reads the image back from t_Img, so the insert must come before
                // it is posted.
                MyActivity.database.insert("t_Img", localContentValues);
                System.gc();
            }
            // Display is posted only while the news tab is current.
            if (fragment.getActivity() != null && MyActivity.currentTag.equals(MyActivity.newsTag))
                fragment.getActivity().runOnUiThread(new com.galvitia.spsetia.NewsImageDisplayTask(this));
        }
    }
