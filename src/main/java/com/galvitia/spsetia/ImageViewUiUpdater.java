/*
 * Reads the first cached t_Img row for the loader's URL, decodes it and shows it in the loader's
 * ImageView, scaled to the full screen width with its aspect ratio kept. If no row exists, the
 * view is left unchanged.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.galvitia.sp_setia.R;

class ImageViewUiUpdater implements Runnable {

	final ImageViewLoader loader;

	ImageViewUiUpdater(ImageViewLoader loader_) {
		loader = loader_;
	}

	@Override
	public void run() {
		Cursor cursor = MyActivity.database.selectWhere(
				"t_Img", "ImageURL", loader.imageUrl);

		if (cursor.getCount() > 0) {

			cursor.moveToFirst();

			byte[] imageData = cursor.getBlob(cursor.getColumnIndex("ImageData"));

			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;

				Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0,
						imageData.length, options);

				// This is integer arithmetic, since screenWidth is also passed as an int width
				// below, so the height is truncated. A 720 screen and a 400×300 bitmap give
				// 720*100*300/400/100 = 540.
				float calHeight = MyActivity.screenWidth * 100
						* bitmap.getHeight() / bitmap.getWidth() / 100;

				Log.v("INFO", "bitmap height = " + bitmap.getHeight()
						+ " , bitmap width = " + bitmap.getWidth()
						+ " , calheight = " + calHeight);

				loader.imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
						MyActivity.screenWidth, (int) calHeight, false));

				System.gc();

			} catch (Exception e) {

				// Reached when the blob is null or the bytes decode to no bitmap. The bundled
				// placeholder drawable is then scaled by the same formula.
				Bitmap bitmap = BitmapFactory.decodeResource(loader.activity
						.getResources(), R.drawable.thumsnail);

				float calHeight = MyActivity.screenWidth * 100
						* bitmap.getHeight() / bitmap.getWidth() / 100;

				Log.v("INFO", "bitmap height = " + bitmap.getHeight()
						+ " , bitmap width = " + bitmap.getWidth()
						+ " , calheight = " + calHeight);

				loader.imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
						MyActivity.screenWidth, (int) calHeight, false));

				System.gc();
			}

		}
		cursor.close();
	}

}
