/*
 * Syncs the events list off the UI thread. It posts device and app details as JSON, and on a
 * non-empty reply it replaces the rows of t_whatshappening with the events in that reply, inside
 * one database transaction. After the pass, whether it stored the list or threw, it posts
 * SyncCompleteTask to the UI thread, which reloads the fragment's list from the table. A null or
 * empty reply leaves the table untouched and posts nothing.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

class ServerSyncTask implements Runnable {

	final WhatsHappeningFragment fragment;

	ServerSyncTask(WhatsHappeningFragment whatsHappeningFragment) {
		fragment = whatsHappeningFragment;
	}

	@Override
	public void run() {
		JSONArray events;
		JSONObject params = null;
		try {
			

			params = new JSONObject();
			params.put("width", MyActivity.screenWidth);
			params.put("os_version", "4.1");
			params.put("os_type", "AND");
			params.put("settingIndex", MyActivity.database.getSettingIndex());
			params.put("version", Globarvar.versionName);
			params.put("imei", MyActivity.globals.getImei());
			params.put("height", MyActivity.screenHeight);
			

		} catch (Exception e) {
			e.printStackTrace();
			Log.v("INFO", "error = " + e.toString());
		}
		HttpPoster poster = new HttpPoster();
		poster.postData(MyActivity.globals.baseUrl + MyActivity.globals.upcomingEventPath, params);
		if (poster.getResponse() != null && !poster.getResponse().equals("")) {

			MyActivity.database.beginTransaction();
			try {

				// The table is replaced in one transaction: a response that is not a JSON array,
				// or an event missing a key, leaves the stored events as they were.
				MyActivity.database.deleteAll("t_whatshappening");
				events = new JSONArray(poster.getResponse());
				for (int i = 0; i < events.length(); i++) {
					ContentValues values = new ContentValues();
					JSONObject event = new JSONObject(events.getString(i));

					// The table was emptied above in this same transaction, so this lookup only
					// finds ids inserted earlier from this reply; a repeated id keeps its first
					// occurrence.
					Cursor c = MyActivity.database
							.query(
									"t_whatshappening",
									"id",
									event.get("CorporateUpComingEventId")
											.toString());
					int stored = c.getCount();
					c.close();
					if (stored == 0) {
						// get throws on a missing key, which stops the loop and undoes the pass.
						values.put("id", event.get("CorporateUpComingEventId")
								.toString());
						values.put("Title", event.get("Title").toString());
						values.put("Descriptions", event.get("Descriptions")
								.toString());
						values.put("StartDate", event.get("StartDate").toString());
						values.put("EndDate", event.get("EndDate").toString());
						values.put("NotifyUser",
								event.get("NotifyUser").toString());
						values.put("Image", event.get("Image").toString());
						values.put("ThumbnailImage", event.get("ThumbnailImage")
								.toString());
						

						MyActivity.database.insert(
								"t_whatshappening", values);
						System.gc();
					}

				}

				// The delete and inserts commit only because success is marked before
				// endTransaction runs in finally; an exception skips this call and they roll back.
				MyActivity.database.setTransactionSuccessful();
				fragment.getActivity().runOnUiThread(new SyncCompleteTask(this));

			} catch (Exception ex) {
				ex.printStackTrace();
				Log.v("INFO", "Exception errorr = " + ex.toString());
				// the kept list is reloaded and the refresh ended, if the screen is still there
				if (fragment.getActivity() != null)
					fragment.getActivity().runOnUiThread(new SyncCompleteTask(this));
			} finally {
				MyActivity.database.endTransaction();
			}
		}
		else
		{
			Log.v("INFO", "no data!");
		}
	}

}
