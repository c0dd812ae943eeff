/*
 * Runs on the thread started by NotificationSettingsFragment.sendSettings. It builds a JSON
 * request from screen size, device and app details and the two notification flags, and posts it to
 * baseUrl plus subscribePath. It then posts SettingsSavedCallback or SettingsErrorCallback to the
 * UI thread, depending on the response.
 */
package com.galvitia.spsetia;

import android.util.Log;

import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

    class SendNotificationSettingsTask implements Runnable {
        final  NotificationSettingsFragment fragment;

        final String upcomingEvent;

        final String whatsHappening;

        SendNotificationSettingsTask(NotificationSettingsFragment fragment, String upcomingEvent, String whatsHappening)
        {
            this.fragment = fragment;
            this.upcomingEvent = upcomingEvent;
            this.whatsHappening = whatsHappening;
        }

        public void run() {
            JSONObject request = null;
            try
            {
                // If any put throws, the request keeps only the fields put before it and is still
                // posted below.
                request = new JSONObject();
                request.put("width", MyActivity.screenWidth);
                // A fixed string, not read from the device.
                request.put("os_version", "4.1");
                request.put("os_type", "AND");
                request.put("settingIndex", MyActivity.database.getSettingIndex());
                request.put("version", Globarvar.versionName);
                request.put("imei", MyActivity.globals.getImei());
                request.put("height", MyActivity.screenHeight);

                request.put("upcomingevent", this.upcomingEvent);
                request.put("whathappening", this.whatsHappening);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.v("INFO", "error = " + e.toString());
            }
            HttpPoster httpPoster = new HttpPoster();
            httpPoster.postData(MyActivity.globals.baseUrl + MyActivity.globals.subscribePath, request);
           Log.v("INFO", "data = " + httpPoster.getResponse());

           // Nothing is shown once the screen is detached and getActivity() returns null.
           if (fragment.getActivity() == null)
                return;
           // Only an exact, case-sensitive "Success" counts as saved; any other response body goes
           // to the error callback.
           if (httpPoster.getResponse().equals("Success"))
                fragment.getActivity().runOnUiThread(new SettingsSavedCallback(this));
           else
                fragment.getActivity().runOnUiThread(new SettingsErrorCallback(this));
        }
    }
