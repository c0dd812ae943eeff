/*
 * Downloads the bytes at one image URL, stores them in t_Img under that URL, then posts an
 * ImageDisplayTask to the UI thread, which reads the stored row back and shows it in the view.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.widget.ImageView;

class ImageLoadTask implements Runnable
{
	final FavouriteAdapter adapter;
	final String imageUrl;
	final ImageView imageView;
	
	ImageLoadTask(FavouriteAdapter adapter, String url, ImageView view)
	{
		this.adapter = adapter;
		imageUrl = url;
		imageView = view;
	}
	
	@Override
	public void run()
	{
		// A null download skips the insert, but the display step is still scheduled and then shows
		// whatever row the table already holds.
		byte[] data = MyActivity.appHelper.downloadBytes(imageUrl);
		if (data != null)
		{
			ContentValues cv = new ContentValues();
	        cv.put("ImageURL", imageUrl);
	        cv.put("ImageData", data);
			MyActivity.database.insert("t_Img", cv);
			System.gc();
		}
		
		// only update the view while the favourite page is still shown
		if (adapter.fragment.getActivity() != null && MyActivity.currentTag.equals(MyActivity.favouriteTag))
		{
			adapter.fragment.getActivity().runOnUiThread(new ImageDisplayTask(this));
		}
	}
	
}
