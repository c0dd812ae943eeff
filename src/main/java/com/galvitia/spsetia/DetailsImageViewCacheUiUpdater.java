/*
 * Second half of DetailsImageViewCacheTask. It looks up the row the task stored under the task's
 * URL and decodes it on the UI thread into the task's view.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * UI-thread step that shows the cached image for task.imageUrl in task.imageView, unscaled, as
 * NearbyActivity.loadImageInto does; with no row or a null blob, the view is left as it was.
 */
class DetailsImageViewCacheUiUpdater implements Runnable {

	final DetailsImageViewCacheTask task;

	DetailsImageViewCacheUiUpdater(DetailsImageViewCacheTask task_) {
		task = task_;
	}

	@Override
	public void run() {
		Cursor cursor = MyActivity.database.selectWhere(
				"t_Img", "ImageURL", task.imageUrl);

		if (cursor.getCount() > 0) {

			// If several rows share the URL, only the first is read.
			cursor.moveToFirst();

			byte[] imageData = cursor.getBlob(cursor.getColumnIndex("ImageData"));

			if (imageData != null) {

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;

				// A blob that does not decode gives null, and setImageBitmap(null) leaves the view
				// showing no image.
				Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0,
						imageData.length, options);

				task.imageView.setImageBitmap(bitmap);

				System.gc();
			}
		}
		cursor.close();
	}

}
