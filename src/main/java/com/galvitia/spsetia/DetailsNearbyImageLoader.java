/*
 * Runs off the UI thread over NearbyActivity.downLabelImageUrls, the list that
 * DetailsNearbyImageUiUpdater later reads. Unlike the banner loader, it fetches missing images
 * without checking whether the network is available. Any exception in the loop skips the posted
 * update.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

/**
 * Background job that caches any downLabelImageUrls entry missing from t_Img, then hands off to
 * DetailsNearbyImageUiUpdater on the UI thread.
 */
class DetailsNearbyImageLoader implements Runnable {

	final NearbyActivity activity;

	DetailsNearbyImageLoader(NearbyActivity activity_) {
		activity = activity_;
	}

	@Override
	public void run() {
		try {
			if (activity.downLabelImageUrls.size() > 0) {
				for (int k = 0; k < activity.downLabelImageUrls.size(); k++) {

					String imageUrl = activity.downLabelImageUrls
							.get(k);

					Cursor c = MyActivity.database.selectWhere(
							"t_Img",
							"ImageURL", imageUrl);

					Log.v("INFO", " c1 count = " + c.getCount());

					// Cached URLs are never fetched again. On a miss, the fetch and insert happen
					// together even when fetchImageData returns null. That stores a row with a
					// null blob, which the updater meets as an exception and replaces with the
					// placeholder.
					if (c.getCount() == 0) {

						byte[] imageData = MyActivity.appHelper
								.fetchImageData(imageUrl);

						Log.v("INFO",
								"checkingID :"
										+ MyActivity.database
												.getCheckingId());
						ContentValues values = new ContentValues();
						values.put("ImageURL", imageUrl);
						values.put("ImageData", imageData);

						MyActivity.database.insert(
								"t_Img",
								values);

						System.gc();

					}
					// Closed for every URL, whether or not a fetch happened.
					c.close();

				}
			}

			// Posted even when the list is empty, so the updater can hide the label panel.
			activity.runOnUiThread(new DetailsNearbyImageUiUpdater(this));

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
