/*
 * Worker-thread runnable that holds an activity, a URL and a target ImageView. It writes only to
 * t_Img and hands itself to DetailsImageViewCacheUiUpdater, which reads imageUrl and imageView
 * back from it on the UI thread. Since nothing checks for an existing row, running it twice for
 * one URL stores two rows.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.widget.ImageView;

/**
 * Fetches one image and inserts it into t_Img without checking for an existing row, then posts
 * DetailsImageViewCacheUiUpdater only while one of four tabs is current.
 */
class DetailsImageViewCacheTask implements Runnable {

	final NearbyActivity activity;

	/**
	 * Final and set once, because the UI-thread updater reads both fields after the fetch
	 * finishes.
	 */
	final String imageUrl;
	final ImageView imageView;

	DetailsImageViewCacheTask(NearbyActivity activity_, String _imageUrl,
			ImageView _imageView) {
		activity = activity_;
		imageUrl = _imageUrl;
		imageView = _imageView;
	}

	@Override
	public void run() {
		// Called directly in run, so the calling thread blocks until the fetch returns.
		byte[] imageData = MyActivity.appHelper.fetchImageData(imageUrl);

		// A null fetch result stores nothing, but the UI update is still posted.
		if (imageData != null) {

			ContentValues values = new ContentValues();
			values.put("ImageURL", imageUrl);
			values.put("ImageData", imageData);

			MyActivity.database.insert("t_Img", values);

			System.gc();
		}

		// currentTag must be non-null here, or equals throws.
		if (MyActivity.currentTag.equals(MyActivity.propertyTag)
				|| MyActivity.currentTag.equals(MyActivity.homeTag)
				|| MyActivity.currentTag.equals(MyActivity.favouriteTag)
				|| MyActivity.currentTag.equals(MyActivity.searchTag)) {
			activity.runOnUiThread(new DetailsImageViewCacheUiUpdater(this));
		}
	}

}
