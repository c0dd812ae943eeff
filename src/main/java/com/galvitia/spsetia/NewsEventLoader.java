/*
 * Fetches news and event entries from the server and replaces the local t_news_event table with
 * them. It posts a JSON body describing the device and the stored setting index. If the reply text
 * is non-empty, it clears the table and inserts one row per array element inside a single database
 * transaction.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

class NewsEventLoader implements Runnable
{
	final MyActivity activity;
	
	NewsEventLoader( MyActivity activity )
	  {
	    this.activity = activity;
	  }
	
	@Override
	public void run() {
		
		JSONObject params = null;

		try {
			// If any put throws, params keeps the keys added so far, and the post still goes out
			// with them.
			params = new JSONObject();

			params.put("width", MyActivity.screenWidth );
			params.put("os_version", "4.1");
			params.put("os_type", "AND");

			params.put("settingIndex", MyActivity.database.getSettingIndex());
			params.put("version", Globarvar.versionName);
			params.put("imei", MyActivity.globals.getImei() );
			params.put("height", MyActivity.screenHeight );

		} catch (Exception e) {
			e.printStackTrace();
			Log.v("INFO", "error = " + e.toString());
		}

		HttpPoster poster = new HttpPoster();
		poster.postData( Globarvar.baseUrl+ Globarvar.whatHappeningPath, params);

		// A null or empty reply leaves the table untouched and only logs.
		if( poster.getResponse() != null && poster.getResponse().equals("") == false ){
			MyActivity.database.beginTransaction();
			try {
				
				
				// The table is replaced in one transaction, so a reply that is not a JSON array,
				// or a missing key partway through, keeps the stored rows.
				MyActivity.database.clearTable("t_news_event");
				
				
				JSONArray entries = new JSONArray( poster.getResponse());

				for( int  i = 0 ; i < entries.length() ; i++ ){
					
					ContentValues initialValues = new  ContentValues();
					
					// Each element is read as a string and parsed again, so it must be a JSON
					// object or text holding one.
					JSONObject entry = new JSONObject( entries.getString( i ));
					
					// Every value is stored as text through toString, so a JSON null is saved as
					// the string "null" and a number as its decimal text.
					initialValues.put( "id", entry.get("CorporateWhatHappeningId").toString() );
					initialValues.put( "Title", entry.get("Title").toString() );
					
					initialValues.put( "Descriptions", entry.get("Descriptions").toString() );
					initialValues.put( "StartDate", entry.get("StartDate").toString() );
					
					initialValues.put( "EndDate", entry.get("EndDate").toString() );
					initialValues.put( "NotifyUser", entry.get("NotifyUser").toString() );
					
					initialValues.put( "Image", entry.get("Image").toString() );
					initialValues.put( "ThumbnailImage", entry.get("ThumbnailImage").toString() );
					
					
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
