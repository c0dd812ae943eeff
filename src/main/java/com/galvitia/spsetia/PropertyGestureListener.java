/*
 * Drives NearbyActivity's property carousel from gestures, sharing the activity's nearbyIndex and
 * its parallel per-item lists. A fling first moves the index through the activity's step methods.
 * It then writes the new item's bitmap and labels into one of two view sets inside ViewFlipper02
 * and animates the flip. A tap reads 24 lists at the same index into a Bundle. When the current
 * tag is not the property tag, it also copies them into MyActivity's static property fields, then
 * restarts NearbyActivity with them.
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
 * Gesture handler for the property carousel. A horizontal swipe steps nearbyIndex with
 * wrap-around and flips ViewFlipper02. A tap opens NearbyActivity for the property at
 * nearbyIndex.
 */
class PropertyGestureListener extends GestureDetector.SimpleOnGestureListener
{
	/**
	 * Both gestures read and change this activity's state; the reference is fixed at construction.
	 */
	final NearbyActivity activity;
	PropertyGestureListener(NearbyActivity activity)
	{
		this.activity = activity;
	}
	protected MotionEvent	lastEvent	= null;

	/**
	 * Classifies the fling from its first and last touch points. Vertical travel over 250 px
	 * ignores it; otherwise horizontal travel over 120 px with horizontal speed over 200 px/s
	 * makes a swipe. For example, x=600 to x=420 with 30 px vertical drift and velocityX -1500
	 * gives diffX -180, a right-to-left swipe; the same path at velocityX -150 is not a swipe.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		boolean result = false;
		float diffAbs = Math.abs(e1.getY() - e2.getY());
		// Mostly vertical flings fall through with result false, and the base class is not
		// consulted.
		if (diffAbs > 250) 
		{
			// Bottom or Top
		} 
		else 
		{
			float diffX = e2.getX() - e1.getX();
			if (diffX > 120 && Math.abs(velocityX) > 200)
			{
				// Left to Right swipe action
				if(activity.nearbyBitmaps.size()>0)
				{
					// Steps back one item; an index of 0 or less calls setNearbyIndexToLast
					// instead, so exactly one of the two runs.
					if(activity.getNearbyIndex() > 0)
					{
						activity.previousNearby();
					}
					else if(activity.getNearbyIndex() <= 0)
					{
						activity.setNearbyIndexToLast();
					}
					
					ViewFlipper viewFlipper = (ViewFlipper)activity.findViewById(R.id.ViewFlipper02);
					// The displayed child's parity picks the view set: even fills the views with
					// the 2 suffix, odd fills the plain ones. The showPrevious call below changes
					// the displayed child before the next swipe reads it.
					if (viewFlipper.getDisplayedChild() % 2 == 0)
					{
						Bitmap bmp = activity.getCurrentNearbyBitmap();
						// When the current bitmap is null, no image or label is set, yet the
						// flipper still animates to its previous child.
						if(bmp!=null)
						{
							int screenWidth = MyActivity.screenWidth;
							int imageViewHeight = (int)(float)(screenWidth * 240 / 300);
							Bitmap.createScaledBitmap(bmp, screenWidth/3, screenWidth/3, false);
							
							ImageView img_bg2 = (ImageView)activity.findViewById(R.id.img_first_logo2);
							img_bg2.setImageBitmap(bmp);
							TextView textView = (TextView)activity.findViewById(R.id.text__first_projectname2);
							// Every label list read with nearbyIndex must have an entry at that
							// index, in the same order as the nearby bitmaps, or get throws
							// IndexOutOfBoundsException.
							textView.setText(activity.nearbyProductNames.get(activity.nearbyIndex));
							textView = (TextView)activity.findViewById(R.id.text__first_projecttype2);
							// The type and price lines here come from the downLabel lists, while a
							// tap sends the nearby variants of those fields.
							textView.setText(activity.downLabelDisplayTypes.get(activity.nearbyIndex));
							textView = (TextView)activity.findViewById(R.id.text__first_price2);
							textView.setText(activity.downLabelMaskedPrices.get(activity.nearbyIndex));
							textView = (TextView)activity.findViewById(R.id.text_first_label2);
							// Shows a one-based position over the size of downLabelProjectNames;
							// for example, nearbyIndex 2 with 7 names shows "3 / 7".
							textView.setText((activity.nearbyIndex + 1) + " / "
									+ activity.downLabelProjectNames.size());
							System.gc();
						}
					}
					else
					{
						// For an odd displayed child, the same content is written to the
						// plain-named views.
						Bitmap bmp = activity.getCurrentNearbyBitmap();
						if(bmp!=null)
						{
							int screenWidth = MyActivity.screenWidth;
							int imageViewHeight = (int)(float)(screenWidth * 240 / 300);
							Bitmap.createScaledBitmap(bmp, screenWidth/3, screenWidth/3, false);
							
							ImageView img_bg = (ImageView)activity.findViewById(R.id.img_first_logo);
							img_bg.setImageBitmap(bmp);
							TextView textView = (TextView)activity.findViewById(R.id.text__first_projectname);
							textView.setText(activity.nearbyProductNames.get(activity.nearbyIndex));
							textView = (TextView)activity.findViewById(R.id.text__first_projecttype);
							textView.setText(activity.downLabelDisplayTypes.get(activity.nearbyIndex));
							textView = (TextView)activity.findViewById(R.id.text__first_price);
							textView.setText(activity.downLabelMaskedPrices.get(activity.nearbyIndex));
							textView = (TextView)activity.findViewById(R.id.text_first_label);
							textView.setText((activity.nearbyIndex + 1) + " / "
									+ activity.downLabelProjectNames.size());
							System.gc();
						}
					}
					
					// animate viewflipper
					Animation inAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_right_in);
					Animation outAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_right_out);
					inAnim.setAnimationListener(new Animation.AnimationListener()
					{
						public void onAnimationEnd(Animation animation)
						{
						}

						public void onAnimationRepeat(Animation animation)
						{
						}

						public void onAnimationStart(Animation animation)
						{
						}
					});
					outAnim.setAnimationListener(new Animation.AnimationListener()
					{

						public void onAnimationEnd(Animation animation)
						{
						}

						public void onAnimationRepeat(Animation animation)
						{
						}

						public void onAnimationStart(Animation animation)
						{
						}
					});

					ViewFlipper vf02 = (ViewFlipper)activity.findViewById(R.id.ViewFlipper02);
					vf02.setInAnimation(inAnim);
					vf02.setOutAnimation(outAnim);
					// showPrevious with the slide_right animations goes back one child and wraps
					// from the first child to the last.
					vf02.showPrevious();
					
				}
				// This is reached even when the bitmap list is empty, so a qualifying swipe counts
				// as handled although nothing moved.
				result = true;
			}
			else if (-diffX > 120 && Math.abs(velocityX) > 200)
			{
				// Right to left swipe action
				if(activity.nearbyBitmaps.size()>0)
				{
					// Steps forward one item; at count - 1, resetNearbyIndex is called instead. An
					// index above count - 1 matches neither branch and is left as it is.
					if(activity.getNearbyIndex() < activity.getNearbyCount() - 1)
					{
						activity.nextNearby();
					}
					else if(activity.getNearbyIndex() == activity.getNearbyCount() - 1)
					{
						activity.resetNearbyIndex();
					}
					
					ViewFlipper viewFlipper = (ViewFlipper)activity.findViewById(R.id.ViewFlipper02);
					// Uses the same parity choice and view filling as the left-to-right branch;
					// only the index step, the animations and the flip direction differ.
					if (viewFlipper.getDisplayedChild() % 2 == 0)
					{
						Bitmap bmp = activity.getCurrentNearbyBitmap();
						if(bmp!=null)
						{
							int screenWidth = MyActivity.screenWidth;
							int imageViewHeight = (int)(float)(screenWidth * 240 / 300);
							Bitmap.createScaledBitmap(bmp, screenWidth/3, screenWidth/3, false);
							
							ImageView img_bg2 = (ImageView)activity.findViewById(R.id.img_first_logo2);
							img_bg2.setImageBitmap(bmp);
							TextView textView = (TextView)activity.findViewById(R.id.text__first_projectname2);
							textView.setText(activity.nearbyProductNames.get(activity.nearbyIndex));
							textView = (TextView)activity.findViewById(R.id.text__first_projecttype2);
							textView.setText(activity.downLabelDisplayTypes.get(activity.nearbyIndex));
							textView = (TextView)activity.findViewById(R.id.text__first_price2);
							textView.setText(activity.downLabelMaskedPrices.get(activity.nearbyIndex));
							textView = (TextView)activity.findViewById(R.id.text_first_label2);
							textView.setText((activity.nearbyIndex + 1) + " / "
									+ activity.downLabelProjectNames.size());
							System.gc();
						}
					}
					else
					{
						Bitmap bmp = activity.getCurrentNearbyBitmap();
						if(bmp!=null)
						{
							int screenWidth = MyActivity.screenWidth;
							int imageViewHeight = (int)(float)(screenWidth * 240 / 300);
							Bitmap.createScaledBitmap(bmp, screenWidth/3, screenWidth/3, false);
							
							ImageView img_bg = (ImageView)activity.findViewById(R.id.img_first_logo);
							img_bg.setImageBitmap(bmp);
							TextView textView = (TextView)activity.findViewById(R.id.text__first_projectname);
							textView.setText(activity.nearbyProductNames.get(activity.nearbyIndex));
							textView = (TextView)activity.findViewById(R.id.text__first_projecttype);
							textView.setText(activity.downLabelDisplayTypes.get(activity.nearbyIndex));
							textView = (TextView)activity.findViewById(R.id.text__first_price);
							textView.setText(activity.downLabelMaskedPrices.get(activity.nearbyIndex));
							textView = (TextView)activity.findViewById(R.id.text_first_label);
							textView.setText((activity.nearbyIndex + 1) + " / "
									+ activity.downLabelProjectNames.size());
							System.gc();
						}
					}
					
					// animate viewflipper
					Animation inAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_left_in);
					Animation outAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_left_out);
					inAnim.setAnimationListener(new Animation.AnimationListener()
					{
						public void onAnimationEnd(Animation animation)
						{
						}

						public void onAnimationRepeat(Animation animation)
						{
						}

						public void onAnimationStart(Animation animation)
						{
						}
					});
					outAnim.setAnimationListener(new Animation.AnimationListener()
					{

						public void onAnimationEnd(Animation animation)
						{
						}

						public void onAnimationRepeat(Animation animation)
						{
						}

						public void onAnimationStart(Animation animation)
						{
						}
					});

					ViewFlipper vf02 = (ViewFlipper)activity.findViewById(R.id.ViewFlipper02);
					vf02.setInAnimation(inAnim);
					vf02.setOutAnimation(outAnim);
					// showNext with the slide_left animations moves forward one child and wraps
					// from the last child to the first.
					vf02.showNext();
					
				}
				// Likewise set when no bitmaps exist.
				result = true;
			}
			// A swipe recognised above stays reported as handled.
			result = super.onFling(e1, e2, velocityX, velocityY) || result;
		      
		}
		return result;
	}


	/**
	 * Builds the extras for the item at nearbyIndex, restarts NearbyActivity with them and
	 * finishes this activity. It returns the base result, which for SimpleOnGestureListener is
	 * false.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		// get the product info and display in the map/details screen
		Bundle extras = new Bundle();
		// The tap always opens the item at nearbyIndex, wherever the tap lands. Every list read
		// below needs an entry at that index.
		extras.putString("type", "property");
		
		// Ids and image URLs come from the downLabel lists and every other field from the nearby
		// lists, so both families must stay aligned by index.
		extras.putString("id", activity.downLabelProductIds.get(activity.nearbyIndex));
		extras.putString("productname", activity.nearbyProductNames.get(activity.nearbyIndex));
		extras.putString("projectname", activity.nearbyProjectNames.get(activity.nearbyIndex));
		// Distance is never taken from a list; it is always sent empty.
		extras.putString("distance", "");
		extras.putString("minprice", activity.nearbyMinPrices.get(activity.nearbyIndex));
		extras.putString("maxprice", activity.nearbyMaxPrices.get(activity.nearbyIndex));
		extras.putString("maskedPrice", activity.nearbyMaskedPrices.get(activity.nearbyIndex));
		extras.putString("productTypeName", activity.nearbyTypeNames.get(activity.nearbyIndex));
		extras.putString("displayProductType", activity.nearbyDisplayTypes.get(activity.nearbyIndex));
		extras.putString("landAreaSize", activity.nearbyLandAreas.get(activity.nearbyIndex));
		extras.putString("builtUp", activity.nearbyBuiltUpAreas.get(activity.nearbyIndex));
		extras.putString("totalUnit", activity.nearbyTotalUnits.get(activity.nearbyIndex));
		extras.putString("feature_MobileApp", activity.nearbyFeatures.get(activity.nearbyIndex));
		extras.putString("featuredProductLabelId", activity.nearbyLabelIds.get(activity.nearbyIndex));
		extras.putString("imageurl", activity.downLabelImageUrls.get(activity.nearbyIndex));
		extras.putString("contactNo", activity.nearbyContactNos.get(activity.nearbyIndex));
		extras.putString("latitude", activity.nearbyLatitudes.get(activity.nearbyIndex));
		extras.putString("longitude", activity.nearbyLongitudes.get(activity.nearbyIndex));
		extras.putString("videoLink", activity.nearbyVideoLinks.get(activity.nearbyIndex));
		extras.putString("videoCoverImage", activity.nearbyVideoCovers.get(activity.nearbyIndex));
		extras.putString("productGalleryBo", activity.nearbyGalleryJsons.get(activity.nearbyIndex));
		extras.putString("productFloorPlanBo", activity.nearbyFloorPlanJsons.get(activity.nearbyIndex));
		extras.putString("price", activity.nearbyPrices.get(activity.nearbyIndex));
		extras.putString("ProjectLocationName", activity.nearbyLocationNames.get(activity.nearbyIndex));
		extras.putString("currency", activity.nearbyCurrencies.get(activity.nearbyIndex));
		
		
		// currentTag must be non-null because equals is called on it. Both branches start the same
		// intent and finish this activity; only the else branch also copies the item into
		// MyActivity's static property fields.
		if(MyActivity.currentTag.equals(MyActivity.propertyTag))
		{
			Intent intent = new Intent(activity, NearbyActivity.class);
			intent.putExtras(extras);
			activity.startActivity(intent);
			// Calling finish() right after startActivity removes this instance from the back
			// stack, so Back from the new screen does not return to it.
			activity.finish();
		}
		else
		{
			// The fields follow the bundle order above, e.g. propertyDistance mirrors the empty
			// distance and propertyCurrency holds the currency.
			MyActivity.propertyId = activity.downLabelProductIds.get(activity.nearbyIndex);
			MyActivity.propertyProductName = activity.nearbyProductNames.get(activity.nearbyIndex);
			MyActivity.propertyProjectName = activity.nearbyProjectNames.get(activity.nearbyIndex);
			MyActivity.propertyDistance = "";
			MyActivity.propertyMinPrice = activity.nearbyMinPrices.get(activity.nearbyIndex);
			MyActivity.propertyMaxPrice = activity.nearbyMaxPrices.get(activity.nearbyIndex);
			MyActivity.propertyMaskedPrice = activity.nearbyMaskedPrices.get(activity.nearbyIndex);
			MyActivity.propertyProductTypeName = activity.nearbyTypeNames.get(activity.nearbyIndex);
			MyActivity.propertyDisplayProductType = activity.nearbyDisplayTypes.get(activity.nearbyIndex);
			MyActivity.propertyLandAreaSize = activity.nearbyLandAreas.get(activity.nearbyIndex);
			MyActivity.propertyBuiltUp = activity.nearbyBuiltUpAreas.get(activity.nearbyIndex);
			MyActivity.propertyTotalUnit = activity.nearbyTotalUnits.get(activity.nearbyIndex);
			MyActivity.propertyFeatureMobileApp = activity.nearbyFeatures.get(activity.nearbyIndex);
			MyActivity.propertyFeaturedProductLabelId = activity.nearbyLabelIds.get(activity.nearbyIndex);
			MyActivity.propertyImageUrl = activity.downLabelImageUrls.get(activity.nearbyIndex);
			MyActivity.propertyContactNo = activity.nearbyContactNos.get(activity.nearbyIndex);
			MyActivity.propertyLatitude = activity.nearbyLatitudes.get(activity.nearbyIndex);
			MyActivity.propertyLongitude = activity.nearbyLongitudes.get(activity.nearbyIndex);
			MyActivity.propertyVideoLink = activity.nearbyVideoLinks.get(activity.nearbyIndex);
			MyActivity.propertyVideoCoverImage = activity.nearbyVideoCovers.get(activity.nearbyIndex);
			MyActivity.propertyProductGalleryBo = activity.nearbyGalleryJsons.get(activity.nearbyIndex);
			MyActivity.propertyProductFloorPlanBo = activity.nearbyFloorPlanJsons.get(activity.nearbyIndex);
			MyActivity.propertyPrice = activity.nearbyPrices.get(activity.nearbyIndex);
			MyActivity.propertyLocationName = activity.nearbyLocationNames.get(activity.nearbyIndex);
			MyActivity.propertyCurrency = activity.nearbyCurrencies.get(activity.nearbyIndex);
			
			// The static fields are set before startActivity, so the values are in place when the
			// new activity starts.
			Intent intent = new Intent(activity, NearbyActivity.class);
			intent.putExtras(extras);
			activity.startActivity(intent);
			activity.finish();
		}
		
		
		return super.onSingleTapUp(e);
	}

}
