/*
 * Runs on a worker thread, either directly from AwardsFragment when offline or at the end of
 * AboutUsLoader. When t_award has rows, it posts ProgressShower to the UI thread. If the network
 * is up, it downloads into t_Img each award image not cached yet. It then posts AwardsDisplayer,
 * which builds the pages and dismisses the dialog.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

class AwardLoader implements Runnable {
    final AwardsFragment owner;

    AwardLoader(AwardsFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    @Override
    public void run() {
        try {
            Cursor awardCursor = MyActivity.database.selectAll("t_award");
            Log.v("INFO", "count = " + awardCursor.getCount());

            if (awardCursor.getCount() > 0) {
                // The dialog is shown only when awards exist, matching AwardsDisplayer, which
                // dismisses it only in that same case.
                owner.getActivity().runOnUiThread(new ProgressShower(this));
                awardCursor.moveToFirst();

                // Offline, nothing is downloaded; awards whose image is not cached get the
                // placeholder in AwardsDisplayer.
                if (MyActivity.globals.isNetworkAvailable()) {
                    for (int i = 0; i < awardCursor.getCount(); i++) {
                        String imageString = awardCursor.getString(awardCursor.getColumnIndex("Image"));
                        Cursor imageCursor = MyActivity.database.selectWhere("t_Img", "ImageURL", imageString);
                        Log.v("INFO", " c1 count = " + imageCursor.getCount());

                        if (imageCursor.getCount() == 0) {
                            byte[] bytes = MyActivity.appHelper.getImageBytes(imageString);
                            Log.v("INFO", "checkingID :" + MyActivity.database.getCheckingId());
                            ContentValues values = new ContentValues();
                            values.put("ImageURL", imageString);
                            values.put("ImageData", bytes);
                            MyActivity.database.insert("t_Img", values);
                            System.gc();
                        }
                        imageCursor.close();
                        awardCursor.moveToNext();
                    }
                }
            }
            awardCursor.close();

            // Posted even when t_award is empty; AwardsDisplayer then clears the fragment's lists
            // and does nothing else.
            owner.getActivity().runOnUiThread(new AwardsDisplayer(this));
        } catch (Exception ex) {
            ex.printStackTrace();
            // What is stored is still shown, and the progress dialog dismissed.
            if (owner.getActivity() != null)
                owner.getActivity().runOnUiThread(new AwardsDisplayer(this));
        }
    }
}
