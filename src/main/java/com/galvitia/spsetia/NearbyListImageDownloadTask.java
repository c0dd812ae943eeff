/*
 * Fetches one list thumbnail off the UI thread, then hands itself, with the adapter, URL and
 * target ImageView fixed at construction, to a ThumbnailLoader run on the UI thread.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.widget.ImageView;

class NearbyListImageDownloadTask implements Runnable {
	
    final PropertyListAdapter adapter;
	final ImageView imageView;
	final String imageUrl;
	
	NearbyListImageDownloadTask(PropertyListAdapter adapter, String imageUrl, ImageView imageView) {
		
		this.adapter = adapter;
		this.imageView = imageView;
		this.imageUrl = imageUrl;
	}
	
	/**
	 * Runs off the UI thread. Downloaded bytes are cached in t_Img under their URL. The UI refresh
	 * is posted even after a null download, but only while the property or favourite tab is
	 * current.
	 */
	public void run() {
		byte[] imageBytes = MyActivity.appHelper.downloadBytes(imageUrl);
		 // A null result skips the insert, so no row is added for this URL.
		 if(imageBytes!=null)
		   {
			   ContentValues values = new ContentValues();
			   values.put("ImageURL",  this.imageUrl );
			   values.put("ImageData", imageBytes);
			   MyActivity.database.insert("t_Img", values);
			   System.gc();
		   }
							
		   // getActivity() is null once the fragment is detached, and runOnUiThread needs the
		   // activity, so both conditions must hold.
		   if(this.adapter.fragment.getActivity() != null && (MyActivity.currentTag.equals(MyActivity.propertyTag) || MyActivity.currentTag.equals(MyActivity.favouriteTag)) ){
			   this.adapter.fragment.getActivity().runOnUiThread(new ThumbnailLoader(this)	);
		   }
		
	}// run
	
}//NearbyListImageDownloadTask
