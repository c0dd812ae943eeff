/*
 * Fetches search data in the background and keeps the raw reply string in the informationJason
 * column of t_search. It posts the usual device and app details. On a non-empty reply it clears
 * the table and then inserts the new row, so at most one row from this task is kept. An empty
 * reply is logged and leaves the stored row in place.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.util.Log;

import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

class SearchDataTask implements Runnable {
	final MyActivity activity;

	SearchDataTask(MyActivity activity) {
		this.activity = activity;
	}

	public void run() {
		HttpPoster poster = null;
		JSONObject postObject = null;
		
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
		poster.postData(Globarvar.baseUrl+Globarvar.searchInfoPath, postObject);
		if (poster.getResponse() != null && !poster.getResponse().equals("")) {
			try {
				
				// The clear and the insert are separate calls with no transaction, so an insert
				// that throws after the clear leaves the table empty until a later run succeeds.
				MyActivity.database.clearTable("t_search");
				ContentValues values = new ContentValues();
				values.put("informationJason",
						poster.getResponse());
				MyActivity.database.insert("t_search",
						values);
				System.gc();
				
				
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.v("INFO", "Exception errorr = " + ex.toString());
			}
		} else {
			Log.v("INFO", "no data!");
		}
	}
}
