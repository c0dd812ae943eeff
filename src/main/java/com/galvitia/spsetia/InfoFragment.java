/*
 * Shows the about-us screen: text and an optional image read from the local t_aboutus table, plus
 * menu, search and image-overlay click handlers and a key listener. The image comes from the t_Img
 * cache when present. Otherwise, if the network is up, ImageSaveTask fetches it on a new thread;
 * with no connection the image view stays empty.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

public class InfoFragment extends Fragment {

	/**
	 * Inflated layout; set in onCreateView before bindContent reads any view from it.
	 */
	View rootView;
	/**
	 * Full-size bitmap left unscaled; null until a cached image is decoded.
	 */
	Bitmap thumbnail;
	
	private void bindContent(){
		((ImageView) rootView.findViewById(R.id.img_menu)).setOnClickListener(new AboutUsMenuClickListener(this));
		((ImageView) rootView.findViewById(R.id.img_search)).setOnClickListener(new AboutUsSearchClickListener(this));
		
		String desc;
		String image;		
		Cursor cursor;
		
		// Only the first row of t_aboutus is used; an empty table leaves both the text and the
		// image blank.
		cursor = MyActivity.dbHelper.findAll("t_aboutus");
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			
			desc = cursor.getString(cursor.getColumnIndex("InfoDescription"));
			image = cursor.getString(cursor.getColumnIndex("Image"));
		} else {
			desc = "";
			image = "";
		}				
		cursor.close();
		
		((TextView) rootView.findViewById(R.id.txt_aboutus_description)).setText(desc);
		
		// A blank image path hides the image container altogether.
		if (!image.equals("")){
			((RelativeLayout) rootView.findViewById(R.id.rl_loadimage)).setVisibility(View.VISIBLE);
			loadImage(image, (ImageView) rootView.findViewById(R.id.img_aboutus_description));
			
		} else {
			((RelativeLayout) rootView.findViewById(R.id.rl_loadimage)).setVisibility(View.GONE);
		}
		
		((ImageView) rootView.findViewById(R.id.img_aboutus_description)).setOnClickListener(new ImageOverlayOpener(this));
		
		// The root view must be focusable and focused to receive key events through its
		// OnKeyListener.
		rootView.setFocusable(true);  
		rootView.setFocusableInTouchMode(true);  
		rootView.requestFocus();  
		rootView.setOnKeyListener(new OverlayBackKeyListener(this));
	}
	
	private void loadImage(final String url, final ImageView iv) {
		
		Cursor cursor;
				
		cursor = MyActivity.dbHelper.findByText("t_Img", "ImageURL", url);
		
		// Cache hit: decode and show now. Cache miss: download in the background, and only when
		// online.
		if (cursor.getCount() > 0) {																
					
			cursor.moveToFirst();
			final byte[] imageBytes = cursor.getBlob(cursor.getColumnIndex("ImageData"));
			
			// A row with a null blob leaves the image view unchanged.
			if (imageBytes != null){
    		 							    														
				BitmapFactory.Options options = new BitmapFactory.Options();
			    options.inPurgeable = true;
								
				Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
				// Decoded a second time, so thumbnail is a separate bitmap from bitmap, which is the
				// one scaled for display.
				thumbnail = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
				
				Bitmap placeholder = BitmapFactory.decodeResource(getResources(),R.drawable.thumsnail);
				 			    									
		    	int width = bitmap.getWidth();
		    	int height = bitmap.getHeight();
		    
		    	// Computed in integer math before becoming a float. Screen width 720 and a
		    	// 1200x900 bitmap give 720*100*900/1200/100 = 540.
		    	float calheight = MyActivity.screenWidth * 100 * bitmap.getHeight() / bitmap.getWidth() / 100;
		    	Log.v("INFO", "bitmap height = " + bitmap.getHeight() + " , bitmap width = " + bitmap.getWidth() + " , calheight = " + calheight);
		    	
		    	((RelativeLayout) rootView.findViewById(R.id.rl_loadimage)).setVisibility(View.VISIBLE);
		    		    			    
		    	// Scaled to exactly screen width, with no filtering.
		    	iv.setImageBitmap(Bitmap.createScaledBitmap(bitmap, MyActivity.screenWidth , (int)calheight, false));
		    	
		    	
				System.gc();
				
				
			}
			
		} else {
			if (MyActivity.networkHelper.isNetworkAvailable()) {
				
				new Thread(new ImageSaveTask(this, url, iv)).start();
				
			}
		}
				
		cursor.close();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so no container supplies layout params for the layout's root.
		rootView = inflater.inflate(R.layout.fragment_info, null);
		bindContent();
		return rootView;
	}

	

}
