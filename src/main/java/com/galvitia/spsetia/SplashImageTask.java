package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

/**
 * Caches every image of the current splash set into t_Img. Each row is marked Downloaded once its
 * bytes are stored or were already cached.
 */
class SplashImageTask implements Runnable{
	
	final HomeFragment host;
	
	SplashImageTask(HomeFragment h){
		host = h;
	}

	@Override
	public void run() {
		
		try{

			Cursor c1; int cid = MyActivity.dbHelper.getSplashId();
			
			// A splash id of 0 means there is no splash set, so nothing is read or downloaded.
			if(cid != 0){
				c1 = MyActivity.dbHelper.findByNumber(MyActivity.dbHelper.getSplashTable(), "SplashID", cid);
				
				boolean downloadSuccess;
				
				if(c1.getCount() > 0){						
					c1.moveToFirst();
					for (int i=0;i<c1.getCount();i++){
						final String imgurl = c1.getString(c1.getColumnIndex("ImageURL"));
						Log.v("INFO","doing data ");
						
						downloadSuccess = true;
						
						Cursor c2 = MyActivity.dbHelper.findByText("t_Img", "ImageURL", c1.getString(c1.getColumnIndex("ImageURL")));
						// A URL already in t_Img is not fetched again but still counts as a
						// success, so its row is still marked downloaded.
						if(c2.getCount() == 0){
							if (MyActivity.networkHelper.isNetworkAvailable()){
								try {														
									byte[] url = MyActivity.imageDownloader.download(c1.getString(c1.getColumnIndex("ImageURL")));
									Log.v("INFO","checkingID :" + MyActivity.dbHelper.getSplashId());
									
									ContentValues ci = new ContentValues();
									ci.put("ImageURL", c1.getString(c1.getColumnIndex("ImageURL")));				
									ci.put("ImageData", url);
									MyActivity.dbHelper.insert("t_Img" , ci);
									
									System.gc();

								} catch (Exception e) {
									downloadSuccess = false;
									Log.v("INFO", "downloading image error ");
									// Drops any row stored for this URL so a later run fetches it
									// again.
									MyActivity.dbHelper.deleteWhere("t_Img", "ImageURL", imgurl);
						
								}
							}else{
								downloadSuccess = false;
							}
						}		
						
						if(downloadSuccess){
							Log.v("INFO","yea ");
							ContentValues ci = new ContentValues();							
							ci.put("Downloaded", 1);
							// The URL is escaped because it is spliced into the where clause as
							// text.
							MyActivity.dbHelper.update(MyActivity.dbHelper.getSplashTable(), ci, "ImageURL=" + DatabaseUtils.sqlEscapeString(String.valueOf(imgurl)));
						}
						
						
						c2.close();
						c1.moveToNext();
						
					}	
					
					// Set after the loop whenever the set had rows, even if some downloads failed.
					// SlideshowThread reads it to reload the cached images.
					host.downloadPending = true;
					
				}
				
				c1.close();
			}
			
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		
	}
		
}
