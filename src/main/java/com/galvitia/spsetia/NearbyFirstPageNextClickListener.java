/*
 * Advances the nearby slideshow one item per click and keeps the flipper's two alternating pages
 * in step with that item. The fragment's single index is moved first, then read by field to pick
 * entries from bitmaps, productNames, displayTypes and maskedPrices, which must stay aligned with
 * each other, while projectNames only gives the total shown in the counter. One of two view sets,
 * picked by the parity of ViewFlipper02's displayed child, gets the content, and only then are the
 * animations set and showNext called.
 */
package com.galvitia.spsetia;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;

/**
 * Runs the same steps as the next-slide click. It moves forward through the list and flips forward
 * with left-slide animations.
 */
class NearbyFirstPageNextClickListener implements View.OnClickListener {
	
    /**
     * Owner of the index, the parallel lists and rootView; every click both reads and changes this
     * shared state.
     */
    final PropertyFragment fragment; 
    NearbyFirstPageNextClickListener(PropertyFragment fragment){
    	this.fragment = fragment;
    }
    
	/**
	 * Android delivers click callbacks on the UI thread, which the findViewById and setText calls
	 * below need.
	 */
	@Override
	public void onClick(View v) {
		// An empty bitmap list makes the click a no-op.
		if(fragment.bitmaps.size()>0){
			// Wraps past the end: with 5 bitmaps, index 4 resets to 0.
			if(fragment.getIndex() < fragment.getBitmapCount() - 1){
				
				// The index moves before any view is filled, because the fill reads fragment.index
				// directly rather than a value saved here.
				fragment.nextIndex();
				
			}else if(fragment.getIndex() == fragment.getBitmapCount() - 1){
				
				
				fragment.resetIndex();
			}
			//check which view is in front
		
			if(((ViewFlipper)fragment.rootView.findViewById(R.id.ViewFlipper02)).getDisplayedChild()%2 == 0){
				//view 1
				final Bitmap logo = fragment.getCurrentBitmap();
				// Even displayed child: the views suffixed 2 get the content, and the odd branch
				// fills the unsuffixed set. A null current bitmap leaves images and texts as they
				// were, yet the flipper still advances.
				if(null != logo){
		    		
		    		int intmyheight = (int)(240 *MyActivity.screenWidth/300);
		    		Bitmap resized = Bitmap.createScaledBitmap(logo, MyActivity.screenWidth/3, MyActivity.screenWidth/3, false);
		    		((ImageView)fragment.rootView.findViewById(R.id.img_first_logo2)).setImageBitmap(logo);
		    		((TextView)fragment.rootView.findViewById(R.id.text__first_projectname2)).setText(fragment.productNames.get(fragment.index));
		    		((TextView)fragment.rootView.findViewById(R.id.text__first_projecttype2)).setText(fragment.displayTypes.get(fragment.index));
		    		((TextView)fragment.rootView.findViewById(R.id.text__first_price2)).setText(fragment.maskedPrices.get(fragment.index));
		    		// The counter is 1-based and its total comes from projectNames, e.g. index 2
		    		// of 6 shows "3 / 6". Every list read here must have an entry at index.
		    		int index = fragment.index + 1;
		    		((TextView)fragment.rootView.findViewById(R.id.text_first_label2)).setText(index + " / " + fragment.projectNames.size());
					// System.gc() is only a hint that the runtime may ignore.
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

		    // Out and in animations are attached right before showNext so this flip uses them.
		    Animation slideOut = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_left_out);
			// The listeners on both animations have empty bodies, so nothing runs when a slide
			// starts, repeats or ends; the flip relies on the ViewFlipper alone.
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
			
			// Each click loads fresh Animation objects from resources and installs them, replacing
			// whatever pair the flipper held before, such as the right-slide pair set by the
			// previous-slide listeners.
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
			
		}//if
	}//on click
	
}//NearbyFirstPageNextClickListener
