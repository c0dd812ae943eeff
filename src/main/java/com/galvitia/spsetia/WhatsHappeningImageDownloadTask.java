/*
 * Runs on a worker thread. It downloads the bytes at imageUrl and stores them in t_Img under that
 * URL. Then, if the fragment still has an activity and the What's Happening tab is current, it
 * posts WhatsHappeningImageDisplayTask to the UI thread to redraw imageView from the cache.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.widget.ImageView;

/**
 * Downloads one image into the t_Img cache on a background thread, then redraws on the UI thread.
 */
class WhatsHappeningImageDownloadTask implements Runnable {

	final WhatsHappeningFragment fragment;
	final String imageUrl;
	final ImageView imageView;

	WhatsHappeningImageDownloadTask(WhatsHappeningFragment f, String url, ImageView v) {
		fragment = f;
		imageUrl = url;
		imageView = v;
	}

	@Override
	public void run() {
		byte[] imageData = MyActivity.appHelper
				.downloadBytes(imageUrl);
		// A null result skips the insert, but the redraw check below still runs.
		if (imageData != null) {
			ContentValues values = new ContentValues();
			values.put("ImageURL", imageUrl);
			values.put("ImageData", imageData);

			MyActivity.database.insert("t_Img", values);
			System.gc();
		}
		// Redraws only while whatsHappeningTag is the current tab. After a failed download, the
		// redraw finds no row and changes nothing.
		if (fragment.getActivity() != null && MyActivity.currentTag
				.equals(MyActivity.whatsHappeningTag)) {
			// The display task is built with this task, which carries the URL and the target view.
			fragment.getActivity().runOnUiThread(new WhatsHappeningImageDisplayTask(this));
		}
	}

}
