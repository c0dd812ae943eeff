package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Gallery;

import app.adapter.GalleryAdapter;

import com.galvitia.sp_setia.R;

/**
 * Rebuilds bannerBitmaps from cached bytes in bannerImageUrls order, then installs a fresh
 * adapter.
 */
class GalleryUpdateTask implements Runnable{
	
	final ImageCacheTask task;
	
	GalleryUpdateTask(ImageCacheTask ict){
		task = ict;
	}

	@Override
	public void run() {
		
		
		// Cleared first so a repeated refresh does not append duplicates.
		task.host.bannerBitmaps.clear();
		
		if (task.host.bannerImageUrls.size() > 0){

			for (int a=0;a<task.host.bannerImageUrls.size();a++){
				
				String strurl = task.host.bannerImageUrls.get(a);
				Cursor c1 = MyActivity.dbHelper.findByText("t_Img", "ImageURL", strurl);
				
				Log.v("INFO", " c1 count = " + c1.getCount());
																
				try {
					
					// URLs not cached yet show the property placeholder, so bannerBitmaps stays
					// as long as the id, label and name lists given to the adapter.
					if(c1.getCount() != 0){
						
						c1.moveToFirst();
						byte[] newbytes1 = c1.getBlob(c1.getColumnIndex("ImageData"));								
																				
						BitmapFactory.Options options = new BitmapFactory.Options();
					    options.inPurgeable = true;
						Bitmap bitmap = BitmapFactory.decodeByteArray(newbytes1, 0, newbytes1.length, options);
						
						task.host.bannerBitmaps.add(bitmap);

						System.gc();

					} else {
						Log.v("ID", " c1 no count ");
						task.host.bannerBitmaps.add(BitmapFactory.decodeResource(task.host.getResources(), R.drawable.properties_placeholder_andriod));
					}
					
				} catch (Exception e){
					// drop the broken image and the banner data, then give up on this refresh
					c1.close();
					MyActivity.dbHelper.deleteWhere("t_Img", "ImageURL", strurl);
					MyActivity.dbHelper.deleteAll("t_bottombar");						
					task.host.bannerBitmaps.clear();
					task.host.bannerImageUrls.clear();
					task.host.productIds.clear();
					task.host.featuredLabelIds.clear();
					task.host.productNames.clear();
					return;
				}
				
				c1.close();
			}	
						
			// Only reached when every cached image decoded. An empty URL list leaves the previous
			// adapter in place.
			Gallery g = (Gallery) task.host.rootView.findViewById(R.id.gallery1);
			g.setAdapter(new GalleryAdapter(task.host.getActivity(), task.host.bannerBitmaps, task.host.featuredLabelIds, task.host.productIds, task.host.productNames));

							
		}		
		
	}

}
