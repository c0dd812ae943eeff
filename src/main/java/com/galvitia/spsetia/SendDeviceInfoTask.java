/*
 * Background job that posts a JSON description of the device to the property endpoint and caches
 * the reply. The payload holds the screen size, OS fields, setting index, app version and IMEI. A
 * non-empty reply text is stored in the informationJason column of t_properties.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.util.Log;

import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

 class SendDeviceInfoTask implements Runnable{
     final PropertyFragment fragment;
    SendDeviceInfoTask(PropertyFragment fragment)
    {
    	this.fragment=fragment;
    }

		@Override
		public void run() {

			 // If a put throws, data keeps the fields set before the failure, and that partial
			 // object is still posted.
			 JSONObject data=null;
			 
				try {
					data = new JSONObject();
					data.put("width",	MyActivity.screenWidth);
		            data.put("os_version", "4.1");
		            data.put("os_type", "AND");
		 			data.put("settingIndex", MyActivity.database.getSettingIndex());
		            data.put("version", Globarvar.versionName);
		            data.put("imei", MyActivity.globals.getImei());
					data.put("height",	MyActivity.screenHeight);
				}
				catch (Exception e) {
					e.printStackTrace();
					   Log.v("INFO","error = "+e.toString());
				}
				
				HttpPoster poster=new HttpPoster ();
				poster.postData(Globarvar.baseUrl+Globarvar.propertyPath, data);

				// When the reply is absent or empty, t_properties is not touched, so the row
				// cached earlier stays.
				if(poster.getResponse()!=null &&  ! poster.getResponse().equals(""))
				{
					       Log.v("INFO","data = "+poster.getResponse());
							try {
								
								
								ContentValues  values = new ContentValues ();
								
								
								values.put("informationJason",	poster.getResponse());
								
								// Replacing keeps at most one cached reply. If the insert fails,
								// the table stays empty.
								MyActivity.database.replaceAll("t_properties", values);
								
								System.gc();
								
							} catch (Exception e) {
								e.printStackTrace();
								   Log.v("INFO","Exception errorr = "+e.toString());
							}
								
					 
					       
			    }else{
			    	 Log.v("INFO","no data!");
			    }
		}

 }
