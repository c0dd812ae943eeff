/*
 * Builds a JSON request from MyActivity's static screen size, device id and setting index and from
 * the app version, posts it with HttpPoster and writes the parsed reply through the shared
 * MyActivity.database. The tables are refilled in a fixed order: the about-us row, then awards,
 * then videos, then the award images not yet cached. Any exception stops that sequence where it
 * occurred, and the tables keep whatever was written up to that point. The post and every image
 * fetch are made inside run(), so run() returns only after all of them have returned.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

/**
 * Posts device info to the company-info path, then rebuilds t_aboutus, t_award and t_video from
 * the JSON reply. It also caches award images in t_Img.
 */
class AboutUsRefreshLoader implements Runnable
{
	final MyActivity activity;
	
	AboutUsRefreshLoader( MyActivity activity )
	  {
	    this.activity = activity;
	  }

	
	@Override
	public void run() {

		
		// A failure while filling params is only logged; the request is still posted with the keys
		// put before the failure.
		JSONObject params = null;

		
		
		try {
			params = new JSONObject();

			params.put("width", MyActivity.screenWidth);
			params.put("os_version", "4.1");
			params.put("os_type", "AND");

			params.put("settingIndex", MyActivity.database.getSettingIndex());
			params.put("version", Globarvar.versionName);
			params.put("imei", MyActivity. globals.getImei() );
			params.put("height", MyActivity.screenHeight );

		} catch (Exception e) {
			e.printStackTrace();
			Log.v("INFO", "error = " + e.toString());
		}

		HttpPoster poster = new HttpPoster();
		poster.postData( Globarvar.baseUrl +Globarvar. compInfoPath, params);

		// A null or empty reply leaves every stored table untouched. Only a non-empty reply clears
		// and reloads them.
		if( poster.getResponse() != null && poster.getResponse().equals("") == false ){
			try {
				
				
				JSONObject reply = new JSONObject( poster.getResponse());
				
				
				ContentValues initialValues = new ContentValues();

				// get(...).toString() turns a JSON null into the text "null" and a number into its
				// decimal text, so every column receives a string.
				initialValues.put("InfoDescription", reply.get("InfoDescription").toString());
				initialValues.put("Image", reply.get("Image").toString() );
				initialValues.put("CompanyName", reply.get("CompanyName").toString() );
				initialValues.put("Address1", reply.get("Address1").toString() );
				initialValues.put("Address2", reply.get("Address2").toString() );
				initialValues.put("Address3", reply.get("Address3").toString() );
				initialValues.put("Address4", reply.get("Address4").toString() );
				initialValues.put("ContactNo", reply.get("ContactNo").toString() );
				initialValues.put("FaxNo", reply.get("FaxNo").toString() );
				initialValues.put("EmailAddress", reply.get("EmailAddress").toString() );
				initialValues.put("Website", reply.get("Website").toString() );
				
				initialValues.put("GPSCoordinateX", reply.get("GPSCoordinateX").toString() );
				initialValues.put("GPSCoordinateY", reply.get("GPSCoordinateY").toString() );
				initialValues.put("Facebook", reply.get("Facebook").toString() );

				
				// This table is cleared only once the reply is parsed. A reply that is not a JSON
				// object, or lacks any key read above, keeps the stored row.
				MyActivity.database.clearTable("t_aboutus");
				MyActivity.database.insert("t_aboutus", initialValues);

				// Only a hint to the VM; nothing below depends on it running.
				System.gc();
				
				// Both arrays are read before t_award and t_video are cleared. If either key is
				// missing, the old award and video rows stay.
				JSONArray jsonArrayAward = reply.getJSONArray( "CorporateAwardBo" );
				JSONArray jsonArrayVideo = reply.getJSONArray( "CorporateVideoBo" );
				
				
				MyActivity.database.clearTable("t_award");
				MyActivity.database.clearTable("t_video");

				Log.v("INFO", "award count = " + jsonArrayAward.length() );
				Log.v("INFO", "video count = " + jsonArrayVideo.length() );

				
				for( int  x = 0 ; x < jsonArrayAward.length() ; x++ ){
					
					// Each element is parsed again from its string form. A missing Title or Image
					// throws and ends the whole load, so later rows and all videos are not
					// written.
					JSONObject entry = new JSONObject( jsonArrayAward.getString( x ));
					initialValues = new  ContentValues();
					initialValues.put("Title", entry.get("Title").toString() );
					initialValues.put("Image", entry.get("Image").toString() );
					
					 MyActivity.database.insert("t_award", initialValues);
					 
					
				}


				// The video loop starts only after every award is written; a video missing Title,
				// ThumbnailImage or VideoPath ends the load with the awards stored and no images
				// cached.
				for( int  x = 0 ; x < jsonArrayVideo.length() ; x++ ){
					
					JSONObject entry = new JSONObject( jsonArrayVideo.getString( x ));
					initialValues = new  ContentValues();
					initialValues.put("Title", entry.get("Title").toString() );
					initialValues.put("ThumbnailImage", entry.get("ThumbnailImage").toString() );
					initialValues.put("VideoPath", entry.get("VideoPath").toString() );
					
					 MyActivity.database.insert("t_video", initialValues);
					 
					
				}
				
				
				
				// Only award images are cached. An ImageURL already present in t_Img is not
				// fetched again.
				Cursor c = MyActivity.database.query("t_award");

				if( c.getCount() > 0 ){
					
					
					String imageURLToLoad;
					
					// moveToFirst, then one moveToNext at the end of each pass, visits every one
					// of the getCount rows once.
					c.moveToFirst();
					
					
					// cache every award image that is not stored yet
					for( int q = 0 ; q < c.getCount() ; q++ ){
						imageURLToLoad = c.getString( c.getColumnIndex("Image"));
						// Each lookup opens its own cursor, which is closed at the end of the pass
						// whether or not the image was fetched.
						Cursor imgCursor =MyActivity.database.queryWhere("t_Img","ImageURL", imageURLToLoad );

						// A URL is fetched only when no t_Img row has it. Repeated award images
						// cost one download.
						if( imgCursor.getCount() == 0 ){
							
							// If the fetch throws, the catch below ends the loop; images already
							// inserted stay, and the rest are tried again on the next run because
							// their URLs are still missing from t_Img.
							byte[] imageData = MyActivity.appHelper.fetchImageBytes(imageURLToLoad );
							
							initialValues = new ContentValues();
							initialValues.put( "ImageURL", imageURLToLoad );
							initialValues.put("ImageData", imageData);
	
							MyActivity.database.insert("t_Img", initialValues);
	
							System.gc();
							
						}
						
						imgCursor.close();
						c.moveToNext();
					}

				}

				c.close();

				
			} catch (Exception e) {
				// Every failure after the reply arrives ends here and is only logged, so run()
				// always returns normally and the caller is not told that the load stopped early.
				e.printStackTrace();
				Log.v("INFO", "Exception errorr = " + e.toString());
			}
		}else{
			Log.v("INFO", "no data!" );
			
		}

		
	}

}
