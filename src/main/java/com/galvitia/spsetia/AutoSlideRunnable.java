/*
 * Runs on the UI thread to advance the banner by one step; SlideshowThread posts it every fifth
 * tick while auto-sliding is active. It moves the host's index forward with wraparound. It then
 * draws the newly current bitmap, scaled to screen width, into whichever of the two flipper image
 * views the parity test picks. Finally it plays the left-slide animations and shows the flipper's
 * next child. Any exception falls back to the default images and clears the cached splash data.
 */
package com.galvitia.spsetia;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;

class AutoSlideRunnable implements Runnable {
	
	/**
	 * Thread that posted this runnable; its host fragment supplies the index, bitmaps and views.
	 */
	final SlideshowThread owner;
	
	AutoSlideRunnable(SlideshowThread slideshowThread){
		owner = slideshowThread;
	}
	
	@Override
	public void run(){
		
		Bitmap evenBitmap;
	    int targetheight;
	    Bitmap oddBitmap;
                        
        try{
        	
        	Animation animOut;
    		Animation animIn;
        	
            // At the last index resetIndex is called instead of advanceIndex, so this code never
            // pushes the index past getBitmapCount() - 1.
            if(owner.host.getCurrentIndex() < owner.host.getBitmapCount() - 1) {
            	owner.host.advanceIndex();
                
            } else if(owner.host.getCurrentIndex() == owner.host.getBitmapCount() - 1) {
            	owner.host.resetIndex();
            }
            
            // An even displayed child gets its bitmap put into img_bg2 and an odd one into img_bg,
            // before showNext switches children.
            if (((ViewFlipper) owner.host.rootView.findViewById(R.id.ViewFlipper01)).getDisplayedChild() % 2 == 0){
            	evenBitmap = owner.host.getCurrentBitmap();
            	
            	if (evenBitmap != null){
                	
					// Integer height that keeps the aspect ratio at screen width. Width 720 and a
					// 1000x1500 bitmap give 720*100*1500/1000/100 = 1080, and both sides then get
					// 15 extra pixels.
					targetheight = MyActivity.screenWidth * 100 * evenBitmap.getHeight() / evenBitmap.getWidth() / 100;
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(evenBitmap, MyActivity.screenWidth + 15, targetheight + 15, false);												
					((ImageView) owner.host.rootView.findViewById(R.id.img_bg2)).setImageBitmap(scaledBitmap);
					
					System.gc();
                }									
				
				System.gc();
				
        	} else {
        		
        		oddBitmap = owner.host.getCurrentBitmap();
        		
        		if (oddBitmap != null){
                			                    															
					targetheight = MyActivity.screenWidth * 100 * oddBitmap.getHeight() / oddBitmap.getWidth() / 100;
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(oddBitmap, MyActivity.screenWidth + 15, targetheight + 15, false);												
					((ImageView) owner.host.rootView.findViewById(R.id.img_bg)).setImageBitmap(scaledBitmap);
					
					System.gc();
                }
				
        		System.gc();
    		}
            
            animOut = AnimationUtils.loadAnimation(owner.host.getActivity(), R.anim.slide_left_out);
            animOut.setAnimationListener(new AutoSlideLeftOutListener(this));	                        
            animIn = AnimationUtils.loadAnimation(owner.host.getActivity(), R.anim.slide_left_in);
            animIn.setAnimationListener(new AutoSlideLeftOutListener(this));
            
        	((ViewFlipper) owner.host.rootView.findViewById(R.id.ViewFlipper01)).setInAnimation(animIn);
        	((ViewFlipper) owner.host.rootView.findViewById(R.id.ViewFlipper01)).setOutAnimation(animOut);
        	((ViewFlipper) owner.host.rootView.findViewById(R.id.ViewFlipper01)).showNext();  
        	
        	
        }
        catch(Exception e)
        {
        	
        	// Any failure above restores the default images, empties the splash table and sets the
        	// network status to "0".
        	owner.host.loadDefaultImages();
			MyActivity.dbHelper.deleteAll(MyActivity.dbHelper.getSplashTable());
			MyActivity.networkHelper.setStatus("0");
			
        } 
	}
}
