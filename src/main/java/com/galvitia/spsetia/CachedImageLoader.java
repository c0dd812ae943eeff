/*
 * Looks up a cached image by the request's URL in the t_Img table and shows it in the request's
 * ImageView, stretched to a square a third of the screen wide. If the stored blob cannot be
 * decoded, the thumsnail drawable is shown at the same size instead. If no row matches, the view
 * is left as it was.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.galvitia.sp_setia.R;

class CachedImageLoader implements Runnable {
	
	
	final SaveImageTask request;
	CachedImageLoader(SaveImageTask request) {
		this.request = request;
	}
	
	public void run() {
	
   		Cursor allRecords =MyActivity.database.query("t_Img", "ImageURL", this.request.url);
   		// Only the first matching row is read. The cursor is closed after this block whether or
   		// not a row matched.
   		if(allRecords.getCount()>0){
			
			allRecords.moveToFirst();
			
			byte[] bitmapdata = allRecords.getBlob(allRecords.getColumnIndex("ImageData"));
			try{
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;
				Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapdata, 0, bitmapdata.length, options);
				// The arithmetic is done in int before the float conversion. A screen width of 720
				// and a 400x300 bitmap give 720*100*300/400/100 = 540. The value is only logged;
				// the bitmap below is scaled to a square.
				float calheight = ((MyActivity.screenWidth * 100*bitmap.getHeight()/bitmap.getWidth())/100);
				
				Integer  intheight =  (int)calheight;
				Log.v("INFO",	"bitmap height = " + bitmap.getHeight() + " , bitmap width = " + bitmap.getWidth() +  " , calheight = " + calheight );
				bitmap = Bitmap.createScaledBitmap(bitmap, MyActivity.screenWidth/3, MyActivity.screenWidth/3, false);
				this.request.imageView.setImageBitmap(bitmap);
				System.gc();
			}catch(Exception ex){
				// This branch runs when the blob is null, so reading its length throws, or when
				// decodeByteArray returns null for bytes that are not an image, so getHeight
				// throws.
				Bitmap bitmap = BitmapFactory.decodeResource(this.request.fragment.getResources(), R.drawable.thumsnail);
				float calheight = ((MyActivity.screenWidth * 100*bitmap.getHeight()/bitmap.getWidth())/100);
				Integer  intheight =  (int)calheight;
				Log.v("INFO",	"bitmap height = " + bitmap.getHeight() + " , bitmap width = " + bitmap.getWidth() +  " , calheight = " + calheight );
				bitmap = Bitmap.createScaledBitmap(bitmap, MyActivity.screenWidth/3, MyActivity.screenWidth/3, false);
				this.request.imageView.setImageBitmap(bitmap);
				System.gc();
			}
		}
   		allRecords.close();
	}
}
