/*
 * Runs on the UI thread and rebuilds the fragment's bitmaps and titles from t_award, one entry per
 * row in cursor order. Each image comes from its cached t_Img blob or, failing that, from a
 * placeholder scaled to screen width. When rows exist, the current page's bitmap is scaled to
 * screen width and set on one of two image views, chosen by the flipper's displayed child. The
 * flipper then moves with showPrevious, the page labels are refreshed and the progress dialog from
 * ProgressShower is dismissed.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;

class AwardsDisplayer implements Runnable {
    final AwardLoader owner;

    AwardsDisplayer(AwardLoader loader) {
        this.owner = loader;
    }

    @Override
    public void run() {
        // Both lists are emptied together so that index i in bitmaps and titles always refers to
        // the same award; updatePageLabels reads titles at the page index.
        owner.owner.bitmaps.clear();
        owner.owner.titles.clear();

        Cursor awardCursor = MyActivity.database.selectAll("t_award");

        if (awardCursor.getCount() > 0) {
            awardCursor.moveToFirst();

            for (int i = 0; i < awardCursor.getCount(); i++) {
                String imageString = awardCursor.getString(awardCursor.getColumnIndex("Image"));
                String titleString = awardCursor.getString(awardCursor.getColumnIndex("Title"));
                Cursor imageCursor = MyActivity.database.selectWhere("t_Img", "ImageURL", imageString);
                Log.v("INFO", " c1 count = " + imageCursor.getCount());

                if (imageCursor.getCount() == 0) {
                    Bitmap temp = BitmapFactory.decodeResource(owner.owner.getResources(), R.drawable.thumsnail);
                    // Keeps the placeholder's aspect ratio at screen width using integer math; for
                    // a 720-pixel screen and a 400x300 image: 720*100*300 = 21600000, /400 =
                    // 54000, /100 = 540.
                    int scaledHeight = MyActivity.screenWidth * 100 * temp.getHeight() / temp.getWidth() / 100;
                    float height2 = scaledHeight;
                    int height = (int) height2;

                    owner.owner.bitmaps.add(Bitmap.createScaledBitmap(temp, MyActivity.screenWidth, height, false));
                    owner.owner.titles.add(titleString);
                    System.gc();

                } else {
                    try {
                        imageCursor.moveToFirst();
                        // A null blob makes bytes.length throw, which sends the row to the catch
                        // block and the placeholder.
                        byte[] bytes = imageCursor.getBlob(imageCursor.getColumnIndex("ImageData"));

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPurgeable = true;

                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

                        owner.owner.bitmaps.add(bitmap);
                        owner.owner.titles.add(titleString);
                        System.gc();
                    } catch (Exception ex) {
                        // stored image data is unusable: drop it and show the placeholder
                        MyActivity.database.deleteWhere("t_Img", "ImageURL", imageString);

                        Bitmap temp = BitmapFactory.decodeResource(owner.owner.getResources(), R.drawable.thumsnail);
                        int scaledHeight = MyActivity.screenWidth * 100 * temp.getHeight() / temp.getWidth() / 100;
                        float height2 = scaledHeight;
                        int height = (int) height2;

                        owner.owner.bitmaps.add(Bitmap.createScaledBitmap(temp, MyActivity.screenWidth, height, false));
                        owner.owner.titles.add(titleString);
                        System.gc();
                    }
                }
                imageCursor.close();
                awardCursor.moveToNext();
            }
            Bitmap bitmap;
            int w;
            // The parity of the displayed child picks the target: an even index fills img_bg2, an
            // odd one img_bg; showPrevious below then changes the displayed child.
            if (((ViewFlipper)owner.owner.rootView.findViewById(R.id.ViewFlipper01)).getDisplayedChild() % 2 == 0) {
                // getCurrentBitmap resets currentPage to 0 if it is past the end of the rebuilt
                // list, for example after a refresh returned fewer awards.
                bitmap = owner.owner.getCurrentBitmap();

                if (bitmap != null) {
                    w = MyActivity.screenWidth * 240 / 300;
                    // Height keeps the aspect ratio at screen width; a 600x400 bitmap on a
                    // 720-pixel screen becomes 720 by 720*400/600 = 480.
                    bitmap = Bitmap.createScaledBitmap(bitmap, MyActivity.screenWidth, MyActivity.screenWidth * owner.owner.getCurrentBitmap().getHeight() / owner.owner.getCurrentBitmap().getWidth(), false);
                    ((ImageView)owner.owner.rootView.findViewById(R.id.img_bg2)).setImageBitmap(bitmap);
                    System.gc();
                }
            } else {
                bitmap = owner.owner.getCurrentBitmap();

                if (bitmap != null) {
                    w = MyActivity.screenWidth * 240 / 300;
                    bitmap = Bitmap.createScaledBitmap(bitmap, MyActivity.screenWidth, MyActivity.screenWidth * owner.owner.getCurrentBitmap().getHeight() / owner.owner.getCurrentBitmap().getWidth(), false);
                    ((ImageView)owner.owner.rootView.findViewById(R.id.img_bg)).setImageBitmap(bitmap);
                    System.gc();
                }
            }
            // Runs after getCurrentBitmap so the label shows any page reset done there.
            owner.owner.updatePageLabels();
            ((ViewFlipper)owner.owner.rootView.findViewById(R.id.ViewFlipper01)).showPrevious();
            // Reached only when award rows exist, the same condition under which AwardLoader
            // showed the dialog.
            owner.owner.progressDialog.dismiss();
        }
        awardCursor.close();
    }
}
