package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Fills the task's image view from the thumbnail cached in t_Img under the task's image URL.
 */
class ThumbnailLoader implements Runnable{

	private final NearbyListImageDownloadTask task;

	ThumbnailLoader(NearbyListImageDownloadTask task) {
		this.task = task;
	}

	public void run() {
		// load the cached thumbnail from the local database
		Cursor c = MyActivity.database.query(
				"t_Img",
				"ImageURL", task.imageUrl);
		// With no matching row, or once the view shows another row's item, it is left as it was.
		if (c.getCount() > 0 && task.imageUrl.equals(task.imageView.getTag())) {
			c.moveToFirst(); // move index to first row
			byte[] thumbData = c.getBlob(c.getColumnIndex("ImageData"));
			if (thumbData != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;
				Bitmap bitmap = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length, options);
				// Every thumbnail is stretched to exactly 252 by 200, whatever its own aspect
				// ratio. Bytes that are no image (a server's error page) leave the view as it was.
				if (bitmap != null)
					task.imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 252, 200, false));
				System.gc();
			}
		}
		c.close();
	}

}
