/*
 * Runs on the UI thread after LoadImagesTask. It rebuilds the fragment's bitmap list from the
 * t_Img cache, fills one of two banner slides and flips the ViewFlipper. Each URL with a cached
 * row adds a decoded bitmap, or the placeholder drawable when decoding throws. URLs with no row
 * add nothing, so bitmaps can be shorter than thumbnailUrls. The fragment's index picks the name,
 * type and price captions.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;

 class UpdateImagesRunnable implements Runnable{
    final LoadImagesTask loadTask;
    UpdateImagesRunnable(LoadImagesTask loadTask)
    {
    	this.loadTask=loadTask;
    }

		@Override
		public void run() {
			// The list is cleared first so it holds only this pass's results and does not grow
			// across repeated loads.
			loadTask.fragment.bitmaps.clear();

            // With no thumbnail URLs, the label panel is hidden and the flipper stays where it is.
            // Otherwise the panel is shown and the flipper steps back one child after a slide is
            // filled.
            if(loadTask.fragment.thumbnailUrls.size()>0)
            {
                	  for(int i=0;i<loadTask.fragment.thumbnailUrls.size();i++)
                      {
                		  String url=loadTask.fragment.thumbnailUrls.get(i);
                		  
                		  Cursor cursor = MyActivity.database.query("t_Img", "ImageURL", url);

							
							Log.v("INFO"," c1 count = "+cursor.getCount());
							if(cursor.getCount()!=0)
						    {
				    			cursor.moveToFirst();

								
								byte[] blob = cursor.getBlob(cursor.getColumnIndex("ImageData"));
			    				
						    	
			    				try {
									BitmapFactory.Options options = new BitmapFactory.Options();
									
									 options.inPurgeable = true;
									
									// decodeByteArray returns null for bytes it cannot decode, and
									// that null is still added to the list.
									Bitmap bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length, options);

									
									loadTask.fragment.bitmaps.add(bitmap);

									

									blob = null;
	    				            bitmap=null;

						    		System.gc();

								} catch (Exception e) {
									
									// When an exception is thrown, the placeholder drawable still
									// adds one entry for this cached URL.
									Bitmap bitmap = BitmapFactory.decodeResource(loadTask.fragment.getResources(),
											R.drawable.properties_placeholder_andriod);
									
									loadTask.fragment.bitmaps.add(bitmap);


								      blob = null;
									  bitmap=null;
									
									System.gc();
								}
							}
							cursor.close();
                		  
                      }
            	    
            	 // An even displayed child fills the views with the 2 suffix, and an odd one fills
            	 // the unsuffixed views. For example, at child 0 the img_first_logo2 set is
            	 // filled, and then showPrevious moves the flipper away from child 0.
            	 int 
					displayedChild= ( (ViewFlipper) loadTask.fragment.rootView.findViewById(R.id.ViewFlipper02) ).getDisplayedChild();
				
				if(displayedChild%2==0)
				{
					// When getCurrentBitmap returns null, this slide keeps its old image and
					// captions, but the flip still happens.
					Bitmap bitmap = 
					loadTask.fragment.getCurrentBitmap();
					
						 // The counter is a one-based position over the number of project names.
						 // For example, index 2 with five projects reads "3 / 5".
						 if(bitmap!=null)
						 {      
									 int bitmapHeight=(int) (float) ( MyActivity.screenWidth*240/	300);
									 bitmapHeight=	MyActivity.screenWidth/3;
									 Bitmap.createScaledBitmap(bitmap,  MyActivity.screenWidth/3, bitmapHeight, false);
									 
									 ( (ImageView) loadTask.fragment.rootView.findViewById(R.id.img_first_logo2) ).setImageBitmap(bitmap);
									 ( (TextView) loadTask.fragment.rootView.findViewById(R.id.text__first_projectname2) ).setText(loadTask.fragment.productNames.get(loadTask.fragment.index));
									 ( (TextView) loadTask.fragment.rootView.findViewById(R.id.text__first_projecttype2) ).setText(loadTask.fragment.displayTypes.get(loadTask.fragment.index));
									 ( (TextView) loadTask.fragment.rootView.findViewById(R.id.text__first_price2) ).setText(loadTask.fragment.maskedPrices.get(loadTask.fragment.index));
									 ( (TextView) loadTask.fragment.rootView.findViewById(R.id.text_first_label2) ).setText((loadTask.fragment.index+1)+" / "+loadTask.fragment.projectNames.size());
									 bitmap =null;

									 System.gc();
							
							}
								}else{
									 Bitmap bitmap = 
									loadTask.fragment.getCurrentBitmap();
									
										 if(bitmap!=null)
										 {      
												 int bitmapHeight=(int) (float) ( MyActivity.screenWidth*240/	300);
												 bitmapHeight=	MyActivity.screenWidth/3;
												 Bitmap.createScaledBitmap(bitmap,  MyActivity.screenWidth/3, bitmapHeight, false);
												 
												 ( (ImageView) loadTask.fragment.rootView.findViewById(R.id.img_first_logo) ).setImageBitmap(bitmap);
												 ( (TextView) loadTask.fragment.rootView.findViewById(R.id.text__first_projectname) ).setText(loadTask.fragment.productNames.get(loadTask.fragment.index));
												 ( (TextView) loadTask.fragment.rootView.findViewById(R.id.text__first_projecttype) ).setText(loadTask.fragment.displayTypes.get(loadTask.fragment.index));
												 ( (TextView) loadTask.fragment.rootView.findViewById(R.id.text__first_price) ).setText(loadTask.fragment.maskedPrices.get(loadTask.fragment.index));
												 ( (TextView) loadTask.fragment.rootView.findViewById(R.id.text_first_label) ).setText((loadTask.fragment.index+1)+" / "+loadTask.fragment.projectNames.size());
												bitmap =null;
											 
												 System.gc();

								    		
										}
								    		}
								 	
                  ( (RelativeLayout) loadTask.fragment.rootView.findViewById(R.id.rl_first_label) ).setVisibility(View.VISIBLE);
            	
      				( (ViewFlipper) loadTask.fragment.rootView.findViewById(R.id.ViewFlipper02) ).showPrevious();
                	  
            	  }else
            	  {
            		  ( (RelativeLayout) loadTask.fragment.rootView.findViewById(R.id.rl_first_label) ).setVisibility(View.GONE);

            	  }
		}

}
