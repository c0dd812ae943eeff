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
		byte[] resized = MyActivity.appHelper.downloadBytes(imageUrl);
		 if(resized!=null)
		   {
			   ContentValues myValue = new ContentValues();
			   myValue.put("ImageURL",  this.imageUrl );
			   myValue.put("ImageData", resized);
			   MyActivity.database.insert("t_Img", myValue);
			   System.gc();
		   }
							
		   if(this.adapter.fragment.getActivity() != null && (MyActivity.currentTag.equals(MyActivity.propertyTag) || MyActivity.currentTag.equals(MyActivity.favouriteTag)) ){
			   this.adapter.fragment.getActivity().runOnUiThread(new ThumbnailLoader(this)	);
		   }
		
	}// run
	
}//NearbyListImageDownloadTask
