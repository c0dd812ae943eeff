/*
 * Runs off the UI thread: it downloads one image URL through the shared AppHelper, stores the
 * bytes in the shared database, then has ImageCacheUiUpdater refresh the UI.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;

/**
 * Fetches one image into t_Img without checking for an existing row, then posts
 * ImageCacheUiUpdater only while one of four tabs is current.
 */
class DetailsThumbnailCacheTask implements Runnable {

	final NearbyActivity activity;

	final String imageUrl;

	DetailsThumbnailCacheTask(NearbyActivity activity_, String _imageUrl) {
		activity = activity_;
		imageUrl = _imageUrl;
	}

	@Override
	public void run() {
		byte[] imageData = MyActivity.appHelper.fetchImageData(imageUrl);

		// A null fetch result stores nothing, but the UI update is still posted.
		if (imageData != null) {

			ContentValues values = new ContentValues();
			values.put("ImageURL", imageUrl);
			values.put("ImageData", imageData);

			// The row pairs the URL with its bytes, and ImageURL is the column that
			// FavouriteAdapter.loadImage looks up in t_Img.
			MyActivity.database.insert("t_Img", values);

			System.gc();
		}

		// MyActivity.switchFragment sets currentTag, so the refresh is posted only while one of
		// these listing screens is the one on display.
		if (MyActivity.currentTag.equals(MyActivity.propertyTag)
				|| MyActivity.currentTag.equals(MyActivity.homeTag)
				|| MyActivity.currentTag.equals(MyActivity.favouriteTag)
				|| MyActivity.currentTag.equals(MyActivity.searchTag)) {
			activity.runOnUiThread(new ImageCacheUiUpdater(this));
		}
	}

}
