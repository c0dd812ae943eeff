package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

/**
 * Background job that posts device details to the company-info endpoint and replaces the cached
 * about-us, award and video tables with the reply, then caches award images.
 */
class AboutUsSync implements Runnable {

	final NearbyActivity activity;

	AboutUsSync(NearbyActivity activity_) {
		activity = activity_;
	}

	@Override
	public void run() {
		JSONObject datapacket = null;

		// If building the request throws, the error is only logged and the post still goes out
		// with the fields set so far.
		try {

			datapacket = new JSONObject();
			datapacket.put("width", MyActivity.screenWidth);
			datapacket.put("os_version", "4.1");
			datapacket.put("os_type", "AND");
			datapacket.put("settingIndex", MyActivity.database.getSettingIndex());
			datapacket.put("version", Globarvar.versionName);
			datapacket.put("imei", MyActivity.globals.getImei());
			datapacket.put("height", MyActivity.screenHeight);

		} catch (Exception e) {

			e.printStackTrace();
			Log.v("INFO", "error = " + e.toString());
		}

		HttpPoster poster = new HttpPoster();
		poster.postData(Globarvar.baseUrl + Globarvar.compInfoPath, datapacket);

		// A null or empty reply leaves all three tables untouched.
		if (poster.getResponse() != null
				&& !poster.getResponse().equals("")) {

			try {

				// Clearing happens after parsing, so if the reply is not valid JSON or lacks one
				// of these keys, t_aboutus keeps its rows and every later step is skipped.
				JSONObject datapacket2 = new JSONObject(
						poster.getResponse());

				ContentValues values = new ContentValues();
				values.put("InfoDescription",
						datapacket2.get("InfoDescription").toString());
				values.put("Image", datapacket2.get("Image").toString());
				values.put("CompanyName", datapacket2.get("CompanyName")
						.toString());
				values.put("Address1", datapacket2.get("Address1").toString());
				values.put("Address2", datapacket2.get("Address2").toString());
				values.put("Address3", datapacket2.get("Address3").toString());
				values.put("Address4", datapacket2.get("Address4").toString());
				values.put("ContactNo", datapacket2.get("ContactNo").toString());
				values.put("FaxNo", datapacket2.get("FaxNo").toString());
				values.put("EmailAddress", datapacket2.get("EmailAddress")
						.toString());
				values.put("Website", datapacket2.get("Website").toString());
				values.put("GPSCoordinateX", datapacket2.get("GPSCoordinateX")
						.toString());
				values.put("GPSCoordinateY", datapacket2.get("GPSCoordinateY")
						.toString());
				values.put("Facebook", datapacket2.get("Facebook").toString());

				MyActivity.database.deleteAll("t_aboutus");
				MyActivity.database.insert("t_aboutus", values);

				System.gc();

				// Both arrays are read before their tables are cleared, so a reply without them
				// keeps the old awards and videos.
				JSONArray datapacket3 = datapacket2
						.getJSONArray("CorporateAwardBo");
				JSONArray datapacket4 = datapacket2
						.getJSONArray("CorporateVideoBo");

				MyActivity.database.deleteAll("t_award");
				MyActivity.database.deleteAll("t_video");

				Log.v("INFO", "award count = "
						+ datapacket3.length());
				Log.v("INFO", "video count = "
						+ datapacket4.length());

				for (int i = 0; i < datapacket3.length(); i++) {
					// Each element is re-parsed from its string form, so entries must be JSON
					// objects.
					JSONObject datapacket5 = new JSONObject(
							datapacket3.getString(i));

					ContentValues values2 = new ContentValues();
					values2.put("Title",
							datapacket5.get("Title").toString());
					values2.put("Image",
							datapacket5.get("Image").toString());

					MyActivity.database.insert("t_award", values2);
				}

				for (int i = 0; i < datapacket4.length(); i++) {
					JSONObject datapacket5 = new JSONObject(
							datapacket4.getString(i));

					ContentValues values2 = new ContentValues();
					values2.put("Title",
							datapacket5.get("Title").toString());
					values2.put("ThumbnailImage",
							datapacket5.get("ThumbnailImage")
									.toString());
					values2.put("VideoPath",
							datapacket5.get("VideoPath").toString());

					MyActivity.database.insert("t_video", values2);
				}

				// cache the award images that are not stored yet
				Cursor c = MyActivity.database.selectAll("t_award");
				// Each award URL already in t_Img is skipped, so a URL repeated across awards is
				// fetched once.
				if (c.getCount() > 0) {
					c.moveToFirst();

					for (int i = 0; i < c.getCount(); i++) {

						String imageUrl = c.getString(c
								.getColumnIndex("Image"));

						Cursor c1 = MyActivity.database
								.selectWhere("t_Img", "ImageURL", imageUrl);

						if (c1.getCount() == 0) {

							byte[] imageData = MyActivity.appHelper
									.fetchImageData(imageUrl);

							ContentValues imageValues = new ContentValues();
							imageValues.put("ImageURL", imageUrl);
							imageValues.put("ImageData", imageData);

							MyActivity.database.insert("t_Img", imageValues);
							System.gc();
						}
						c1.close();

						c.moveToNext();
					}
				}
				c.close();

			} catch (Exception e) {
				e.printStackTrace();
				Log.v("INFO", "Exception errorr = " + e.toString());
			}

		} else {
			Log.v("INFO", "no data!");
		}
	}
}
