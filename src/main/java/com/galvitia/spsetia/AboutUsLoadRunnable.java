/*
 * Fetches company contact details from the server on whichever thread runs it and mirrors them
 * into local tables. It posts the device parameters to the company-info path. On a non-empty reply
 * it replaces the single t_aboutus row, then rebuilds t_award and t_video from the reply's two
 * arrays. Last, it downloads each award image whose URL is not yet in t_Img. Every write goes
 * through MyActivity.database.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

class AboutUsLoadRunnable implements Runnable {
	final ContactFragment fragment;
	AboutUsLoadRunnable(ContactFragment fragment) {
		this.fragment = fragment;
	}
	public void run() {
		// If building the parameters throws, the exception is only logged. The post still goes out
		// with whatever params holds at that point, which may be null.
		JSONObject params = null;
		try {
    		params = new JSONObject();
    		params.put("width",MyActivity.screenWidth);
    		params.put("os_version", "4.1");
    		params.put("os_type", "AND");
    		params.put("settingIndex",MyActivity.database.getSettingIndex());
    		params.put("version", Globarvar.versionName);
    		params.put("imei",MyActivity.globals.getImei());
    		params.put("height",MyActivity.screenHeight);
		} catch(Exception e) {
    		e.printStackTrace();
    		Log.v("INFO","error = " + e.toString());
    	}
		
		HttpPoster poster = new HttpPoster();
		poster.postData(MyActivity.globals.baseUrl+MyActivity.globals.compInfoPath, params);
		// A null or empty reply skips every write, so all four tables keep their previous rows.
		if (poster.getResponse() != null && !poster.getResponse().equals("")) {
			try { 
				JSONObject jsonObj = new JSONObject(poster.getResponse());
				ContentValues aboutus = new ContentValues();
				aboutus.put("InfoDescription", jsonObj.get("InfoDescription").toString());
				aboutus.put("Image", jsonObj.get("Image").toString());
				aboutus.put("CompanyName", jsonObj.get("CompanyName").toString());
				aboutus.put("Address1", jsonObj.get("Address1").toString());
				aboutus.put("Address2", jsonObj.get("Address2").toString());
				aboutus.put("Address3", jsonObj.get("Address3").toString());
				aboutus.put("Address4", jsonObj.get("Address4").toString());
				aboutus.put("ContactNo", jsonObj.get("ContactNo").toString());
				aboutus.put("FaxNo", jsonObj.get("FaxNo").toString());
				aboutus.put("EmailAddress", jsonObj.get("EmailAddress").toString());
				aboutus.put("Website", jsonObj.get("Website").toString());
				aboutus.put("GPSCoordinateX", jsonObj.get("GPSCoordinateX").toString());
				aboutus.put("GPSCoordinateY", jsonObj.get("GPSCoordinateY").toString());
				aboutus.put("Facebook", jsonObj.get("Facebook").toString());

				// The table is cleared only once every key is read, so a reply that is not valid
				// JSON, or lacks a key, keeps the stored row.
				MyActivity.database.clearTable("t_aboutus");
				MyActivity.database.insert("t_aboutus", aboutus);
				System.gc();
				
				// Both arrays are read before either table is cleared. A reply missing one of them
				// therefore leaves the old awards and videos in place, although t_aboutus has
				// already been replaced above.
				JSONArray awards = jsonObj.getJSONArray("CorporateAwardBo");
				JSONArray videos = jsonObj.getJSONArray("CorporateVideoBo");
			
				MyActivity.database.clearTable("t_award");
				MyActivity.database.clearTable("t_video");
				
				Log.v("INFO","award count = " + awards.length());
				Log.v("INFO","video count = " + videos.length());
				// A reply with 3 awards and 2 videos leaves 3 rows in t_award and 2 in t_video. If
				// an element lacks a key, the exception ends the work there, and the tables hold
				// only the rows inserted so far.
				for (int i = 0; i < awards.length(); i++) {
					JSONObject award = new JSONObject(awards.getString(i));
					ContentValues awardvalues = new ContentValues();
					awardvalues.put("Title", award.get("Title").toString());
					awardvalues.put("Image", award.get("Image").toString());		
					MyActivity.database.insert("t_award", awardvalues);
				}
				for (int i = 0; i < videos.length(); i++) {
					JSONObject video = new JSONObject(videos.getString(i));
					ContentValues videovalues = new ContentValues();
					videovalues.put("Title", video.get("Title").toString());
					videovalues.put("ThumbnailImage", video.get("ThumbnailImage").toString());
					videovalues.put("VideoPath", video.get("VideoPath").toString());
					MyActivity.database.insert("t_video", videovalues);
				}
				
				// cache award images that are not stored yet
				Cursor awardCursor = MyActivity.database.queryAll("t_award");
				// The cursor is stepped by count, not by the result of moveToNext. Each award URL
				// is looked up in t_Img and downloaded only when no row has it, so images cached
				// earlier are not fetched again.
				if (awardCursor.getCount() > 0) {
					awardCursor.moveToFirst();
					for (int k = 0; k < awardCursor.getCount(); k++) {
						String imageurl = awardCursor.getString(awardCursor.getColumnIndex("Image"));
						Cursor imageCursor = MyActivity.database.queryByColumn("t_Img","ImageURL",imageurl);
						if (imageCursor.getCount() == 0) {
							byte[] imagedata = MyActivity.appHelper.downloadImage(imageurl);
							ContentValues updateValues = new ContentValues();
							updateValues.put("ImageURL", imageurl);
							updateValues.put("ImageData", imagedata);
							MyActivity.database.insert("t_Img", updateValues);
							System.gc();
						}
						imageCursor.close();
						awardCursor.moveToNext();
					}
				}
				
				awardCursor.close();				
			} catch (Exception e) {
				e.printStackTrace();
				Log.v("INFO","Exception errorr = " + e.toString());
			}
		} else {
			Log.v("INFO","no data!");
		}
	}
}
