/*
 * Click handler that closes the property detail panel by hiding three views together: the
 * next-page layout, the grey overlay image and the close button. MarkerClickListener shows these
 * same three views.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

 class HideDetailPanelListener implements android.view.View.OnClickListener{
     final PropertyFragment fragment;
    HideDetailPanelListener(PropertyFragment fragment)
    {
    	this.fragment=fragment;
    }

		@Override
		public void onClick(View v) {
			 ( (RelativeLayout) fragment.rootView.findViewById(R.id.rl_nextpage) ).setVisibility(View.GONE);
			 ( (ImageView) fragment.rootView.findViewById(R.id.img_grey) ).setVisibility(View.GONE);
			 ( (ImageView) fragment.rootView.findViewById(R.id.img_close) ).setVisibility(View.GONE);
		}
 
}
