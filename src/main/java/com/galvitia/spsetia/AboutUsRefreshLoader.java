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

		
		JSONObject jo = null;

		
		
		try {
			jo = new JSONObject();

			jo.put("width", MyActivity.screenWidth);
			jo.put("os_version", "4.1");
			jo.put("os_type", "AND");

			jo.put("settingIndex", MyActivity.database.getSettingIndex());
			jo.put("version", Globarvar.versionName);
			jo.put("imei", MyActivity. globals.getImei() );
			jo.put("height", MyActivity.screenHeight );

		} catch (Exception e) {
			e.printStackTrace();
			Log.v("INFO", "error = " + e.toString());
		}

		HttpPoster hp = new HttpPoster();
		hp.postData( Globarvar.baseUrl +Globarvar. compInfoPath, jo);

		// A null or empty reply leaves every stored table untouched. Only a non-empty reply clears
		// and reloads them.
		if( hp.getResponse() != null && hp.getResponse().equals("") == false ){
			try {
				
				
				JSONObject obj = new JSONObject( hp.getResponse());
				
				
				ContentValues initialValues = new ContentValues();

				initialValues.put("InfoDescription", obj.get("InfoDescription").toString());
				initialValues.put("Image", obj.get("Image").toString() );
				initialValues.put("CompanyName", obj.get("CompanyName").toString() );
				initialValues.put("Address1", obj.get("Address1").toString() );
				initialValues.put("Address2", obj.get("Address2").toString() );
				initialValues.put("Address3", obj.get("Address3").toString() );
				initialValues.put("Address4", obj.get("Address4").toString() );
				initialValues.put("ContactNo", obj.get("ContactNo").toString() );
				initialValues.put("FaxNo", obj.get("FaxNo").toString() );
				initialValues.put("EmailAddress", obj.get("EmailAddress").toString() );
				initialValues.put("Website", obj.get("Website").toString() );
				
				initialValues.put("GPSCoordinateX", obj.get("GPSCoordinateX").toString() );
				initialValues.put("GPSCoordinateY", obj.get("GPSCoordinateY").toString() );
				initialValues.put("Facebook", obj.get("Facebook").toString() );

				
				// This table is cleared only once the reply is parsed. A reply that is not a JSON
				// object, or lacks any key read above, keeps the stored row.
				MyActivity.database.clearTable("t_aboutus");
				MyActivity.database.insert("t_aboutus", initialValues);

				System.gc();
				
				// Both arrays are read before t_award and t_video are cleared. If either key is
				// missing, the old award and video rows stay.
				JSONArray jsonArrayAward = obj.getJSONArray( "CorporateAwardBo" );
				JSONArray jsonArrayVideo = obj.getJSONArray( "CorporateVideoBo" );
				
				
				MyActivity.database.clearTable("t_award");
				MyActivity.database.clearTable("t_video");

				Log.v("INFO", "award count = " + jsonArrayAward.length() );
				Log.v("INFO", "video count = " + jsonArrayVideo.length() );

				
				for( int  x = 0 ; x < jsonArrayAward.length() ; x++ ){
					
					// Each element is parsed again from its string form. A missing Title or Image
					// throws and ends the whole load, so later rows and all videos are not
					// written.
					JSONObject obj2 = new JSONObject( jsonArrayAward.getString( x ));
					initialValues = new  ContentValues();
					initialValues.put("Title", obj2.get("Title").toString() );
					initialValues.put("Image", obj2.get("Image").toString() );
					
					 MyActivity.database.insert("t_award", initialValues);
					 
					
				}


				for( int  x = 0 ; x < jsonArrayVideo.length() ; x++ ){
					
					JSONObject obj2 = new JSONObject( jsonArrayVideo.getString( x ));
					initialValues = new  ContentValues();
					initialValues.put("Title", obj2.get("Title").toString() );
					initialValues.put("ThumbnailImage", obj2.get("ThumbnailImage").toString() );
					initialValues.put("VideoPath", obj2.get("VideoPath").toString() );
					
					 MyActivity.database.insert("t_video", initialValues);
					 
					
				}
				
				
				
				// Only award images are cached. An ImageURL already present in t_Img is not
				// fetched again.
				Cursor c = MyActivity.database.query("t_award");

				if( c.getCount() > 0 ){
					
					
					String imageURLToLoad;
					
					c.moveToFirst();
					
					
					// cache every award image that is not stored yet
					for( int q = 0 ; q < c.getCount() ; q++ ){
						imageURLToLoad = c.getString( c.getColumnIndex("Image"));
						Cursor imgCursor =MyActivity.database.queryWhere("t_Img","ImageURL", imageURLToLoad );

						// A URL is fetched only when no t_Img row has it. Repeated award images
						// cost one download.
						if( imgCursor.getCount() == 0 ){
							
							byte[] bt = MyActivity.appHelper.fetchImageBytes(imageURLToLoad );
							
							initialValues = new ContentValues();
							initialValues.put( "ImageURL", imageURLToLoad );
							initialValues.put("ImageData", bt);
	
							MyActivity.database.insert("t_Img", initialValues);
	
							System.gc();
							
						}
						
						imgCursor.close();
						c.moveToNext();
					}

				}

				c.close();

				
			} catch (Exception e) {
				e.printStackTrace();
				Log.v("INFO", "Exception errorr = " + e.toString());
			}
		}else{
			Log.v("INFO", "no data!" );
			
		}

		
	}

}
