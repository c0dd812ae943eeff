/*
 * Background job, started on its own thread by NewsFragment.fetchNews, that posts device details
 * as JSON to the news endpoint and replaces the t_news_event table with the returned array. Each
 * array element becomes one row keyed by CorporateWhatHappeningId. When the rows are written, or
 * when parsing fails, it posts NewsRefreshRunnable to the UI thread, so the list is reloaded from
 * the table and the pull-to-refresh spinner stops.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

class NewsFetchTask implements Runnable
{
    final NewsFragment owner;
    NewsFetchTask(NewsFragment newsFragment)
    {
        this.owner = newsFragment;
    }


    @Override
    public void run()
    {
        JSONObject request = null;

        try
        {


            request = new JSONObject();
            // Screen size, settings index, app version and IMEI go with each request. A failure
            // here is only logged, and the post still goes out with whatever fields were already
            // set.
            request.put("width", MyActivity.screenWidth);
            request.put("os_version", "4.1");
            request.put("os_type", "AND");
            request.put("settingIndex", MyActivity.database.getSettingIndex());
            request.put("version",Globarvar.versionName);
            request.put("imei",MyActivity.globals.getImei());
            request.put("height",MyActivity.screenHeight );

        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.v("INFO", "error = " + e.toString());
        }

        HttpPoster httpPoster = new HttpPoster();
        httpPoster.postData(Globarvar.baseUrl + Globarvar.whatHappeningPath, request);

        // A null or empty response leaves t_news_event unchanged and posts no refresh.
        if (httpPoster.getResponse() != null && !httpPoster.getResponse().equals(""))
        {


            MyActivity.database.beginTransaction();
            try {

                // The table is replaced in one transaction, so a malformed response keeps the
                // stored news.
                MyActivity.database.clearTable("t_news_event");

                JSONArray array = new JSONArray(httpPoster.getResponse());


                for (int i = 0; i < array.length(); i++) {
                    ContentValues values = new ContentValues();

                    // Each element is read as a string and parsed again, so every element must be
                    // a JSON object; anything else throws and ends the pass in the catch.
                    JSONObject singleObject = new JSONObject(array.getString(i));

                    // The table was cleared above, so a match here is an earlier element of this
                    // same response, and for a duplicate id the first occurrence wins.
                    Cursor cursor = MyActivity.database.queryByColumn("t_news_event", "id", singleObject.get("CorporateWhatHappeningId").toString());
                    int stored = cursor.getCount();
                    cursor.close();
                    if (stored == 0)
                    {

                        // Every key is required. A missing one makes get throw, which abandons the
                        // response and undoes the pass.
                        values.put("id", singleObject.get("CorporateWhatHappeningId").toString());
                        values.put("Title", singleObject.get("Title").toString());
                        values.put("Descriptions", singleObject.get("Descriptions").toString());
                        values.put("StartDate", singleObject.get("StartDate").toString());
                        values.put("EndDate", singleObject.get("EndDate").toString());
                        values.put("NotifyUser", singleObject.get("NotifyUser").toString());
                        values.put("Image", singleObject.get("Image").toString());
                        values.put("ThumbnailImage", singleObject.get("ThumbnailImage").toString());
                        MyActivity.database.insert("t_news_event", values);
                        System.gc();

                    }

                }

                MyActivity.database.setTransactionSuccessful();
                owner.getActivity().runOnUiThread(new NewsRefreshRunnable(this));


            } catch (Exception e) {
                e.printStackTrace();
                Log.v("INFO", "Exception errorr = " + e.toString());
                // the kept list is reloaded and the refresh ended, if the screen is still there
                if (owner.getActivity() != null)
                    owner.getActivity().runOnUiThread(new NewsRefreshRunnable(this));
            } finally {
                // Runs on every path, so the transaction opened above is always ended.
                MyActivity.database.endTransaction();
            }

        }
        else {
            Log.v("INFO", "no data!");
        }
    }
}
