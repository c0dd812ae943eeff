/*
 * Looks up the cached bytes for the loader's image URL in t_Img and decodes them into the loader
 * activity's thumbnail bitmap. If there is no row or the blob is null, the thumbnail is left
 * unchanged.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class ImageCacheUiUpdater implements Runnable {

	final DetailsThumbnailCacheTask loader;

	ImageCacheUiUpdater(DetailsThumbnailCacheTask loader_) {
		loader = loader_;
	}

	@Override
	public void run() {
		Cursor cursor = MyActivity.database.selectWhere(
				"t_Img", "ImageURL", loader.imageUrl);

		// When several rows share the URL, only the first one is used.
		if (cursor.getCount() > 0) {

			cursor.moveToFirst();

			byte[] imageData = cursor.getBlob(cursor.getColumnIndex("ImageData"));

			if (imageData != null) {

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;

				Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0,
						imageData.length, options);

				loader.activity.thumbnail = BitmapFactory.decodeByteArray(
						imageData, 0, imageData.length, options);

				System.gc();
			}
		}
		cursor.close();
	}

}
