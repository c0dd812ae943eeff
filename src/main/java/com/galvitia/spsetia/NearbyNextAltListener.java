/*
 * Advances the nearby-property carousel by one entry, wrapping from the last entry back to the
 * first, and flips ViewFlipper02 forward with slide-left animations. Before the flip it writes the
 * new entry's bitmap, name, type, price and position label into one of two sets of views. Which
 * set is used depends on whether the currently displayed child's index is even or odd. All data
 * comes from the NearbyActivity's lists, read at its nearbyIndex after the index has moved.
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

class NearbyNextAltListener implements OnClickListener
{
	final NearbyActivity activity;
	
	NearbyNextAltListener( NearbyActivity activity )
	  {
	    this.activity = activity;
	  }
	
	@Override
	public void onClick(View v) {

		// With no nearby bitmaps, the click does nothing.
		if( activity.nearbyBitmaps.size() > 0 ){

			// An index past the last position matches neither branch and stays as it is. For 3
			// entries, index 1 becomes 2, and index 2 goes to resetNearbyIndex.
			if (activity.getNearbyIndex() < activity.getNearbyCount() - 1) {
				activity.nextNearby();
			} else if (activity.getNearbyIndex() == activity.getNearbyCount() - 1) {
				activity.resetNearbyIndex();
			}

			// An even displayed child, such as 0, fills the views with the 2 suffix; an odd one
			// fills the unsuffixed views.
			if (((ViewFlipper) activity.findViewById(R.id.ViewFlipper02))
					.getDisplayedChild() % 2 == 0) {

				// The label lists are read at nearbyIndex, so each must hold at least as many
				// entries as the bitmaps. For index 2 with 3 project names the label reads "3 /
				// 3".
				Bitmap bitmap = activity.getCurrentNearbyBitmap();

				if (bitmap != null) {
					// This is integer arithmetic throughout: a screenWidth of 720 gives 720 * 240
					// / 300 = 576.
					int h = (int) (float) (MyActivity.screenWidth * 240 / 300);
					// Makes a square a third of the screen width, 240 by 240 for a 720-wide
					// screen; the ImageView below is given the unscaled bitmap.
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

					// This only requests a collection after the bitmap swap, and the runtime may
					// ignore it.
					System.gc();
				}

			} else {

				// Same steps as the even branch, applied to the unsuffixed views.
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

			// Both animations are set on the flipper before showNext, so the flip uses them; their
			// listeners have empty bodies.
			Animation slideLeftOut = AnimationUtils.loadAnimation(activity,
					R.anim.slide_left_out);
			slideLeftOut.setAnimationListener(new AnimationListener() {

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

			Animation slideLeftIn = AnimationUtils.loadAnimation(activity,
					R.anim.slide_left_in);
			slideLeftIn.setAnimationListener(new AnimationListener() {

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
					.setInAnimation(slideLeftIn);
			((ViewFlipper) activity.findViewById(R.id.ViewFlipper02))
					.setOutAnimation(slideLeftOut);

			((ViewFlipper) activity.findViewById(R.id.ViewFlipper02)).showNext();

		}

		
	}
	

}
