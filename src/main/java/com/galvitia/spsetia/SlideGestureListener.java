/*
 * Turns flings on the slide ViewFlipper into stepping through the fragment's slides with
 * wrap-around, and a single tap into starting NearbyActivity with the current slide's data. A
 * fling first moves fragment.index. It then writes the bitmap, name, type, price and "n / total"
 * counter into one of two widget sets chosen by the parity of the displayed child. Finally it sets
 * the slide animations and steps the flipper. All reads go through shared fragment state, so every
 * parallel list must hold an entry at each index the bitmaps allow.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;

/**
 * Handles horizontal flings on the slide flipper and opens the detail screen on a single tap. Both
 * use fragment.index to pick entries from the fragment's parallel lists.
 */
class SlideGestureListener extends GestureDetector.SimpleOnGestureListener {

	protected MotionEvent lastEvent = null;
	final PropertyFragment fragment; 
    SlideGestureListener(PropertyFragment fragment){
    	this.fragment = fragment;
    }

	@Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A gesture that drifts more than 250 px vertically between down and up is dropped before
		// any index change.
		if (Math.abs(e1.getY() - e2.getY()) > 250)
            return false; //reject the fling	
		
		// A rightward swipe needs more than 120 px of travel and over 200 px/s horizontal speed,
		// and steps back one slide. With no bitmaps, neither the index nor the flipper moves.
		if (e2.getX() -e1.getX() > 120 && Math.abs(velocityX) > 200) {
			if(fragment.bitmaps.size()>0){

				
				// Steps back with wrap-around: at index 0 setIndexToLast is called, otherwise
				// previousIndex.
				if(fragment.getIndex() >0){
					
					fragment.previousIndex();
					
				}else if(fragment.getIndex() <= 0){
					
					
					fragment.setIndexToLast();
				}
				// The displayed child's parity picks which widget set is filled: an even child
				// writes the ids ending in 2, an odd child the plain ids. If the flipper holds two
				// children, each step flips the parity, so consecutive flings alternate between
				// the two sets.
				if(((ViewFlipper)fragment.rootView.findViewById(R.id.ViewFlipper02)).getDisplayedChild()%2 == 0){
					//view 1
					final Bitmap logo = fragment.getCurrentBitmap();
					// A null bitmap at the new index leaves both widget sets untouched. The index
					// has already moved, and the flipper still steps below.
					if(null != logo){
			    		
			    		int intmyheight = (int)(240 *MyActivity.screenWidth/300);
			    		Bitmap resized = Bitmap.createScaledBitmap(logo, MyActivity.screenWidth/3, MyActivity.screenWidth/3, false);
			    		((ImageView)fragment.rootView.findViewById(R.id.img_first_logo2)).setImageBitmap(logo);
			    		((TextView)fragment.rootView.findViewById(R.id.text__first_projectname2)).setText(fragment.productNames.get(fragment.index));
			    		((TextView)fragment.rootView.findViewById(R.id.text__first_projecttype2)).setText(fragment.displayTypes.get(fragment.index));
			    		((TextView)fragment.rootView.findViewById(R.id.text__first_price2)).setText(fragment.maskedPrices.get(fragment.index));
			    		// The counter is 1-based: index 0 with five project names reads "1 / 5".
			    		// The total comes from projectNames, not from the bitmap list.
			    		int index = fragment.index + 1;
			    		((TextView)fragment.rootView.findViewById(R.id.text_first_label2)).setText(index + " / " + fragment.projectNames.size());
						System.gc();	
					}
				}else{

					//view 2
					final Bitmap logo = fragment.getCurrentBitmap();
					if(null != logo){
			    		
			    		int intmyheight = (int)(240 *MyActivity.screenWidth/300);
			    		Bitmap resized = Bitmap.createScaledBitmap(logo, MyActivity.screenWidth/3, MyActivity.screenWidth/3, false);
			    		((ImageView)fragment.rootView.findViewById(R.id.img_first_logo)).setImageBitmap(logo);
			    		((TextView)fragment.rootView.findViewById(R.id.text__first_projectname)).setText(fragment.productNames.get(fragment.index));
			    		((TextView)fragment.rootView.findViewById(R.id.text__first_projecttype)).setText(fragment.displayTypes.get(fragment.index));
			    		((TextView)fragment.rootView.findViewById(R.id.text__first_price)).setText(fragment.maskedPrices.get(fragment.index));
			    		int index = fragment.index + 1;
			    		((TextView)fragment.rootView.findViewById(R.id.text_first_label)).setText(index + " / " + fragment.projectNames.size());
						System.gc();	
					}
				}
			    // Both animations are set before showPrevious because ViewFlipper plays the in and
			    // out animations it holds at the moment it changes child. The attached listeners
			    // have empty bodies.
			    Animation slideOut = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_right_out);
				slideOut.setAnimationListener(
						new Animation.AnimationListener(){

							@Override
							public void onAnimationEnd(Animation arg0) {
								
							}

							@Override
							public void onAnimationRepeat(Animation arg0) {
								
							}

							@Override
							public void onAnimationStart(Animation arg0) {
								
							}
						
				});	
			
				Animation slideIn = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_right_in);
				slideIn.setAnimationListener(
						new Animation.AnimationListener(){
							@Override
							public void onAnimationEnd(Animation arg0) {
				
							}
							
							@Override
							public void onAnimationRepeat(Animation arg0) {
							}
							
							@Override
							public void onAnimationStart(Animation arg0) {
							
							}
						
				});
				
