/*
 * Background job that caches each of the fragment's thumbnail URLs in the t_Img table and then
 * hands off to the UI thread. For each URL it queries t_Img. When the cursor has no rows, it
 * downloads the bytes and inserts an ImageURL and ImageData row; existing rows are left as they
 * are. After the loop, UpdateImagesRunnable is posted to build bitmaps from the cache.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

 class LoadImagesTask implements Runnable{
    final PropertyFragment fragment;
    LoadImagesTask(PropertyFragment fragment)
    {
    	this.fragment=fragment;
    }

		@Override
		public void run() {
			        try {
						

			              if(fragment.thumbnailUrls.size()>0)
			              {
			                    	  for(int i=0;i<fragment.thumbnailUrls.size();i++)
			                          {
			                    		  String url=fragment.thumbnailUrls.get(i);
			                    		  
			                    		  Cursor cursor = MyActivity.database.query("t_Img", "ImageURL", url);

											
											Log.v("INFO"," c1 count = "+cursor.getCount());
											if(cursor.getCount()!=0)
										    {
									    		
											}else
											{
												
												byte[] image_value=MyActivity.appHelper.downloadImageBytes(url);
												Log.v("INFO","checkingID :"+ MyActivity.database.getCheckingId());
												

												ContentValues  values = new ContentValues ();
												
												values.put("ImageURL", url);
												values.put("ImageData", image_value);

												MyActivity.database.insert("t_Img", values);
												

												System.gc();
												
												
											}  
											cursor.close();
		                    		  
			                          }
			            	    
			                    	  
			              }
								// This is posted even when there are no URLs, so
								// UpdateImagesRunnable can hide the label panel.
								fragment.getActivity().runOnUiThread(new UpdateImagesRunnable(this));
						} catch (Exception e) {
							e.printStackTrace();
						}

		}

}
