package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * UI-thread step that decodes the cached image for loader.imageUrl into activity.thumbnail; with
 * no row or a null blob, thumbnail is left as it was.
 */
class ImageCacheUiUpdater implements Runnable {

	final DetailsThumbnailCacheTask loader;

	ImageCacheUiUpdater(DetailsThumbnailCacheTask loader_) {
		loader = loader_;
	}

	@Override
	public void run() {
		Cursor c1 = MyActivity.database.selectWhere(
				"t_Img", "ImageURL", loader.imageUrl);

		if (c1.getCount() > 0) {

			c1.moveToFirst();

			byte[] image1 = c1.getBlob(c1.getColumnIndex("ImageData"));

			if (image1 != null) {

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;

				Bitmap bmp1 = BitmapFactory.decodeByteArray(image1, 0,
						image1.length, options);

				// Set to null when the bytes cannot be decoded.
				loader.activity.thumbnail = BitmapFactory.decodeByteArray(
						image1, 0, image1.length, options);

				System.gc();
			}
		}
		c1.close();
	}

}