				((ViewFlipper)fragment.rootView.findViewById(R.id.ViewFlipper02)).setInAnimation(slideIn);
				((ViewFlipper)fragment.rootView.findViewById(R.id.ViewFlipper02)).setOutAnimation(slideOut);
				((ViewFlipper)fragment.rootView.findViewById(R.id.ViewFlipper02)).showPrevious();
			}
			} else if (e1.getX() -e2.getX()> 120 && Math.abs(velocityX) > 200) {
				
				// A leftward swipe uses the same thresholds mirrored. It steps forward and, at
				// getBitmapCount() - 1, wraps back through resetIndex. An index already past
				// getBitmapCount() - 1 matches neither branch and is left unchanged.
				if(fragment.bitmaps.size()>0){
					if(fragment.getIndex() < fragment.getBitmapCount() - 1){
						
						fragment.nextIndex();
						
					}else if(fragment.getIndex() == fragment.getBitmapCount() - 1){
						
						
						fragment.resetIndex();
					}
					// Same fill rule as above. productNames, displayTypes and maskedPrices must
					// all have an entry at index.
					if(((ViewFlipper)fragment.rootView.findViewById(R.id.ViewFlipper02)).getDisplayedChild()%2 == 0){
						//view 1
						final Bitmap logo = fragment.getCurrentBitmap();
						if(null != logo){
			    		
			    		int intmyheight = (int)(240 *MyActivity.screenWidth/300);
			    		Bitmap resized = Bitmap.createScaledBitmap(logo, MyActivity.screenWidth/3, MyActivity.screenWidth/3, false);
			    		((ImageView)fragment.rootView.findViewById(R.id.img_first_logo2)).setImageBitmap(logo);
			    		((TextView)fragment.rootView.findViewById(R.id.text__first_projectname2)).setText(fragment.productNames.get(fragment.index));
			    		((TextView)fragment.rootView.findViewById(R.id.text__first_projecttype2)).setText(fragment.displayTypes.get(fragment.index));
			    		((TextView)fragment.rootView.findViewById(R.id.text__first_price2)).setText(fragment.maskedPrices.get(fragment.index));
			    		int index = fragment.index + 1;
			    		((TextView)fragment.rootView.findViewById(R.id.text_first_label2)).setText(index + " / " + fragment.projectNames.size());
						System.gc();	
						}
					}else{

						//view 2
						final Bitmap logo = fragment.getCurrentBitmap();
						if(null != logo){
			    		
			    		int intmyheight = (int)(240 *MyActivity.screenWidth/300);
			    		Bitmap resized = Bitmap.createScaledBitmap(logo, MyActivity.screenWidth/3, MyActivity.screenWidth/3, false);
			    		((ImageView)fragment.rootView.findViewById(R.id.img_first_logo)).setImageBitmap(logo);
			    		((TextView)fragment.rootView.findViewById(R.id.text__first_projectname)).setText(fragment.productNames.get(fragment.index));
			    		((TextView)fragment.rootView.findViewById(R.id.text__first_projecttype)).setText(fragment.displayTypes.get(fragment.index));
			    		((TextView)fragment.rootView.findViewById(R.id.text__first_price)).setText(fragment.maskedPrices.get(fragment.index));
			    		int index = fragment.index + 1;
			    		((TextView)fragment.rootView.findViewById(R.id.text_first_label)).setText(index + " / " + fragment.projectNames.size());
						System.gc();
						}
					}
						
					// Mirrors the right-swipe block, using the slide_left animations and showNext
					// instead of showPrevious.
					Animation slideOut = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_left_out);
					slideOut.setAnimationListener(
						new Animation.AnimationListener(){

							@Override
							public void onAnimationEnd(Animation arg0) {
							}
	
							@Override
							public void onAnimationRepeat(Animation arg0) {
							}
	
							@Override
							public void onAnimationStart(Animation arg0) {
								
							}
						
					});	
				
					Animation slideIn = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_left_in);
					slideIn.setAnimationListener(
						new Animation.AnimationListener(){
						@Override
						public void onAnimationEnd(Animation arg0) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animation arg0) {
							
						}
						
						@Override
						public void onAnimationStart(Animation arg0) {
							
						}
					
					});

					((ViewFlipper)fragment.rootView.findViewById(R.id.ViewFlipper02)).setInAnimation(slideIn);
					((ViewFlipper)fragment.rootView.findViewById(R.id.ViewFlipper02)).setOutAnimation(slideOut);
					((ViewFlipper)fragment.rootView.findViewById(R.id.ViewFlipper02)).showNext();
				}
    		}
		// SimpleOnGestureListener.onFling returns false, so this method returns false on every
		// path, whether the fling was handled or not.
		return super.onFling(e1, e2, velocityX, velocityY);
    }
		

	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
 		// Copies every field of the current slide into extras. Each list read below must have an
 		// entry at index, or get throws IndexOutOfBoundsException.
 		Bundle bundle = new Bundle();
 		// The "type" and "distance" entries are fixed values. The rest come from lists indexed by
 		// fragment.index, and several of these are different fields from those the fling reads:
 		// projectNameList, displayTypeList and priceTexts.
 		bundle.putString("type", "property");
	    bundle.putString("id", fragment.productIdList.get(fragment.index));
	    bundle.putString("productname", fragment.productNames.get(fragment.index));
	    bundle.putString("projectname", fragment.projectNameList.get(fragment.index));
	    bundle.putString("distance", "");
	    bundle.putString("minprice", fragment.minPrices.get(fragment.index));
	    bundle.putString("maxprice", fragment.maxPrices.get(fragment.index));
	    bundle.putString("maskedPrice", fragment.priceTexts.get(fragment.index));
	    bundle.putString("productTypeName", fragment.productTypeNames.get(fragment.index));
	    bundle.putString("displayProductType", fragment.displayTypeList.get(fragment.index));
	    bundle.putString("landAreaSize",fragment.landAreaSizes.get(fragment.index));
	    bundle.putString("builtUp",fragment.builtUpAreas.get(fragment.index));
	    bundle.putString("totalUnit", fragment.totalUnits.get(fragment.index));
	    bundle.putString("feature_MobileApp", fragment.mobileAppFeatures.get(fragment.index));
	    bundle.putString("featuredProductLabelId", fragment.featuredLabelIds.get(fragment.index));
	    bundle.putString("imageurl", fragment.thumbnailUrls.get(fragment.index));
	    bundle.putString("contactNo",fragment.contactNumbers.get(fragment.index));
	    bundle.putString("latitude", fragment.latitudes.get(fragment.index));
	    bundle.putString("longitude", fragment.longitudes.get(fragment.index));
	    bundle.putString("videoLink", fragment.videoLinks.get(fragment.index));
	    bundle.putString("videoCoverImage", fragment.videoCoverImages.get(fragment.index));
	    bundle.putString("productGalleryBo", fragment.galleryJsons.get(fragment.index));
	    bundle.putString("productFloorPlanBo", fragment.floorPlanJsons.get(fragment.index));
	    bundle.putString("price", fragment.priceLabels.get(fragment.index));
	    bundle.putString("ProjectLocationName", fragment.locationNames.get(fragment.index));
	    bundle.putString("currency", fragment.currencies.get(fragment.index));

 		// getActivity returns null while the fragment is detached, so a tap needs the fragment
 		// attached to an activity.
 		Intent intent = new Intent(fragment.getActivity(), NearbyActivity.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
		
	    // Returns SimpleOnGestureListener's default false after the activity has already been
	    // started.
	    return super.onSingleTapUp(e);
	}
	

	
}//end class SlideGestureListener
