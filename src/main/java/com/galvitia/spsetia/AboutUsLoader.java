package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

/**
 * Background fetch of company info, awards and videos. It replaces the local tables and caches
 * award images.
 */
class AboutUsLoader implements Runnable {
    final AwardsFragment owner;

    AboutUsLoader(AwardsFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    @Override
    public void run() {
        // If building the params fails, the request still goes out with whatever was added so far.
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
        } catch(Exception ex) {
            ex.printStackTrace();
            Log.v("INFO", "error = " + ex.toString());
        }

        HttpPoster httpPost = new HttpPoster();
        httpPost.postData(Globarvar.baseUrl + Globarvar.compInfoPath, params);
        // A null or empty response leaves all stored data untouched.
        if (httpPost.getResponse() == null || httpPost.getResponse().equals("")) {
            Log.v("INFO", "no data!");
        } else {
            try {
                JSONObject jobj = new JSONObject(httpPost.getResponse());

                ContentValues values = new ContentValues();
                values.put("InfoDescription", jobj.get("InfoDescription").toString());
                values.put("Image", jobj.get("Image").toString());
                values.put("CompanyName", jobj.get("CompanyName").toString());
                values.put("Address1", jobj.get("Address1").toString());
                values.put("Address2", jobj.get("Address2").toString());
                values.put("Address3", jobj.get("Address3").toString());
                values.put("Address4", jobj.get("Address4").toString());
                values.put("ContactNo", jobj.get("ContactNo").toString());
                values.put("FaxNo", jobj.get("FaxNo").toString());
                values.put("EmailAddress", jobj.get("EmailAddress").toString());
                values.put("Website", jobj.get("Website").toString());
                values.put("GPSCoordinateX", jobj.get("GPSCoordinateX").toString());
                values.put("GPSCoordinateY", jobj.get("GPSCoordinateY").toString());
                values.put("Facebook", jobj.get("Facebook").toString());
                // t_aboutus is cleared only once every field is read, so a reply that is not
                // JSON or lacks a field keeps the stored row.
                MyActivity.database.deleteAll("t_aboutus");
                MyActivity.database.insert("t_aboutus", values);
                System.gc();


                // Both arrays are read before t_award and t_video are cleared, so a missing key
                // leaves those tables intact.
                JSONArray jArrayAward = jobj.getJSONArray("CorporateAwardBo");
                JSONArray jArrayVideo = jobj.getJSONArray("CorporateVideoBo");

                // Replace the stored award and video records
                MyActivity.database.deleteAll("t_award");
                MyActivity.database.deleteAll("t_video");

                Log.v("INFO", "award count = " + jArrayAward.length());
                Log.v("INFO", "video count = " + jArrayVideo.length());
                for (int i = 0; i < jArrayAward.length(); i++) {
                    // Each element is parsed again from its string form.
                    JSONObject jObj2 = new JSONObject(jArrayAward.getString(i));
                    ContentValues value = new ContentValues();

                    value.put("Title", jObj2.get("Title").toString());
                    value.put("Image", jObj2.get("Image").toString());
                    MyActivity.database.insert("t_award", value);
                }

                for (int i = 0; i < jArrayVideo.length(); i++) {
                    JSONObject jObj2 = new JSONObject(jArrayVideo.getString(i));
                    ContentValues value = new ContentValues();

                    value.put("Title", jObj2.get("Title").toString());
                    value.put("ThumbnailImage", jObj2.get("ThumbnailImage").toString());
                    value.put("VideoPath", jObj2.get("VideoPath").toString());
                    MyActivity.database.insert("t_video", value);
                }


                // Images are downloaded only for URLs not yet in t_Img. Cached blobs therefore
                // survive refreshes, and unchanged awards cost no download.
                Cursor c = MyActivity.database.selectAll("t_award");

                if (c.getCount() > 0) {
                    c.moveToFirst();
                    for (int i = 0; i < c.getCount(); i++) {
                        String imageString = c.getString(c.getColumnIndex("Image"));
                        // t_Img rows are never deleted here, so entries for removed awards remain.
                        Cursor c1 = MyActivity.database.selectWhere("t_Img", "ImageURL", imageString);

                        if (c1.getCount() == 0) {
                            byte[] bytes = MyActivity.appHelper.getImageBytes(imageString);
                            ContentValues value1 = new ContentValues();
                            value1.put("ImageURL", imageString);
                            value1.put("ImageData", bytes);

                            MyActivity.database.insert("t_Img", value1);
                            System.gc();
                        }
                        c1.close();
                        c.moveToNext();
                    }
                }

                c.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.v("INFO", "Exception errorr = " + ex.toString());
            }
        }
        // The awards are shown after the refresh, so they are never read while it rewrites t_award.
        new AwardLoader(owner).run();
    }
}
