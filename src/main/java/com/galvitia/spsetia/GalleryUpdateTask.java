/*
 * Runs on the UI thread to rebuild the home gallery from cached images; ImageCacheTask posts it.
 * For each banner URL it decodes the image stored in t_Img, or a placeholder when none is stored.
 * It then hands the bitmaps, with the parallel id, label and name lists, to a new GalleryAdapter.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Gallery;

import app.adapter.GalleryAdapter;

import com.galvitia.sp_setia.R;

class GalleryUpdateTask implements Runnable{
	
	final ImageCacheTask task;
	
	GalleryUpdateTask(ImageCacheTask cacheTask){
		task = cacheTask;
	}

	@Override
	public void run() {
		
		
		// Cleared first so the list is rebuilt from scratch and stays aligned, index by index,
		// with bannerImageUrls.
		task.host.bannerBitmaps.clear();
		
		if (task.host.bannerImageUrls.size() > 0){

			for (int a=0;a<task.host.bannerImageUrls.size();a++){
				
				String strurl = task.host.bannerImageUrls.get(a);
				Cursor cursor = MyActivity.dbHelper.findByText("t_Img", "ImageURL", strurl);
				
				Log.v("INFO", " c1 count = " + cursor.getCount());
																
				try {
					
					// URLs not cached yet show the property placeholder, so bannerBitmaps stays
					// as long as the id, label and name lists given to the adapter.
					if(cursor.getCount() != 0){
						
						cursor.moveToFirst();
						// Only the first matching row is used if a URL was stored more than once.
						byte[] imageBytes = cursor.getBlob(cursor.getColumnIndex("ImageData"));								
																				
						BitmapFactory.Options options = new BitmapFactory.Options();
					    // inPurgeable lets the system reclaim the decoded pixels under memory
					    // pressure on platforms that honor it.
					    options.inPurgeable = true;
						Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
						
						task.host.bannerBitmaps.add(bitmap);

						System.gc();

					} else {
						Log.v("ID", " c1 no count ");
						task.host.bannerBitmaps.add(BitmapFactory.decodeResource(task.host.getResources(), R.drawable.properties_placeholder_andriod));
					}
					
				} catch (Exception e){
					// drop the broken image and the banner data, then give up on this refresh
					cursor.close();
					MyActivity.dbHelper.deleteWhere("t_Img", "ImageURL", strurl);
					MyActivity.dbHelper.deleteAll("t_bottombar");						
					task.host.bannerBitmaps.clear();
					task.host.bannerImageUrls.clear();
					task.host.productIds.clear();
					task.host.featuredLabelIds.clear();
					task.host.productNames.clear();
					return;
				}
				
				// Closed here on success; the catch path closes it before returning.
				cursor.close();
			}	
						
			// The adapter is replaced only when there were URLs; with none, the old adapter stays.
			Gallery gallery = (Gallery) task.host.rootView.findViewById(R.id.gallery1);
			gallery.setAdapter(new GalleryAdapter(task.host.getActivity(), task.host.bannerBitmaps, task.host.featuredLabelIds, task.host.productIds, task.host.productNames));

							
		}		
		
	}

}
