/*
 * Downloads the upcoming events list in the background and rebuilds t_whatshappening from it,
 * without opening any screen. It sends device and app details as a JSON body. A non-empty reply is
 * parsed as an array and written one row per entry inside a single database transaction, after the
 * table is cleared. Only a pass that reaches setTransactionSuccessful posts a
 * WhatsHappeningRefreshCallback to the UI thread. Empty replies and failed passes leave the table
 * and the badge as they were.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

class WhatsHappeningRefreshTask implements Runnable {
	final MyActivity activity;

	WhatsHappeningRefreshTask(MyActivity activity) {
		this.activity = activity;
	}

	public void run() {
		HttpPoster poster = null;
		JSONObject postObject = null;
		
		// A failure while building the body is only logged, and the post below still sends
		// whatever fields were set.
		try {
			postObject = new JSONObject();
			postObject.put("width", MyActivity.screenWidth);
			postObject.put("os_version", "4.1");
			postObject.put("os_type", "AND");
			postObject.put("settingIndex", MyActivity.database.getSettingIndex());
			postObject.put("version", Globarvar.versionName);
			postObject.put("imei",MyActivity.globals.getImei());
			postObject.put("height", MyActivity.screenHeight);
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("INFO", "error = " + e.toString());
		}
		

		poster = new HttpPoster();
		poster.postData(Globarvar.baseUrl+Globarvar.upcomingEventPath, postObject);
		if (poster.getResponse() != null && !poster.getResponse().equals("")) {
			MyActivity.database.beginTransaction();
			try {
				// Replaced in one transaction, so a body that is not a JSON array, or an entry
				// missing a key, keeps the stored rows.
				MyActivity.database.clearTable("t_whatshappening");
				JSONArray entries = new JSONArray(poster.getResponse());
				
				for (int i = 0; i < entries.length(); i++) {
					ContentValues values = new ContentValues();
					// Each element is turned into a string and parsed again, so an element that is
					// not a JSON object throws and undoes the pass.
					JSONObject entry = new JSONObject(entries.getString(i));
					Cursor stored = MyActivity.database.queryByColumn("t_whatshappening",
							"id", entry.get("CorporateUpComingEventId").toString());
					// The table was emptied earlier in this same pass, so a match can only come
					// from an earlier entry in this reply. Repeated ids keep only the first entry;
					// for example, ids 3, 3, 9 store two rows.
					int storedCount = stored.getCount();
					stored.close();
					if (storedCount == 0) {
						
							// A missing key throws, which ends the loop and undoes the pass.
							values.put("id", entry.get("CorporateUpComingEventId").toString());
							values.put("Title", entry.get("Title").toString());
							values.put("Descriptions", entry.get("Descriptions").toString());
							values.put("StartDate", entry.get("StartDate").toString());
							values.put("EndDate", entry.get("EndDate").toString());
							values.put("NotifyUser", entry.get("NotifyUser").toString());
							values.put("Image", entry.get("Image").toString());
							values.put("ThumbnailImage", entry.get("ThumbnailImage").toString());
							
							MyActivity.database.insert("t_whatshappening",values);
							System.gc();
							
						}
					} 
				MyActivity.database.setTransactionSuccessful();
				// Posted only after every entry is written, so a failed pass never updates the
				// badge.
				activity.runOnUiThread(new WhatsHappeningRefreshCallback(this));
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.v("INFO", "Exception errorr = " + ex.toString());
			} finally {
				MyActivity.database.endTransaction();
			}
		} else {
			Log.v("INFO", "no data!");
		}
	}
}
