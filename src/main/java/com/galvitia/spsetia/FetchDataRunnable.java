package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

/**
 * Posts screen size, settings index, app version and device id to the banners endpoint on a worker
 * thread. It stores the response, then starts the banner download.
 */
class FetchDataRunnable implements Runnable {

	final HomeFragment home;
	
	FetchDataRunnable(HomeFragment _home){
		home = _home;
	}
	
	@Override
	public void run() {
		HttpPoster httpPost = null;
		JSONObject jObj = null;
		
		// If building the request fails, the partly filled object is still posted.
		try {
			
			jObj = new JSONObject();

			jObj.put("width", MyActivity.screenWidth);
			jObj.put("os_version", "4.1");
			jObj.put("os_type", "AND");
			jObj.put("settingIndex", MyActivity.database.getSettingIndex());
			jObj.put("version", Globarvar.versionName);
			jObj.put("imei", MyActivity.globals
					.getImei());
			jObj.put("height", MyActivity.screenHeight);

		} catch (Exception e) {
			e.printStackTrace();

			Log.v("INFO", "error = " + e.toString());
		}

		httpPost = new HttpPoster();

		httpPost.postData(Globarvar.baseUrl + Globarvar.bannersPath, jObj);

		if (httpPost.getResponse() != null && 
			!httpPost.getResponse().equals("")) {
			Log.v("INFO", "data = " + httpPost.getResponse());

			try {
				JSONObject jObj2 = new JSONObject(httpPost.getResponse());

				Log.v("INFO", "lastupdatedat : " + "");
				Log.v("INFO", "MyActivity.dbw.getLastUpdate() : "
						+ MyActivity.database
								.getLastUpdate());

				// Increments on every non-empty response, for example "3" becomes splash 4. After
				// a reset to "0" it restarts at 1. A non-numeric value throws and is caught below.
				int splashID = Integer.valueOf(MyActivity.globals.getVersionId()) + 1;
				
				MyActivity.globals.setVersionId("" + splashID);
	
				Log.v("INFO", "splashID = " + splashID);

				// Only when this returns true is the whole response stored as the single
				// t_bottombar row and TopBannerBo written as splash rows.
				if (MyActivity.database.checkSplashId(splashID)) {
					Log.v("INFO", "exist!");

					MyActivity.database.clearTable("t_bottombar");
					ContentValues initialValues = new ContentValues();
					initialValues.put("informationJason",
							httpPost.getResponse());
					MyActivity.database.insert("t_bottombar",
							initialValues);
					
					System.gc();
	
					JSONArray jArray = jObj2.getJSONArray("TopBannerBo");
	
					
						for (int m = 0; m < jArray.length(); m++) {
							ContentValues initialValues2 = new ContentValues();
	
							JSONObject tempJSON = new JSONObject(
									jArray.getString(m));
							initialValues2.put("last_updated_at", "");
							initialValues2.put("SplashID", splashID);
							initialValues2.put("ImageURL", tempJSON.get("Image")
									.toString());
							initialValues2.put("Weblink",
									tempJSON.get("RedirectURL").toString());
							// New rows start undownloaded. loadCachedImages ignores the set until
							// it is marked downloaded.
							initialValues2.put("Downloaded", 0);
							initialValues2.put("id", "");
	
							Log.v("INFO", "splash id = " + splashID);
	
							MyActivity.database.insert(MyActivity.database.getSplashTable(), initialValues2);
							
							System.gc();
	
							Log.v("INFO", "splash end id = " + splashID);
	
						}
				}
	
				// Called from this worker thread, and only when no banners are loaded yet.
				if (home.bannerImageUrls
						.size() == 0) {
					home.loadBottomBanners();
				}
	
				Cursor c2 = MyActivity.database.selectAll(MyActivity.database.getSplashTable());
				Log.v("INFO", "getCount : " + c2.getCount());
				c2.close();
				
				home.fetchBanners();
	
			} catch (Exception e) {
				e.printStackTrace();
				
				// Any parse or database failure here restarts versioning at "0".
				MyActivity.globals.setVersionId("0");
				
				Log.v("INFO", "Exception errorr = " + e.toString());
			}
		} else {
			Log.v("INFO", "no data!");
		}

	}

}
