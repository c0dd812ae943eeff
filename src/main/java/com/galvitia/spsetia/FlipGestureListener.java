/*
 * Gesture handler for the home banner: horizontal flings step through the host fragment's bitmaps,
 * and taps either open the image in the zoom view or launch its web link. A right fling moves to
 * the previous bitmap and a left fling to the next, each wrapping around. Each writes the scaled
 * bitmap into one of two image views, then animates the ViewFlipper. Every handled fling clears
 * zoomDismissed and a confirmed single tap sets it; SlideshowThread auto-slides only while that
 * flag is false. The animation listeners created here refresh the page indicator when each slide
 * animation ends.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import api.ZoomableImageView;

import com.galvitia.sp_setia.R;

class FlipGestureListener extends GestureDetector.SimpleOnGestureListener {
		
		/**
		 * Fragment whose index, bitmap list, link list and root view all the steps below read and
		 * change.
		 */
		final HomeFragment host;
		
		FlipGestureListener(HomeFragment home){
			host = home;
		}
		
		protected MotionEvent lastEvent = null;
        @Override
        public boolean onFling(final MotionEvent startEvent,
                        final MotionEvent endEvent, final float velocityX,
                        final float velocityY) {
                
	            // Flings with more than 250 pixels of vertical travel are not treated as swipes
	            // and are reported as unhandled.
	            if(Math.abs(startEvent.getY() - endEvent.getY()) > 250) {
	            	return false;
	            }
	
	            Bitmap evenBitmap;
	            int targetheight;
	            Bitmap oddBitmap;
	            
	            // Finger moved right by over 120 pixels at over 200 pixels per second: step back
	            // to the previous image.
	            if(endEvent.getX() - startEvent.getX() > 120
	                            && Math.abs(velocityX) > 200) {
	            	                    	
                    // With no bitmaps loaded, the fling does nothing besides returning the default
                    // result.
                    if (host.bitmaps.size() > 0){
                    	
                    	// Clearing the flag lets SlideshowThread resume posting automatic slides.
                    	host.zoomDismissed = false;
                    	
                    	// Any exception in this block is swallowed, so the index may have moved
                    	// without the flipper changing.
                    	try{
                    		Animation animOut;
                    		Animation animIn;
	                        // At index 0 or below, moveToLastIndex is called, so going back from
	                        // the first image wraps to the last.
	                        if(host.getCurrentIndex() > 0) {
	                        	host.retreatIndex();
		                        
	                        } else if(host.getCurrentIndex() <= 0) {
	                        	host.moveToLastIndex();
	                        }
	                        
	                        
	                        // The parity of the displayed child picks the target view, matching
	                        // AutoSlideRunnable: even uses img_bg2, odd uses img_bg.
	                        if (((ViewFlipper) host.rootView.findViewById(R.id.ViewFlipper01)).getDisplayedChild() % 2 == 0){
	                        	evenBitmap = host.getCurrentBitmap();
	                        	
	                        	if (evenBitmap != null){
			                    			                    														
									// Height for a screen-width image kept in proportion, in
									// integer math. Width 1080 and an 800x600 bitmap give
									// 1080*100*600/800/100 = 810, and 15 pixels are then added to
									// each side.
									targetheight = MyActivity.screenWidth * 100 * evenBitmap.getHeight() / evenBitmap.getWidth() / 100;
									Bitmap scaledBitmap = Bitmap.createScaledBitmap(evenBitmap, MyActivity.screenWidth + 15, targetheight + 15, false);												
									((ImageView) host.rootView.findViewById(R.id.img_bg2)).setImageBitmap(scaledBitmap);
									
									System.gc();
			                    }									
								
								System.gc();
								
	                    	} else {
	                    		
	                    		oddBitmap = host.getCurrentBitmap();
	                    		
	                    		if (oddBitmap != null){
			                    			                    															
									targetheight = MyActivity.screenWidth * 100 * oddBitmap.getHeight() / oddBitmap.getWidth() / 100;
									Bitmap scaledBitmap = Bitmap.createScaledBitmap(oddBitmap, MyActivity.screenWidth + 15, targetheight + 15, false);												
									((ImageView) host.rootView.findViewById(R.id.img_bg)).setImageBitmap(scaledBitmap);
									
									System.gc();
			                    }
								
	                    		System.gc();
	                		}
	                        
	                    	// Right-slide animations; both listeners refresh the page indicator
	                    	// when their animation ends.
	                    	animOut = AnimationUtils.loadAnimation(host.getActivity(), R.anim.slide_right_out);
	                    	animOut.setAnimationListener(new SlideRightOutListener(this));	                        
	                        animIn = AnimationUtils.loadAnimation(host.getActivity(), R.anim.slide_right_in);
	                        animIn.setAnimationListener(new SlideRightInListener(this));
	                        
	                    	((ViewFlipper) host.rootView.findViewById(R.id.ViewFlipper01)).setInAnimation(animIn);
	                    	((ViewFlipper) host.rootView.findViewById(R.id.ViewFlipper01)).setOutAnimation(animOut);
	                    	((ViewFlipper) host.rootView.findViewById(R.id.ViewFlipper01)).showPrevious();    
	                    	
	                        
	                    	
                    	}
	                    catch(Exception e){
	                    	
	                    }
                    }
	            	
                    
	
	            } else if(startEvent.getX() - endEvent.getX() > 120
	                            && Math.abs(velocityX) > 200) {
	            	                    	
                    // Finger moved left by over 120 pixels at over 200 pixels per second: step
                    // forward, handled only when bitmaps exist.
                    if (host.bitmaps.size() > 0){
                    	
                    	host.zoomDismissed = false;
                    	
                    	// Exceptions are swallowed here as in the right-swipe branch.
                    	try{
                    		Animation animOut;
                    		Animation animIn;
	                        // At the last index resetIndex is called instead, so stepping past the
	                        // final image wraps around.
	                        if(host.getCurrentIndex() < host.getBitmapCount() - 1) {
	                        	host.advanceIndex();
		                        
	                        } else if(host.getCurrentIndex() == host.getBitmapCount() - 1) {
	                        	host.resetIndex();
	                        }
	                        
	                        
	                        // Same parity choice of target view as in the right-swipe branch.
	                        if (((ViewFlipper) host.rootView.findViewById(R.id.ViewFlipper01)).getDisplayedChild() % 2 == 0){
	                        	evenBitmap = host.getCurrentBitmap();
	                        	
	                        	if (evenBitmap != null){
			                    			                    														
									targetheight = MyActivity.screenWidth * 100 * evenBitmap.getHeight() / evenBitmap.getWidth() / 100;
									Bitmap scaledBitmap = Bitmap.createScaledBitmap(evenBitmap, MyActivity.screenWidth + 15, targetheight + 15, false);												
									((ImageView) host.rootView.findViewById(R.id.img_bg2)).setImageBitmap(scaledBitmap);
									
									System.gc();
			                    }									
								
								System.gc();
								
	                    	} else {
	                    		
	                    		oddBitmap = host.getCurrentBitmap();
	                    		
	                    		if (oddBitmap != null){
			                    			                    															
									targetheight = MyActivity.screenWidth * 100 * oddBitmap.getHeight() / oddBitmap.getWidth() / 100;
									Bitmap scaledBitmap = Bitmap.createScaledBitmap(oddBitmap, MyActivity.screenWidth + 15, targetheight + 15, false);												
									((ImageView) host.rootView.findViewById(R.id.img_bg)).setImageBitmap(scaledBitmap);
									
									System.gc();
			                    }
								
	                    		System.gc();
	                		}
	                        
	                        
	                        
	                        // Left-slide animations. The out listener is FlipLeftOutListener and
	                        // the in listener is the same class the right swipe uses; both only
	                        // refresh the page indicator.
	                        animOut = AnimationUtils.loadAnimation(host.getActivity(), R.anim.slide_left_out);
	                        animOut.setAnimationListener(new FlipLeftOutListener(this));	                        
	                        animIn = AnimationUtils.loadAnimation(host.getActivity(), R.anim.slide_left_in);
	                        animIn.setAnimationListener(new SlideRightInListener(this));
	                        
	                    	((ViewFlipper) host.rootView.findViewById(R.id.ViewFlipper01)).setInAnimation(animIn);
	                    	((ViewFlipper) host.rootView.findViewById(R.id.ViewFlipper01)).setOutAnimation(animOut);
	                    	((ViewFlipper) host.rootView.findViewById(R.id.ViewFlipper01)).showNext();  
	                    	
                    	}
	                    catch(Exception e){
	                    	
	                    }
                    }	            	
	            }
	            // SimpleOnGestureListener's default returns false, so a fling is never reported as
	            // consumed.
	            return super.onFling(startEvent, endEvent, velocityX, velocityY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
          
            // Double taps are left unconsumed.
            return false;
        }
        
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
                        	
        	// Setting the flag stops SlideshowThread from posting automatic slides until the next
        	// handled fling clears it.
        	host.zoomDismissed = true;        	
        	        	
        	// Without any links, every tap opens the current bitmap in the zoom view.
        	if (host.weblinks.size() > 0){
        		
        		// An empty or "0" link at the current index counts as no link, so the tap zooms
        		// instead of browsing.
        		if(host.weblinks.get(host.currentIndex).toString().equals("") || host.weblinks.get(host.currentIndex).toString().equals("0"))
        		{
        			((ZoomableImageView) host.rootView.findViewById(R.id.img_zoom)).setImageBitmap(host.getCurrentBitmap());
        			
	        		host.showZoomImage();
	        		
	                // A hidden zoom view is shown starting at alpha 0.
	                if(((ZoomableImageView) host.rootView.findViewById(R.id.img_zoom)).getVisibility() != View.VISIBLE) {
	                	((ZoomableImageView) host.rootView.findViewById(R.id.img_zoom)).setImageBitmap(host.getCurrentBitmap());      	        	        	
	    	        	((ZoomableImageView) host.rootView.findViewById(R.id.img_zoom)).setAlpha(0.0f);    
	    	        	((ZoomableImageView) host.rootView.findViewById(R.id.img_zoom)).setVisibility(View.VISIBLE);
	                }
        		}
        		else
        		{
        			// Links open only when the network helper reports a connection; otherwise an
        			// alert is shown.
        			if (MyActivity.networkHelper.isNetworkAvailable()){
        				
        				String weburl;	        				
        				
        				if (host.weblinks.get(host.currentIndex).toString().indexOf("https://") >= 0
        						|| host.weblinks.get(host.currentIndex).toString().indexOf("http://") >= 0){
        					
        					weburl = host.weblinks.get(host.currentIndex).toString();
            				
                			Log.v("INFO", "web url = " + weburl);    
                			
                			Intent httpIntent = new Intent(Intent.ACTION_VIEW);
                			httpIntent.setData(Uri.parse(weburl));
                			// ACTION_VIEW with the URI lets the system choose an activity that can
                			// view it.
                			host.startActivity(httpIntent);	        					
        				} else {
        					weburl = "http://" + host.weblinks.get(host.currentIndex).toString();
	        					                			
	            			Log.v("INFO", "web url = " + weburl);    
	            			
	            			Intent httpIntent = new Intent(Intent.ACTION_VIEW);
	            			httpIntent.setData(Uri.parse(weburl));
	            			host.startActivity(httpIntent);	        					
        				}
        				
            			
        			} else {
        				// Offline: a one-button alert whose button just dismisses it.
        				AlertDialog.Builder alertDialog = new AlertDialog.Builder(host.getActivity());
        				alertDialog.setTitle("Alert");
        				alertDialog.setMessage("Unable to connect to server. Please ensure network connection is available and try again later.");	        									        		   	    		        		        
        				alertDialog.setPositiveButton("Ok", new DismissDialogListener(this));
        				alertDialog.show();
        			}
        		}
        		
            } else {
            	((ZoomableImageView) host.rootView.findViewById(R.id.img_zoom)).setImageBitmap(host.getCurrentBitmap());
            	
        		// Same zoom path as for an empty link.
        		host.showZoomImage();
        		
                if(((ZoomableImageView) host.rootView.findViewById(R.id.img_zoom)).getVisibility() != View.VISIBLE) {
                	((ZoomableImageView) host.rootView.findViewById(R.id.img_zoom)).setImageBitmap(host.getCurrentBitmap());      	        	        	
    	        	((ZoomableImageView) host.rootView.findViewById(R.id.img_zoom)).setAlpha(0.0f);    
    	        	((ZoomableImageView) host.rootView.findViewById(R.id.img_zoom)).setVisibility(View.VISIBLE);
                }
            }
        	
                        
            // Returning false leaves the tap unconsumed, whichever path ran.
            return false;
        }

}
