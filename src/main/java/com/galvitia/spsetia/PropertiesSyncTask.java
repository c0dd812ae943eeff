/*
 * Fetches the property information in the background and stores the raw reply string in the
 * informationJason column of t_properties. It posts the same device and app details as the other
 * sync tasks. A non-empty reply is logged in full and written through replaceAll, while an empty
 * reply or a failed write is only logged. The reply is not parsed here and no UI is touched.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.util.Log;

import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

class PropertiesSyncTask implements Runnable {
	final MyActivity activity;

	PropertiesSyncTask(MyActivity activity) {
		this.activity = activity;
	}

	public void run() {
		HttpPoster poster = null;
		JSONObject postObject = null;
		
		// A failed field is only logged, and the request still goes out with the fields set before
		// it.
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
		poster.postData(Globarvar.baseUrl+Globarvar.propertyPath, postObject);
		if (poster.getResponse() != null && !poster.getResponse().equals("")) {
			Log.v("INFO", "data = " + poster.getResponse());
			try {
				
				ContentValues values = new ContentValues();
				values.put("informationJason",
						poster.getResponse());
				// Replaced so the table holds only the latest response.
				MyActivity.database.replaceAll("t_properties",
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
