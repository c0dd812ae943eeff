package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.galvitia.sp_setia.R;

/**
 * UI-thread step that shows the cached image in loader.imageView at screen width, keeping the
 * aspect ratio.
 */
class ImageViewUiUpdater implements Runnable {

	final ImageViewLoader loader;

	ImageViewUiUpdater(ImageViewLoader loader_) {
		loader = loader_;
	}

	@Override
	public void run() {
		Cursor c1 = MyActivity.database.selectWhere(
				"t_Img", "ImageURL", loader.imageUrl);

		if (c1.getCount() > 0) {

			c1.moveToFirst();

			byte[] image1 = c1.getBlob(c1.getColumnIndex("ImageData"));

			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;

				Bitmap bmp1 = BitmapFactory.decodeByteArray(image1, 0,
						image1.length, options);

				// Integer math before the float store: a 480x320 bitmap at width 720 gives
				// 720*100*320/480/100 = 480.
				float calHeight = MyActivity.screenWidth * 100
						* bmp1.getHeight() / bmp1.getWidth() / 100;

				Log.v("INFO", "bitmap height = " + bmp1.getHeight()
						+ " , bitmap width = " + bmp1.getWidth()
						+ " , calheight = " + calHeight);

				loader.imageView.setImageBitmap(Bitmap.createScaledBitmap(bmp1,
						MyActivity.screenWidth, (int) calHeight, false));

				System.gc();

			} catch (Exception e) {

				Bitmap bmp1 = BitmapFactory.decodeResource(loader.activity
						.getResources(), R.drawable.thumsnail);

				float calHeight = MyActivity.screenWidth * 100
						* bmp1.getHeight() / bmp1.getWidth() / 100;

				Log.v("INFO", "bitmap height = " + bmp1.getHeight()
						+ " , bitmap width = " + bmp1.getWidth()
						+ " , calheight = " + calHeight);

				loader.imageView.setImageBitmap(Bitmap.createScaledBitmap(bmp1,
						MyActivity.screenWidth, (int) calHeight, false));

				System.gc();
			}

		}
		c1.close();
	}

}
