/*
 * Downloads each banner image not yet stored in t_Img and saves its bytes keyed by URL. Then, if
 * the home tab is still current, it posts GalleryUpdateTask to the UI thread to show them.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

class ImageCacheTask implements Runnable{
	
	final HomeFragment host;
	
	ImageCacheTask(HomeFragment home){
		host = home;
	}

	@Override
	public void run() {
		try {	
			
			if (host.bannerImageUrls.size() > 0){
			
					for (int a=0;a<host.bannerImageUrls.size();a++){
						
						final String strurl = host.bannerImageUrls.get(a);
						Cursor cursor = MyActivity.dbHelper.findByText("t_Img", "ImageURL", strurl);
						Log.v("INFO", " c1 count = " + cursor.getCount());
							
						// Skipped when offline or when the URL is already cached, so a URL is
						// fetched at most once while its row exists.
						if (MyActivity.networkHelper.isNetworkAvailable() && cursor.getCount() == 0 ){													
							byte[] imageBytes = MyActivity.imageDownloader.download(strurl);
							
							Log.v("INFO","checkingID :" + MyActivity.dbHelper.getSplashId());
							
							ContentValues ci = new ContentValues();
							ci.put("ImageURL", strurl);				
							ci.put("ImageData", imageBytes);
							MyActivity.dbHelper.insert("t_Img" , ci);
							
							System.gc();
							
						}	
						
						cursor.close();
					}
				
			}
			
			if (MyActivity.currentTag.equals(MyActivity.homeTag)){
				
				host.getActivity().runOnUiThread(new GalleryUpdateTask(this));
				
				
			}
						
			
		} catch (Exception e) {
			// Any failure ends the pass: later URLs are skipped and the gallery is not refreshed.
			e.printStackTrace();
		}
		

	}

}
