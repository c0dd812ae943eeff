/*
 * Runs off the UI thread and reads NearbyActivity.bannerUrls, MyActivity.database and
 * MyActivity.appHelper. Its only outputs are new t_Img rows and the posted updater, which rereads
 * the same table. The updater is posted after the loop whether or not anything was stored. An
 * exception anywhere in the loop skips the post entirely.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

/**
 * Background job that caches any bannerUrls entry missing from t_Img, then hands off to
 * DetailsBannerImageUiUpdater on the UI thread.
 */
class DetailsBannerImageLoader implements Runnable {

	final NearbyActivity activity;

	DetailsBannerImageLoader(NearbyActivity activity_) {
		activity = activity_;
	}

	@Override
	public void run() {
		try {
			if (activity.bannerUrls.size() > 0) {
				// The size is reread on every pass, so the list must not shrink while this thread
				// walks it. Otherwise get(k) throws and the catch skips the UI update.
				for (int k = 0; k < activity.bannerUrls.size(); k++) {

					Log.v("INFO", "vector_imageUrl size = "
							+ activity.bannerUrls.size());

					String imageUrl = activity.bannerUrls
							.get(k);

					Cursor c = MyActivity.database
							.selectWhere("t_Img",
									"ImageURL", imageUrl);

					Log.v("INFO", " c1 count = " + c.getCount());

					// Offline, nothing is fetched, but the UI update still runs and shows the
					// placeholder for every uncached banner.
					if (MyActivity.globals.isNetworkAvailable()) {
						// Only URLs with no row are fetched, so a cached URL is never refreshed
						// here.
						if (c.getCount() == 0) {

							byte[] imageData = MyActivity.appHelper
									.fetchImageData(imageUrl);

							Log.v("INFO", "checkingID :"
									+ MyActivity.database.getCheckingId());
							ContentValues values = new ContentValues();
							values.put("ImageURL", imageUrl);
							values.put("ImageData", imageData);

							MyActivity.database
									.insert("t_Img",
											values);

							System.gc();

						}
					}

					// Closed for every URL, whether or not a fetch happened.
					c.close();

				}
			}

			activity.runOnUiThread(new DetailsBannerImageUiUpdater(this));

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
