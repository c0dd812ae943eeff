/*
 * Thumbnail counterpart of WhatsHappeningImageDownloadTask, started by the adapter's loadImage for
 * URLs missing from t_Img. After the download it posts ImageViewUpdater to the UI thread with this
 * task, which carries the URL and the row's ImageView.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.widget.ImageView;

/**
 * Downloads one thumbnail on a background thread and caches it in t_Img, keyed by its URL.
 */
class WhatsHappeningThumbnailDownloadTask implements Runnable {
	/**
	 * The adapter gives access to its fragment, and through it to the activity.
	 */
	final WhatsHappeningListAdapter adapter;
	final String imageUrl;
	final ImageView imageView;

	WhatsHappeningThumbnailDownloadTask(WhatsHappeningListAdapter listAdapter, String url, ImageView imageview) {
		super();

		adapter = listAdapter;

		imageUrl = url;

		imageView = imageview;

	}

	@Override
	public void run() {
		byte[] imageData = MyActivity.appHelper
				.downloadBytes(imageUrl);

		// A failed download stores nothing. The updater then finds no row and leaves the view
		// alone.
		if (imageData != null) {
			ContentValues contentvalues = new ContentValues();

			contentvalues.put("ImageURL", imageUrl);

			contentvalues.put("ImageData", imageData);

			// Stored under ImageURL, the column that loadImage searches on, so the next getView
			// finds it in the cache.
			MyActivity.database.insert("t_Img",
					contentvalues);

			System.gc();
		}
		// Only refresh the view while the What's Happening screen is shown
		if (adapter.fragment.getActivity() != null && MyActivity.currentTag.equals(MyActivity.whatsHappeningTag))
		{
			// Views may only be touched on the UI thread.
			adapter.fragment.getActivity().runOnUiThread(
					new ImageViewUpdater(this));

		}
	}
}
