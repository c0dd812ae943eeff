/*
 * Registers the device for push messages off the UI thread. The background step creates the
 * messaging instance on first use and registers with the activity's project number. It stores the
 * token on the activity, sends the device info and then persists the token. The status text is
 * handed to onRegistered when the task completes.
 */
package com.galvitia.spsetia;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask
{
	final MyActivity activity;
	
	GcmRegisterTask( MyActivity activity )
	  {
	    this.activity = activity;
	  }
	
	protected String registerDevice(Void... params) {
        String msg = "";
        
        try {
            if (activity. gcmInstance == null) {
            	activity.gcmInstance = GoogleCloudMessaging.getInstance(MyActivity.appContext);
            }
            
            // register blocks on the network and throws IOException on failure. That skips
            // sendDeviceInfo and the save, and the result becomes an "Error :" message.
            activity.pushToken = activity. gcmInstance.register( activity. projectNumber );
            msg = "Device registered, registration ID=" + activity.pushToken;
            
            Log.v("INFO" , "registeration id = " + activity. pushToken );

            activity. sendDeviceInfo();

            // Persist the registration ID
            activity. saveRegistrationId(MyActivity.appContext, activity. pushToken);
        } catch (IOException ex) {
            msg = "Error :" + ex.getMessage();
        }
        return msg;
    }

	 protected void onRegistered( String result ) {
   }
	 
	 
	 @Override
	protected Object doInBackground(Object... params) {
		return registerDevice();
	}

	 @Override
		protected void onPostExecute( Object result ) {
		    onRegistered((String) result);
		}

	
}
