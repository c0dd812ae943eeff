/*
 * Fills a thumbnail's ImageView from image bytes cached in the local database under the task's
 * image URL. It sets a view's bitmap, so it must run on the UI thread.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvitia.sp_setia.R;

class ImageViewUpdater implements Runnable {
	final WhatsHappeningThumbnailDownloadTask task;

	ImageViewUpdater(WhatsHappeningThumbnailDownloadTask downloadTask) {
		super();

		task = downloadTask;

	}

	@Override
	public void run() {
		Cursor cursor = MyActivity.database.selectWhere("t_Img",
				"ImageURL", task.imageUrl);

		// If no row is cached, or the blob is null, nothing is set and the view keeps its current
		// image.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			try {
				byte imageData[] = cursor.getBlob(cursor.getColumnIndex("ImageData"));

				if (imageData != null) {
					android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();

					// Lets the system reclaim the decoded pixel memory when memory runs low.
					options.inPurgeable = true;

					Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0,
							imageData.length, options);

					// The size is a third of the screen width at 3:2, using integer division. A
					// width of 1080 gives 360 by 240.
					task.imageView
							.setImageBitmap(Bitmap
									.createScaledBitmap(
											bitmap,
											MyActivity.screenWidth / 3,
											MyActivity.screenWidth / 3
											/ 3 * 2, false));

					System.gc();
				}
			} catch (Exception e) {
				// If reading or decoding fails, the bundled placeholder is shown, scaled to the
				// same size.
				Bitmap placeholder = BitmapFactory.decodeResource(
						task.adapter.fragment
								.getResources(),
						R.drawable.thumsnail);

				task.imageView.setImageBitmap(Bitmap.createScaledBitmap(placeholder,
						MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3
						* 2, false));

				System.gc();
			}
		}

		cursor.close();
	}
}
