/*
 * Fetches search information from the server and caches the raw reply in the local t_search table.
 * run builds a JSON body with screen size, app version, setting index and device id, then posts it
 * to Globarvar.baseUrl plus searchInfoPath. On a non-empty reply, it replaces the table's contents
 * with one row holding the reply text.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.util.Log;

import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

class SearchRequestTask implements Runnable{

	private final SearchFragment fragment;

	SearchRequestTask(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		JSONObject postJason = null;
		try {
			// If any put fails, the exception is only logged, and the body is still posted with
			// whatever fields were added before the failure.
			postJason = new JSONObject();
			postJason.put("width", MyActivity.screenWidth);
			// os_version is the fixed string "4.1", not read from the device.
			postJason.put("os_version", "4.1");
			postJason.put("os_type", "AND");
			postJason.put("settingIndex", MyActivity.database.getSettingIndex());
			postJason.put("version", Globarvar.versionName);
			postJason.put(
					"imei",
					MyActivity.globals
							.getImei());
			postJason.put("height", MyActivity.screenHeight);

		} catch (Exception e) {
			e.printStackTrace();
			Log.v("INFO", "error = " + e.toString());
		}
		HttpPoster httpPoster = new HttpPoster();
		httpPoster.postData(Globarvar.baseUrl
				+ Globarvar.searchInfoPath, postJason);		// Collect information from server

		// A null or empty reply leaves the existing t_search row in place, so the previously
		// cached reply stays available.
		if (httpPoster.getResponse() == null
				|| httpPoster.getResponse().equals("")) { // No data
			Log.v("INFO", "no data!");

		} else { // Got data
			try {
				Log.v("INFO", "1!");
				// Deleting before inserting keeps t_search to the single latest reply. If the
				// insert then throws, the table is left empty.
				MyActivity.database
				.deleteAll("t_search"); // Delete database table contents

				Log.v("INFO", "2!");
				ContentValues values = new ContentValues();
				values.put("informationJason",
						httpPoster.getResponse());
				Log.v("INFO", "3!");
				MyActivity.database.insert(
						"t_search", values); // And save to database

				Log.v("INFO", "4!");
				System.gc();

			} catch (Exception e) {
				e.printStackTrace();
				Log.v("INFO", "Exception errorr = " + e.toString());
			}

		}
	}

}
