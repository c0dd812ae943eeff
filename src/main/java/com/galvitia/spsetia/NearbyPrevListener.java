/*
 * Handles the back button of the nearby carousel in NearbyActivity. Once the index has moved, the
 * parity of ViewFlipper02's displayed child selects which of two view sets receives the entry's
 * bitmap, name, type, price and position. It then sets slide-right animations and calls
 * showPrevious. All values come from the activity's lists at nearbyIndex.
 */
package com.galvitia.spsetia;

import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;

/**
 * Moves the nearby-property carousel back by one, wrapping from first to last, and flips ViewFlipper02
 * backward.
 */
class NearbyPrevListener implements OnClickListener
{
	final NearbyActivity activity;
	
	NearbyPrevListener( NearbyActivity activity )
	  {
	    this.activity = activity;
	  }
	
	@Override
	public void onClick(View v) {

		// With no nearby bitmaps, the click does nothing.
		if( activity.nearbyBitmaps.size() > 0 ){


			// Any index above 0 steps back through previousNearby, for example 2 to 1. Index 0 or
			// a negative index goes to setNearbyIndexToLast.
			if (activity.getNearbyIndex() > 0) {
				activity.previousNearby();
			} else if (activity.getNearbyIndex() <= 0) {
				activity.setNearbyIndexToLast();
			}

			// When the displayed child is even, the 2-suffixed views are written, and when it is
			// odd, the plain ones are.
			if (((ViewFlipper) activity.findViewById(R.id.ViewFlipper02))
					.getDisplayedChild() % 2 == 0) {

				// The label lists are read at nearbyIndex, so each must hold at least as many
				// entries as the bitmaps. For index 0 with 4 project names the label reads "1 /
				// 4".
				Bitmap bitmap = activity.getCurrentNearbyBitmap();

				if (bitmap != null) {
					// Truncating integer division: for a 480-wide screen this is 480 * 240 / 300 =
					// 384.
					int h = (int) (float) (MyActivity.screenWidth * 240 / 300);
					// Scales to a square of screenWidth / 3, 160 by 160 on a 480-wide screen; the
					// logo view gets the unscaled bitmap.
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
							MyActivity.screenWidth / 3,
							MyActivity.screenWidth / 3, false);

					((ImageView) activity.findViewById(R.id.img_first_logo2))
							.setImageBitmap(bitmap);

					((TextView) activity.findViewById(R.id.text__first_projectname2))
							.setText(activity.nearbyProductNames.get(activity.nearbyIndex));
					((TextView) activity.findViewById(R.id.text__first_projecttype2))
							.setText(activity.downLabelDisplayTypes
									.get(activity.nearbyIndex));
					((TextView) activity.findViewById(R.id.text__first_price2))
							.setText(activity.downLabelMaskedPrices
									.get(activity.nearbyIndex));
					((TextView) activity.findViewById(R.id.text_first_label2))
							.setText((activity.nearbyIndex + 1) + " / "
									+ activity.downLabelProjectNames.size());

					// This asks the runtime for a collection after the swap, which it may decline.
					System.gc();
				}
			} else {

				// Same writes as the even branch, aimed at the unsuffixed views.
				Bitmap bitmap = activity.getCurrentNearbyBitmap();

				if (bitmap != null) {
					int h = (int) (float) (MyActivity.screenWidth * 240 / 300);
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
							MyActivity.screenWidth / 3,
							MyActivity.screenWidth / 3, false);

					((ImageView) activity.findViewById(R.id.img_first_logo))
							.setImageBitmap(bitmap);

					((TextView) activity.findViewById(R.id.text__first_projectname))
							.setText(activity.nearbyProductNames.get(activity.nearbyIndex));
					((TextView) activity.findViewById(R.id.text__first_projecttype))
							.setText(activity.downLabelDisplayTypes
									.get(activity.nearbyIndex));
					((TextView) activity.findViewById(R.id.text__first_price))
							.setText(activity.downLabelMaskedPrices
									.get(activity.nearbyIndex));
					((TextView) activity.findViewById(R.id.text_first_label))
							.setText((activity.nearbyIndex + 1) + " / "
									+ activity.downLabelProjectNames.size());

					System.gc();
				}

			}

			// slideRightOut and slideRightIn hold the slide_right resources
			// here. Both are set before showPrevious.
			Animation slideRightOut = AnimationUtils.loadAnimation(activity,
					R.anim.slide_right_out);
			slideRightOut.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});
			
			
			// Loads the slide-right-in resource, which becomes the in animation for the backward
			// flip.
			Animation slideRightIn = AnimationUtils.loadAnimation(activity,
					R.anim.slide_right_in);
			
			slideRightIn.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});
			
			((ViewFlipper) activity.findViewById(R.id.ViewFlipper02))
					.setInAnimation(slideRightIn);
			((ViewFlipper) activity.findViewById(R.id.ViewFlipper02))
					.setOutAnimation(slideRightOut);

			((ViewFlipper) activity.findViewById(R.id.ViewFlipper02)).showPrevious();

		}

		
	}
	
}
