package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Runs on the UI thread. It rereads the bytes from t_Img rather than taking them from the
 * download, and scales them to the same 252x200 as the cached path.
 */
class ImageDisplayTask implements Runnable
{
	final ImageLoadTask task;
	
	ImageDisplayTask(ImageLoadTask task)
	{
		this.task = task;
	}
	
	@Override
	public void run()
	{
		Cursor c = MyActivity.database.select("t_Img", "ImageURL", task.imageUrl);
		// With no row for the URL, or once the row shows another item, the image view is left as
		// it was.
		if (c.getCount() > 0 && task.imageUrl.equals(task.imageView.getTag()))
		{
			c.moveToFirst();
			
			byte[] imgbyte = c.getBlob(c.getColumnIndex("ImageData"));
			if (imgbyte != null)
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;
				
				Bitmap bm = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length, options);
				// Bytes that are no image (a server's error page) leave the view as it was.
				if (bm != null)
				{
					bm = Bitmap.createScaledBitmap(bm, 252, 200, false);
					task.imageView.setImageBitmap(bm);
				}
				System.gc();
			}
		}
		
		c.close();
	}
}
