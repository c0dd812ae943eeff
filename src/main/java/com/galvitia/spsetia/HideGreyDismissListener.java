/*
 * Closes the nearby screen's popup: it hides the grey overlay image first, then dismisses the
 * activity's popup window, so both go on one click.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.galvitia.sp_setia.R;

class HideGreyDismissListener implements OnClickListener
{
	final NearbyActivity activity;
	
	HideGreyDismissListener( NearbyActivity activity )
	  {
	    this.activity = activity;
	  }
	
	@Override
	public void onClick(View v) {

		((ImageView) activity.findViewById(R.id.img_grey)).setVisibility(View.GONE);
		activity.popupWindow.dismiss();
		
	}
	

}
