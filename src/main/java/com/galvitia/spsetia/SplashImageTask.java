/*
 * Ensures each image listed for the current splash id is cached in t_Img, then marks each row
 * whose image is available as Downloaded = 1. A single cursor walks the rows. An image is fetched
 * only when it is not cached and the network is up, and a failed download removes any partial
 * t_Img row. Afterwards downloadPending is set so SlideshowThread reloads images.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

class SplashImageTask implements Runnable{
	
	final HomeFragment host;
	
	SplashImageTask(HomeFragment home){
		host = home;
	}

	@Override
	public void run() {
		
		try{

			Cursor splashCursor; int splashId = MyActivity.dbHelper.getSplashId();
			
			// A splash id of 0 means there is nothing to process.
			if(splashId != 0){
				splashCursor = MyActivity.dbHelper.findByNumber(MyActivity.dbHelper.getSplashTable(), "SplashID", splashId);
				
				boolean downloadSuccess;
				
				if(splashCursor.getCount() > 0){						
					splashCursor.moveToFirst();
					for (int i=0;i<splashCursor.getCount();i++){
						final String imgurl = splashCursor.getString(splashCursor.getColumnIndex("ImageURL"));
						Log.v("INFO","doing data ");
						
						// Reset for each row; an image already cached keeps it true and is marked
						// without downloading.
						downloadSuccess = true;
						
						Cursor imageCursor = MyActivity.dbHelper.findByText("t_Img", "ImageURL", splashCursor.getString(splashCursor.getColumnIndex("ImageURL")));
						if(imageCursor.getCount() == 0){
							if (MyActivity.networkHelper.isNetworkAvailable()){
								try {														
									byte[] imageBytes = MyActivity.imageDownloader.download(splashCursor.getString(splashCursor.getColumnIndex("ImageURL")));
									Log.v("INFO","checkingID :" + MyActivity.dbHelper.getSplashId());
									
									ContentValues ci = new ContentValues();
									ci.put("ImageURL", splashCursor.getString(splashCursor.getColumnIndex("ImageURL")));				
									ci.put("ImageData", imageBytes);
									MyActivity.dbHelper.insert("t_Img" , ci);
									
									System.gc();

								} catch (Exception e) {
									downloadSuccess = false;
									Log.v("INFO", "downloading image error ");
									MyActivity.dbHelper.deleteWhere("t_Img", "ImageURL", imgurl);
						
								}
							}else{
								downloadSuccess = false;
							}
						}		
						
						// Matched by URL as an escaped SQL literal, so every splash row with that
						// URL is marked.
						if(downloadSuccess){
							Log.v("INFO","yea ");
							ContentValues ci = new ContentValues();							
							ci.put("Downloaded", 1);
							MyActivity.dbHelper.update(MyActivity.dbHelper.getSplashTable(), ci, "ImageURL=" + DatabaseUtils.sqlEscapeString(String.valueOf(imgurl)));
						}
						
						
						imageCursor.close();
						splashCursor.moveToNext();
						
					}	
					
					// Set whenever rows were found, even if some downloads failed.
					host.downloadPending = true;
					
				}
				
				splashCursor.close();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
		
}
