/*
 * Moves the nearby slideshow back one item per click, using the same fragment state as the
 * next-slide listeners. previousIndex or setIndexToLast changes the shared index, which is then
 * read as fragment.index to pick aligned entries from bitmaps, productNames, displayTypes and
 * maskedPrices, while projectNames supplies only the counter's total. The view set filled depends
 * on the parity of ViewFlipper02's displayed child, checked before showPrevious changes it.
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
  * Shows the previous slide. It steps the index back, wrapping from the first item to the last,
  * fills the incoming page and animates the flipper.
  */
 class NearbyFirstPagePrevClickListener implements android.view.View.OnClickListener{
      /**
       * Source of the index, the parallel lists and rootView that each click reads and changes.
       */
      final PropertyFragment fragment;
    NearbyFirstPagePrevClickListener(PropertyFragment fragment)
    {
    	this.fragment=fragment;
    }

		@Override
		public void onClick(View v) {
			
			// With no bitmaps loaded, the click does nothing.
			if(fragment.bitmaps.size()>0)
			{
				// Any index of 0 or below, negatives included, is handed to setIndexToLast instead
				// of being decremented.
				if(fragment.getIndex()>0)
				{
					fragment.previousIndex();
				}else if(fragment.getIndex()<=0)
				{
					fragment.setIndexToLast();
				}
				 
			    
				
				// An even displayed child fills the views with suffix 2; an odd one fills the
				// unsuffixed views.
				int displayedChild= ( (ViewFlipper) fragment.rootView.findViewById(R.id.ViewFlipper02) ).getDisplayedChild();
				
				if(displayedChild%2==0)
				{
					// The label shows index+1 over projectNames.size(), so index 0 of 5
					// reads "1 / 5".
					Bitmap bitmap = fragment.getCurrentBitmap();
			
						 // A null current bitmap also skips the four text updates, yet the flipper
						 // below still moves back, so the incoming page keeps whatever it showed
						 // last.
						 if(bitmap!=null)
						 {
						 // This first value is overwritten. For a 720-pixel-wide screen the scaled
						 // size is 240 by 240.
						 int bitmapHeight=(int) (float) ( MyActivity.screenWidth*240/	300);
						 bitmapHeight=	MyActivity.screenWidth/3;
						 Bitmap.createScaledBitmap(bitmap,  MyActivity.screenWidth/3, bitmapHeight, false);
						 ( (ImageView) fragment.rootView.findViewById(R.id.img_first_logo2) ).setImageBitmap(bitmap);
						 ( (TextView) fragment.rootView.findViewById(R.id.text__first_projectname2) ).setText(fragment.productNames.get(fragment.index));
						 ( (TextView) fragment.rootView.findViewById(R.id.text__first_projecttype2) ).setText(fragment.displayTypes.get(fragment.index));
						 ( (TextView) fragment.rootView.findViewById(R.id.text__first_price2) ).setText(fragment.maskedPrices.get(fragment.index));
						 ( (TextView) fragment.rootView.findViewById(R.id.text_first_label2) ).setText((fragment.index+1)+" / "+fragment.projectNames.size());
						 // Dropping the local reference does not free the bitmap while the
						 // ImageView holds it.
						 bitmap =null;
						 // Only a hint to the runtime, which may skip the collection.
						 System.gc();
						 
						 }
				}else{
					Bitmap bitmap = fragment.getCurrentBitmap();
		
					 // Mirror of the even branch writing into the unsuffixed views, with the same
					 // null skip and the same 1-based counter.
					 if(bitmap!=null)
					 {
						 int bitmapHeight=(int) (float) ( MyActivity.screenWidth*240/	300);
						 bitmapHeight=	MyActivity.screenWidth/3;
						 Bitmap.createScaledBitmap(bitmap,  MyActivity.screenWidth/3, bitmapHeight, false);
						 ( (ImageView) fragment.rootView.findViewById(R.id.img_first_logo) ).setImageBitmap(bitmap);
						 ( (TextView) fragment.rootView.findViewById(R.id.text__first_projectname) ).setText(fragment.productNames.get(fragment.index));
						 ( (TextView) fragment.rootView.findViewById(R.id.text__first_projecttype) ).setText(fragment.displayTypes.get(fragment.index));
						 ( (TextView) fragment.rootView.findViewById(R.id.text__first_price) ).setText(fragment.maskedPrices.get(fragment.index));
						 ( (TextView) fragment.rootView.findViewById(R.id.text_first_label) ).setText((fragment.index+1)+" / "+fragment.projectNames.size());
						 bitmap =null;
						 System.gc();
					 }
				}
				        
				
			     
				 // Both animations must be set on the flipper before showPrevious, which plays
				 // them.
				 Animation slide_right_out = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_right_out);
					
					// Empty listener bodies: starting, repeating or ending the slide triggers no
					// extra work.
					slide_right_out.setAnimationListener(new Animation.AnimationListener() { public void onAnimationStart(Animation a) {} public void onAnimationEnd(Animation a) {} public void onAnimationRepeat(Animation a) {} });
					
					// Fresh animations are loaded on each click and replace whatever pair the
					// flipper held, such as the left-slide pair set by the next-slide listeners.
					Animation slide_right_in = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_right_in);
					
					slide_right_in.setAnimationListener(new Animation.AnimationListener() { public void onAnimationStart(Animation a) {} public void onAnimationEnd(Animation a) {} public void onAnimationRepeat(Animation a) {} });

					( (ViewFlipper) fragment.rootView.findViewById(R.id.ViewFlipper02) ).setInAnimation(slide_right_in);
					( (ViewFlipper) fragment.rootView.findViewById(R.id.ViewFlipper02) ).setOutAnimation(slide_right_out);

				 ( (ViewFlipper) fragment.rootView.findViewById(R.id.ViewFlipper02) ).showPrevious();
			}
		}
}
