/*
 * Runs on a worker thread started by AwardsFragment. It posts device details to the company-info
 * endpoint and replaces the stored company row, award list and video list with the reply. It then
 * downloads into t_Img every award image URL not yet cached there, and finally runs AwardLoader on
 * the same thread. All of this goes through the static MyActivity.database, so it shares storage
 * with AwardLoader and AwardsDisplayer. The display step runs even when the request or parsing
 * fails.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.Globarvar;
import utils.HttpPoster;

class AboutUsLoader implements Runnable {
    final AwardsFragment owner;

    AboutUsLoader(AwardsFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    @Override
    public void run() {
        // params stays null only if the JSONObject constructor throws; if a later put fails, the
        // fields set before it are still posted.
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

        HttpPoster poster = new HttpPoster();
        poster.postData(Globarvar.baseUrl + Globarvar.compInfoPath, params);
        // A null or empty reply skips every database write, so the stored rows are kept and
        // AwardLoader shows them.
        if (poster.getResponse() == null || poster.getResponse().equals("")) {
            Log.v("INFO", "no data!");
        } else {
            try {
                JSONObject companyJSON = new JSONObject(poster.getResponse());

                ContentValues values = new ContentValues();
                values.put("InfoDescription", companyJSON.get("InfoDescription").toString());
                values.put("Image", companyJSON.get("Image").toString());
                values.put("CompanyName", companyJSON.get("CompanyName").toString());
                values.put("Address1", companyJSON.get("Address1").toString());
                values.put("Address2", companyJSON.get("Address2").toString());
                values.put("Address3", companyJSON.get("Address3").toString());
                values.put("Address4", companyJSON.get("Address4").toString());
                values.put("ContactNo", companyJSON.get("ContactNo").toString());
                values.put("FaxNo", companyJSON.get("FaxNo").toString());
                values.put("EmailAddress", companyJSON.get("EmailAddress").toString());
                values.put("Website", companyJSON.get("Website").toString());
                values.put("GPSCoordinateX", companyJSON.get("GPSCoordinateX").toString());
                values.put("GPSCoordinateY", companyJSON.get("GPSCoordinateY").toString());
                values.put("Facebook", companyJSON.get("Facebook").toString());
                // t_aboutus is cleared only once every field is read, so a reply that is not
                // JSON or lacks a field keeps the stored row.
                MyActivity.database.deleteAll("t_aboutus");
                MyActivity.database.insert("t_aboutus", values);
                System.gc();


                // Both arrays are fetched before t_award and t_video are cleared, so a reply
                // missing either key throws here and keeps the old awards and videos, though
                // t_aboutus has already been replaced.
                JSONArray awardArray = companyJSON.getJSONArray("CorporateAwardBo");
                JSONArray videoArray = companyJSON.getJSONArray("CorporateVideoBo");

                // Replace the stored award and video records
                MyActivity.database.deleteAll("t_award");
                MyActivity.database.deleteAll("t_video");

                Log.v("INFO", "award count = " + awardArray.length());
                Log.v("INFO", "video count = " + videoArray.length());
                for (int i = 0; i < awardArray.length(); i++) {
                    // Each element is read as a string and parsed again, so an element must be a
                    // JSON object or a string holding one.
                    JSONObject itemJSON = new JSONObject(awardArray.getString(i));
                    ContentValues value = new ContentValues();

                    value.put("Title", itemJSON.get("Title").toString());
                    value.put("Image", itemJSON.get("Image").toString());
                    // An element lacking Title or Image throws and ends the loop, leaving only the
                    // awards inserted before it, since the table was already emptied.
                    MyActivity.database.insert("t_award", value);
                }

                for (int i = 0; i < videoArray.length(); i++) {
                    JSONObject itemJSON = new JSONObject(videoArray.getString(i));
                    ContentValues value = new ContentValues();

                    value.put("Title", itemJSON.get("Title").toString());
                    value.put("ThumbnailImage", itemJSON.get("ThumbnailImage").toString());
                    value.put("VideoPath", itemJSON.get("VideoPath").toString());
                    MyActivity.database.insert("t_video", value);
                }


                // The award rows are read back from the database rather than from awardArray, and
                // each URL is looked up in t_Img first, so an image already cached from an earlier
                // run is not downloaded again.
                Cursor awardCursor = MyActivity.database.selectAll("t_award");

                if (awardCursor.getCount() > 0) {
                    awardCursor.moveToFirst();
                    for (int i = 0; i < awardCursor.getCount(); i++) {
                        String imageString = awardCursor.getString(awardCursor.getColumnIndex("Image"));
                        Cursor imageCursor = MyActivity.database.selectWhere("t_Img", "ImageURL", imageString);

                        if (imageCursor.getCount() == 0) {
                            byte[] bytes = MyActivity.appHelper.getImageBytes(imageString);
                            ContentValues imageValues = new ContentValues();
                            imageValues.put("ImageURL", imageString);
                            imageValues.put("ImageData", bytes);

                            MyActivity.database.insert("t_Img", imageValues);
                            System.gc();
                        }
                        imageCursor.close();
                        awardCursor.moveToNext();
                    }
                }

                awardCursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.v("INFO", "Exception errorr = " + ex.toString());
            }
        }
        // The awards are shown after the refresh, so they are never read while it rewrites t_award.
        new AwardLoader(owner).run();
    }
}
