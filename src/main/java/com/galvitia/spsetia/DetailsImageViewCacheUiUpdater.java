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
		Cursor c1 = MyActivity.database.selectWhere(
				"t_Img", "ImageURL", task.imageUrl);

		if (c1.getCount() > 0) {

			c1.moveToFirst();

			byte[] image1 = c1.getBlob(c1.getColumnIndex("ImageData"));

			if (image1 != null) {

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;

				Bitmap bmp1 = BitmapFactory.decodeByteArray(image1, 0,
						image1.length, options);

				task.imageView.setImageBitmap(bmp1);

				System.gc();
			}
		}
		c1.close();
	}

}
