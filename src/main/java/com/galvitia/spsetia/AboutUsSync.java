/*
 * Downloads company profile data from the server and mirrors it into local tables. run builds a
 * JSON request from the screen size, fixed OS values, the stored setting index, the app version
 * and the device IMEI, and posts it to the company-info path. On a non-empty reply it replaces the
 * t_aboutus row and the t_award and t_video lists. It then downloads each award image that has no
 * t_Img row yet. Any parse or database failure is logged and ends the run.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

class AboutUsSync implements Runnable {

	final NearbyActivity activity;

	AboutUsSync(NearbyActivity activity_) {
		activity = activity_;
	}

	@Override
	public void run() {
		// Stays null only if creating the object fails; a failure in a later put keeps the fields
		// added so far, and the post is still sent.
		JSONObject request = null;

		try {

			request = new JSONObject();
			request.put("width", MyActivity.screenWidth);
			request.put("os_version", "4.1");
			request.put("os_type", "AND");
			request.put("settingIndex", MyActivity.database.getSettingIndex());
			request.put("version", Globarvar.versionName);
			request.put("imei", MyActivity.globals.getImei());
			request.put("height", MyActivity.screenHeight);

		} catch (Exception e) {

			e.printStackTrace();
			Log.v("INFO", "error = " + e.toString());
		}

		HttpPoster poster = new HttpPoster();
		poster.postData(Globarvar.baseUrl + Globarvar.compInfoPath, request);

		// A null or empty response counts as no data: nothing local is cleared and only a log line
		// is written.
		if (poster.getResponse() != null
				&& !poster.getResponse().equals("")) {

			try {

				// Clearing happens after parsing, so if the reply is not valid JSON or lacks one
				// of these keys, t_aboutus keeps its rows and every later step is skipped.
				JSONObject reply = new JSONObject(
						poster.getResponse());

				ContentValues values = new ContentValues();
				values.put("InfoDescription",
						reply.get("InfoDescription").toString());
				values.put("Image", reply.get("Image").toString());
				values.put("CompanyName", reply.get("CompanyName")
						.toString());
				values.put("Address1", reply.get("Address1").toString());
				values.put("Address2", reply.get("Address2").toString());
				values.put("Address3", reply.get("Address3").toString());
				values.put("Address4", reply.get("Address4").toString());
				values.put("ContactNo", reply.get("ContactNo").toString());
				values.put("FaxNo", reply.get("FaxNo").toString());
				values.put("EmailAddress", reply.get("EmailAddress")
						.toString());
				values.put("Website", reply.get("Website").toString());
				values.put("GPSCoordinateX", reply.get("GPSCoordinateX")
						.toString());
				values.put("GPSCoordinateY", reply.get("GPSCoordinateY")
						.toString());
				values.put("Facebook", reply.get("Facebook").toString());

				// Deleting before inserting leaves t_aboutus with a single row, and this runs only
				// after every key above was read.
				MyActivity.database.deleteAll("t_aboutus");
				MyActivity.database.insert("t_aboutus", values);

				System.gc();

				// Both arrays are read before either list is cleared, so a reply missing one keeps
				// the old awards and videos, though t_aboutus has already been replaced.
				JSONArray awards = reply
						.getJSONArray("CorporateAwardBo");
				JSONArray videos = reply
						.getJSONArray("CorporateVideoBo");

				MyActivity.database.deleteAll("t_award");
				MyActivity.database.deleteAll("t_video");

				Log.v("INFO", "award count = "
						+ awards.length());
				Log.v("INFO", "video count = "
						+ videos.length());

				// Rows are inserted one at a time; an entry without Title or Image throws and ends
				// the run, leaving t_award partly filled and t_video empty, since both were
				// cleared above.
				for (int i = 0; i < awards.length(); i++) {
					// Each element is turned into text and parsed again, so both a JSON object and
					// a string holding object text are accepted.
					JSONObject entry = new JSONObject(
							awards.getString(i));

					ContentValues rowValues = new ContentValues();
					rowValues.put("Title",
							entry.get("Title").toString());
					rowValues.put("Image",
							entry.get("Image").toString());

					MyActivity.database.insert("t_award", rowValues);
				}

				for (int i = 0; i < videos.length(); i++) {
					JSONObject entry = new JSONObject(
							videos.getString(i));

					ContentValues rowValues = new ContentValues();
					rowValues.put("Title",
							entry.get("Title").toString());
					rowValues.put("ThumbnailImage",
							entry.get("ThumbnailImage")
									.toString());
					rowValues.put("VideoPath",
							entry.get("VideoPath").toString());

					MyActivity.database.insert("t_video", rowValues);
				}

				// cache the award images that are not stored yet
				Cursor c = MyActivity.database.selectAll("t_award");
				if (c.getCount() > 0) {
					c.moveToFirst();

					for (int i = 0; i < c.getCount(); i++) {

						String imageUrl = c.getString(c
								.getColumnIndex("Image"));

						Cursor imageCursor = MyActivity.database
								.selectWhere("t_Img", "ImageURL", imageUrl);

						// Only URLs with no cached row are downloaded, so a repeated run fetches
						// just the new award images.
						if (imageCursor.getCount() == 0) {

							byte[] imageData = MyActivity.appHelper
									.fetchImageData(imageUrl);

							ContentValues imageValues = new ContentValues();
							imageValues.put("ImageURL", imageUrl);
							imageValues.put("ImageData", imageData);

							MyActivity.database.insert("t_Img", imageValues);
							System.gc();
						}
						imageCursor.close();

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
