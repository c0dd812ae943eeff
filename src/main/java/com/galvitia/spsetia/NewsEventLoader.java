package com.galvitia.spsetia;

import android.content.ContentValues;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

/**
 * Posts device info to the what's-happening path and replaces t_news_event with the returned JSON
 * array.
 */
class NewsEventLoader implements Runnable
{
	final MyActivity activity;
	
	NewsEventLoader( MyActivity activity )
	  {
	    this.activity = activity;
	  }
	
	@Override
	public void run() {
		
		JSONObject jo = null;

		try {
			jo = new JSONObject();

			jo.put("width", MyActivity.screenWidth );
			jo.put("os_version", "4.1");
			jo.put("os_type", "AND");

			jo.put("settingIndex", MyActivity.database.getSettingIndex());
			jo.put("version", Globarvar.versionName);
			jo.put("imei", MyActivity.globals.getImei() );
			jo.put("height", MyActivity.screenHeight );

		} catch (Exception e) {
			e.printStackTrace();
			Log.v("INFO", "error = " + e.toString());
		}

		HttpPoster hp = new HttpPoster();
		hp.postData( Globarvar.baseUrl+ Globarvar.whatHappeningPath, jo);

		if( hp.getResponse() != null && hp.getResponse().equals("") == false ){
			MyActivity.database.beginTransaction();
			try {
				
				
				// The table is replaced in one transaction, so a reply that is not a JSON array,
				// or a missing key partway through, keeps the stored rows.
				MyActivity.database.clearTable("t_news_event");
				
				
				JSONArray ja = new JSONArray( hp.getResponse());

				for( int  i = 0 ; i < ja.length() ; i++ ){
					
					ContentValues initialValues = new  ContentValues();
					
					JSONObject obj2 = new JSONObject( ja.getString( i ));
					
					// The server's CorporateWhatHappeningId is stored as the row id, in string
					// form.
					initialValues.put( "id", obj2.get("CorporateWhatHappeningId").toString() );
					initialValues.put( "Title", obj2.get("Title").toString() );
					
					initialValues.put( "Descriptions", obj2.get("Descriptions").toString() );
					initialValues.put( "StartDate", obj2.get("StartDate").toString() );
					
					initialValues.put( "EndDate", obj2.get("EndDate").toString() );
					initialValues.put( "NotifyUser", obj2.get("NotifyUser").toString() );
					
					initialValues.put( "Image", obj2.get("Image").toString() );
					initialValues.put( "ThumbnailImage", obj2.get("ThumbnailImage").toString() );
					
					
					MyActivity.database.insert("t_news_event", initialValues);
					
					System.gc();
					
				}
				MyActivity.database.setTransactionSuccessful();
				
			} catch (Exception e) {
				e.printStackTrace();
				Log.v("INFO", "Exception errorr = " + e.toString());
			} finally {
				MyActivity.database.endTransaction();
			}
		}else{
			Log.v("INFO", "no data!" );
			
		}

		
	}
	

}
