package com.galvitia.spsetia;

import android.content.ContentValues;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

/**
 * Fetches upcoming events, rewrites t_whatshappening, then opens the What's Happening screen on
 * the UI thread.
 */
class WhatsHappeningLoadTask implements Runnable {
	final MyActivity activity;

	WhatsHappeningLoadTask(MyActivity activity) {
		this.activity = activity;
	}

	public void run() {
		HttpPoster poster = null;
		JSONObject postObject = null;
		
		// A failure here is only logged; the post still goes out with the fields added so far.
		try {
			postObject = new JSONObject();
			postObject.put("width", MyActivity.screenWidth);
			postObject.put("os_version", "4.1");
			postObject.put("os_type", "AND");
			int settingId = MyActivity.database.getSettingIndex();
			postObject.put("settingIndex", settingId);
			postObject.put("version", Globarvar.versionName);
			postObject.put("imei",MyActivity.globals.getImei());
			postObject.put("height", MyActivity.screenHeight);
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("INFO", "error = " + e.toString());
		}
		

		poster = new HttpPoster();
		poster.postData(Globarvar.baseUrl+Globarvar.upcomingEventPath, postObject);
		// On a null or empty response the table is kept and the screen opens with the stored rows.
		if (poster.getResponse() != null && !poster.getResponse().equals("")) {
			try {
				// Cleared before parsing, so a body that is not a JSON array leaves the table
				// empty and skips the UI step.
				MyActivity.database.clearTable("t_whatshappening");
				JSONArray jsonArr = new JSONArray(poster.getResponse());
				
				for (int i = 0; i < jsonArr.length(); i++) {
					ContentValues values = new ContentValues();
					JSONObject targetObj = new JSONObject(jsonArr.getString(i));
					// Inserts only ids not yet stored, so a repeated id in one response keeps its
					// first entry.
					if (MyActivity.database.queryByColumn("t_whatshappening",
							"id", targetObj.get("CorporateUpComingEventId").toString()).getCount() == 0) {
						
							// A missing key throws and ends the loop; rows already inserted stay.
							values.put("id", targetObj.get("CorporateUpComingEventId").toString());
							values.put("Title", targetObj.get("Title").toString());
							values.put("Descriptions", targetObj.get("Descriptions").toString());
							values.put("StartDate", targetObj.get("StartDate").toString());
							values.put("EndDate", targetObj.get("EndDate").toString());
							values.put("NotifyUser", targetObj.get("NotifyUser").toString());
							values.put("Image", targetObj.get("Image").toString());
							values.put("ThumbnailImage", targetObj.get("ThumbnailImage").toString());
							
							MyActivity.database.insert("t_whatshappening",values);
							System.gc();
							
						}
					} 
				// Reached only when every entry parsed; view and fragment work is posted to the UI
				// thread.
				activity.runOnUiThread(new WhatsHappeningUiUpdater(this));
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.v("INFO", "Exception errorr = " + ex.toString());
			}
		} else {
			Log.v("INFO", "no data!");
			activity.runOnUiThread(new WhatsHappeningUiUpdater(this));
		}
	}
}
