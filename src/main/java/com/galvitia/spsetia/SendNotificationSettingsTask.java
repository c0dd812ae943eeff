package com.galvitia.spsetia;

import android.util.Log;

import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

    /**
     * Posts device details and both notification flags as JSON to the subscribe path, then reports
     * the outcome on the UI thread.
     */
    class SendNotificationSettingsTask implements Runnable {
        final  NotificationSettingsFragment fragment;

        final String upcomingEvent;

        final String whatsHappening;

        SendNotificationSettingsTask(NotificationSettingsFragment paramNotificationSettingsFragment, String paramString1, String paramString2)
        {
            this.fragment = paramNotificationSettingsFragment;
            this.upcomingEvent = paramString1;
            this.whatsHappening = paramString2;
        }

        public void run() {
            JSONObject localJSONObject = null;
            try
            {
                localJSONObject = new JSONObject();
                localJSONObject.put("width", MyActivity.screenWidth);
                // os_version is always sent as the fixed string "4.1".
                localJSONObject.put("os_version", "4.1");
                localJSONObject.put("os_type", "AND");
                localJSONObject.put("settingIndex", MyActivity.database.getSettingIndex());
                localJSONObject.put("version", Globarvar.versionName);
                localJSONObject.put("imei", MyActivity.globals.getImei());
                localJSONObject.put("height", MyActivity.screenHeight);

                // These are "1" or "0" strings from the toggle listeners.
                localJSONObject.put("upcomingevent", this.upcomingEvent);
                localJSONObject.put("whathappening", this.whatsHappening);
            }
            catch (Exception localException)
            {
                // If filling the object fails partway, the request is still posted with the fields
                // added before the failure.
                localException.printStackTrace();
                Log.v("INFO", "error = " + localException.toString());
            }
            HttpPoster localHttpPoster = new HttpPoster();
            localHttpPoster.postData(MyActivity.globals.baseUrl + MyActivity.globals.subscribePath, localJSONObject);
           Log.v("INFO", "data = " + localHttpPoster.getResponse());

           // Nothing is shown once the screen is detached and getActivity() returns null.
           if (fragment.getActivity() == null)
                return;
           // Only an exact "Success" response selects the saved callback; every other response
           // selects the error callback.
           if (localHttpPoster.getResponse().equals("Success"))
                fragment.getActivity().runOnUiThread(new SettingsSavedCallback(this));
           else
                fragment.getActivity().runOnUiThread(new SettingsErrorCallback(this));
        }
    }
