/*
 * Background job that posts device details to the banners endpoint and stores the reply. A
 * non-empty reply bumps the stored version id to form a new splash id. When checkSplashId accepts
 * that id, the raw reply replaces t_bottombar and each TopBannerBo entry becomes a splash row with
 * Downloaded 0. The fragment then loads bottom banners if it has none and starts fetchBanners. A
 * parse or database failure resets the version id to "0".
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

class FetchDataRunnable implements Runnable {

	final HomeFragment home;
	
	FetchDataRunnable(HomeFragment homeFragment){
		home = homeFragment;
	}
	
	@Override
	public void run() {
		HttpPoster poster = null;
		JSONObject params = null;
		
		try {
			
			params = new JSONObject();

			params.put("width", MyActivity.screenWidth);
			params.put("os_version", "4.1");
			params.put("os_type", "AND");
			params.put("settingIndex", MyActivity.database.getSettingIndex());
			params.put("version", Globarvar.versionName);
			params.put("imei", MyActivity.globals
					.getImei());
			params.put("height", MyActivity.screenHeight);

		} catch (Exception e) {
			e.printStackTrace();

			Log.v("INFO", "error = " + e.toString());
		}

		// The post goes out even if building params threw part-way; params then holds only the
		// keys put before the failure.
		poster = new HttpPoster();

		poster.postData(Globarvar.baseUrl + Globarvar.bannersPath, params);

		if (poster.getResponse() != null && 
			!poster.getResponse().equals("")) {
			Log.v("INFO", "data = " + poster.getResponse());

			try {
				JSONObject reply = new JSONObject(poster.getResponse());

				Log.v("INFO", "lastupdatedat : " + "");
				Log.v("INFO", "MyActivity.dbw.getLastUpdate() : "
						+ MyActivity.database
								.getLastUpdate());

				// The counter advances on every non-empty reply, whether or not checkSplashId
				// passes; e.g. stored "3" gives splash id 4, saved back as "4".
				int splashID = Integer.valueOf(MyActivity.globals.getVersionId()) + 1;
				
				MyActivity.globals.setVersionId("" + splashID);
	
				Log.v("INFO", "splashID = " + splashID);

				if (MyActivity.database.checkSplashId(splashID)) {
					Log.v("INFO", "exist!");

					// t_bottombar keeps a single row holding the whole reply, which
					// loadBottomBanners later parses for BottomBannerBo.
					MyActivity.database.clearTable("t_bottombar");
					ContentValues initialValues = new ContentValues();
					initialValues.put("informationJason",
							poster.getResponse());
					MyActivity.database.insert("t_bottombar",
							initialValues);
					
					System.gc();
	
					JSONArray banners = reply.getJSONArray("TopBannerBo");
	
					
						for (int m = 0; m < banners.length(); m++) {
							ContentValues splashValues = new ContentValues();
	
							JSONObject banner = new JSONObject(
									banners.getString(m));
							splashValues.put("last_updated_at", "");
							splashValues.put("SplashID", splashID);
							splashValues.put("ImageURL", banner.get("Image")
									.toString());
							splashValues.put("Weblink",
									banner.get("RedirectURL").toString());
							splashValues.put("Downloaded", 0);
							splashValues.put("id", "");
	
							Log.v("INFO", "splash id = " + splashID);
	
							MyActivity.database.insert(MyActivity.database.getSplashTable(), splashValues);
							
							System.gc();
	
							Log.v("INFO", "splash end id = " + splashID);
	
						}
				}
	
				// This runs on the worker thread, while setupViews may call loadBottomBanners on
				// the UI thread; the method is synchronized for that.
				if (home.bannerImageUrls
						.size() == 0) {
					home.loadBottomBanners();
				}
	
				Cursor splashCursor = MyActivity.database.selectAll(MyActivity.database.getSplashTable());
				Log.v("INFO", "getCount : " + splashCursor.getCount());
				splashCursor.close();
				
				home.fetchBanners();
	
			} catch (Exception e) {
				e.printStackTrace();
				
				// Reset to "0" so the next reply produces splash id 1.
				MyActivity.globals.setVersionId("0");
				
				Log.v("INFO", "Exception errorr = " + e.toString());
			}
		} else {
			Log.v("INFO", "no data!");
		}

	}

}
