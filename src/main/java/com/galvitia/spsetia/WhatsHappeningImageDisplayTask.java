/*
 * Runs on the UI thread after the download task has stored an image. It looks the row up by the
 * task's imageUrl, decodes it, and keeps an unscaled copy on the fragment as detailBitmap. It then
 * hides the loading layout and shows the image scaled to the screen width. The cursor is closed on
 * every exit.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

/**
 * UI-thread half of WhatsHappeningImageDownloadTask. It reads the cached bytes back from t_Img and draws them
 * the same way loadCachedImage does.
 */
class WhatsHappeningImageDisplayTask implements Runnable {

	final WhatsHappeningImageDownloadTask task;

	WhatsHappeningImageDisplayTask(WhatsHappeningImageDownloadTask t) {
		task = t;
	}

	@Override
	public void run() {
		// The row is read fresh instead of being handed over by the download, so a row saved
		// earlier for the same URL also works.
		Cursor c = MyActivity.database.query("t_Img",
				"ImageURL", task.imageUrl);
		// No row means the download failed, and the loading layout is left visible.
		if (c.getCount() > 0) {
			c.moveToFirst();
			byte[] image = c.getBlob(c.getColumnIndex("ImageData"));
			// A null blob skips drawing but still reaches the close at the end.
			if (image != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;
				Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0,
						image.length, options);
				// Bytes that are not an image (an error page, say) decode to null; the loading
				// layout is then left visible, as after a failed download.
				if (bitmap == null) {
					// The early return closes the cursor itself, because it skips the close at the
					// end.
					c.close();
					return;
				}
				System.gc();
				// The second decode stays unscaled as detailBitmap for the full-screen view.
				task.fragment.detailBitmap = BitmapFactory.decodeByteArray(image, 0,
						image.length, options);
				int height = bitmap.getHeight();
				int width = bitmap.getWidth();
				// Screen-width scaling with integer division: width 720 and image 400x300 give
				// 540.
				float calheight = MyActivity.screenWidth * 100 * bitmap.getHeight()
						/ bitmap.getWidth() / 100;
				Log.v("INFO", "bitmap height = " + bitmap.getHeight()
						+ " , bitmap width = " + bitmap.getWidth()
						+ " , calheight = " + calheight);
				((RelativeLayout) task.fragment.rootView.findViewById(R.id.rl_loadimage))
						.setVisibility(View.GONE);
				// Width is the full screen width and the height is calheight cast back to int;
				// integer arithmetic comes first, so 720*100*300 = 21600000, /400 = 54000, /100 =
				// 540.
				task.imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
						MyActivity.screenWidth, (int) calheight, false));
				System.gc();
			}

		}
		c.close();

	}

}
