/*
 * Hides the activity's touch-image layout on click by setting it GONE, so it no longer takes space
 * or receives touches.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class HideTouchImageListener implements OnClickListener
{
	final MyActivity activity;
	
	HideTouchImageListener( MyActivity activity )
	  {
	    this.activity = activity;
	  }
	
	@Override
	public void onClick(View view) {
		
		((RelativeLayout)activity.findViewById( R.id.rl_touchimage)).setVisibility( View.GONE);
		
	}
}
