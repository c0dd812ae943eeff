/*
 * Turns horizontal flings on the awards gallery into page changes that wrap at both ends, and a
 * single tap into showing the current page in MyActivity's touch image view. On a fling it first
 * moves the gallery's page index, then scales the new current bitmap to screen width and puts it
 * into an ImageView picked by the flipper's displayed child index, then sets slide animations
 * whose listeners refresh the page labels, and finally flips the ViewFlipper. The gallery's page
 * index and bitmaps are state shared by both handlers.
 */
package com.galvitia.spsetia;

import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final AwardsFragment gallery;
	protected MotionEvent lastEvent = null;

	FlingGestureListener(AwardsFragment gallery) {
		this.gallery = gallery;
	}
	

	
	/**
	 * Example: a fling from x=400 to x=250 with velocityX -900 and 30 px of vertical drift is a
	 * left swipe, since 150 > 120 and 900 > 200; 260 px of vertical drift would reject it first.
	 */
	@Override
	public boolean onFling(MotionEvent ev1, final MotionEvent ev2,
			float velocityX, float velocityY) {
		// ignore flings that travel too far along the Y axis,
		// since that isn't the intention of this gesture
		if (Math.abs(ev1.getY() - ev2.getY()) > 250) {
			return false;
		}

		// this gesture is a right swipe
		// wherein the first page wraps around to the last
		if ((ev2.getX() - ev1.getX() > 120)
				&& (Math.abs(velocityX) > 200)) {

			// Page 0 wraps to the last page; any other page steps back by one.
			if (gallery.getCurrentPage() > 0) {
				gallery.goToPreviousPage();
				
			} else if (gallery.getCurrentPage() <= 0) {
				gallery.goToLastPage();
				
			}
			
			ViewFlipper flipper = (ViewFlipper) gallery.rootView.findViewById(R.id.ViewFlipper01);
			int x = flipper.getDisplayedChild();
			// An even displayed index fills img_bg2 and an odd one fills img_bg, so the target
			// depends on which child shows before showPrevious moves the flipper.
			if (x % 2 == 0) {
				// View 1 is visible
				Bitmap bmp = gallery.getCurrentBitmap();
				if (bmp != null) {
					int dw = (300 - 240);
					int vw = MyActivity.screenWidth * (300-dw)/300;
					int bh = gallery.getCurrentBitmap().getHeight();
					int bw = gallery.getCurrentBitmap().getWidth();
					// Keeps the bitmap's aspect ratio at screen width, multiplying before dividing
					// to keep integer precision; a 720 px screen and an 800x600 bitmap give
					// 720*600/800 = 540.
					int vh = MyActivity.screenWidth * bh/bw;
					// Filter false picks unfiltered scaling; the scaled copy goes only to the
					// ImageView, while the gallery keeps its own bitmap.
					bmp = bmp.createScaledBitmap(bmp, MyActivity.screenWidth, vh, false);
					((ImageView)gallery.rootView.findViewById(R.id.img_bg2)).setImageBitmap(bmp);
					System.gc();
				}
				System.gc();
			} else {
				// View 2 is visible
				
				Bitmap bmp = gallery.getCurrentBitmap();
				if (bmp != null) {
					int dw = 300 - 240;
					int vw = MyActivity.screenWidth * (300-dw)/300;
					int bh = gallery.getCurrentBitmap().getHeight();
					int bw = gallery.getCurrentBitmap().getWidth();
					int vh = MyActivity.screenWidth * bh/bw;
					bmp = bmp.createScaledBitmap(bmp, MyActivity.screenWidth, vh, false);
					((ImageView)gallery.rootView.findViewById(R.id.img_bg)).setImageBitmap(bmp);
					System.gc();
				}
				System.gc();
			}
			// animation
			
			Animation animationOut = AnimationUtils.loadAnimation(gallery.getActivity(),
			        R.anim.slide_right_out);
			// The out and in listeners both refresh the page labels when their animation ends, so
			// labels update twice per flip.
			animationOut.setAnimationListener(new RightOutAnimationListener(this));
	
			Animation animationIn = AnimationUtils.loadAnimation(gallery.getActivity(),
			        R.anim.slide_right_in);
			animationIn.setAnimationListener(new RightInAnimationListener(this));
			
			((ViewFlipper) gallery.rootView.findViewById(R.id.ViewFlipper01)).setInAnimation(animationIn);
			((ViewFlipper) gallery.rootView.findViewById(R.id.ViewFlipper01)).setOutAnimation(animationOut);
			
			((ViewFlipper) gallery.rootView.findViewById(R.id.ViewFlipper01)).showPrevious();
			

		} else if ((ev1.getX() - ev2.getX() > 120)
				&& (Math.abs(velocityX) > 200)) {
			
			// this gesture is a left swipe
			// wherein the last page wraps around to the first
			if (gallery.getCurrentPage() < gallery.getBitmapCount() - 1) {
				// Stepping forward stops at getBitmapCount() - 1, where resetPage wraps to the
				// start; with 5 bitmaps pages 0 to 3 advance and page 4 resets.
				gallery.goToNextPage();
			} else if (gallery.getCurrentPage() == gallery.getBitmapCount() - 1) {
				gallery.resetPage();
			}
			
			ViewFlipper flipper = (ViewFlipper) gallery.rootView.findViewById(R.id.ViewFlipper01);
			int x = flipper.getDisplayedChild();
			// Same choice of target ImageView as the right swipe, made before showNext moves the
			// flipper.
			if (x % 2 == 0) {
				// View 1 is visible
				Bitmap bmp = gallery.getCurrentBitmap();
				if (bmp != null) {
					int dw = (300 - 240);
					int vw = MyActivity.screenWidth * (300-dw)/300;
					int bh = gallery.getCurrentBitmap().getHeight();
					int bw = gallery.getCurrentBitmap().getWidth();
					int vh = MyActivity.screenWidth * bh/bw;
					
					bmp = bmp.createScaledBitmap(bmp, MyActivity.screenWidth, vh, false);
					((ImageView)gallery.rootView.findViewById(R.id.img_bg2)).setImageBitmap(bmp);
					System.gc();
				}
				System.gc();

			} else {
				// View 2 is visible
				Bitmap bmp = gallery.getCurrentBitmap();
				if (bmp != null) {
					int dw = (300 - 240);
					int vw = MyActivity.screenWidth * (300-dw)/300;
					int bh = gallery.getCurrentBitmap().getHeight();
					int bw = gallery.getCurrentBitmap().getWidth();
					int vh = MyActivity.screenWidth * bh/bw;
					
					bmp = bmp.createScaledBitmap(bmp, MyActivity.screenWidth, vh, false);
					((ImageView)gallery.rootView.findViewById(R.id.img_bg)).setImageBitmap(bmp);
					System.gc();
				}
				System.gc();
			}
			
			// animation
			
			Animation animationOut = AnimationUtils.loadAnimation(gallery.getActivity(),
			        R.anim.slide_left_out);
			animationOut.setAnimationListener(new LeftOutAnimationListener(this));
	
			Animation animationIn = AnimationUtils.loadAnimation(gallery.getActivity(),
			        R.anim.slide_left_in);
			// The in-animation reuses RightInAnimationListener; the three animation listener
			// classes run the same label update.
			animationIn.setAnimationListener(new RightInAnimationListener(this));
			
			((ViewFlipper) gallery.rootView.findViewById(R.id.ViewFlipper01)).setInAnimation(animationIn);
			((ViewFlipper) gallery.rootView.findViewById(R.id.ViewFlipper01)).setOutAnimation(animationOut);
			
			((ViewFlipper) gallery.rootView.findViewById(R.id.ViewFlipper01)).showNext();
			
		}

		// SimpleOnGestureListener's default onFling returns false, so a handled swipe is still
		// reported as not consumed.
		return super.onFling(ev1, ev2, velocityX, velocityY);
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Shows the touch image layout with the gallery's own bitmap at currentPage, not the
		// scaled copy made on a fling.
		MyActivity.touchImageLayout.setVisibility(View.VISIBLE);
		MyActivity.touchImageView.setImageBitmap(gallery.bitmaps.get(gallery.currentPage));
		
		return super.onSingleTapUp(e);
	}
}
