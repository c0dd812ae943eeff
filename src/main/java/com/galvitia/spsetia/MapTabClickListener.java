/*
 * Switches the property screen to map mode, the mirror of ListTabClickListener. The map tab label
 * takes the selected background and black text, and the list tab label takes the plain background
 * and grey text. Only the map layout stays visible. Both listeners set every style on both labels,
 * so either one can run first.
 */
package com.galvitia.spsetia;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

 class MapTabClickListener implements android.view.View.OnClickListener{
     final PropertyFragment fragment;
    MapTabClickListener(PropertyFragment fragment)
    {
    	this.fragment=fragment;
    }

		@Override
		public void onClick(View v) {
			
			((TextView) fragment.rootView.findViewById(R.id.txt_first_map)).setBackgroundResource(R.drawable.nearby_btnselect);
			
			((TextView) fragment.rootView.findViewById(R.id.txt_first_list)).setBackgroundResource(R.drawable.nearby_btn);

			((TextView) fragment.rootView.findViewById(R.id.txt_first_map)).setTextColor(Color.BLACK);
			((TextView) fragment.rootView.findViewById(R.id.txt_first_list)).setTextColor(fragment.getResources().getColor(R.color.trans_dark_grey));
			
			 ( (RelativeLayout) fragment.rootView.findViewById(R.id.rl_map) ).setVisibility(View.VISIBLE);
			 ( (RelativeLayout) fragment.rootView.findViewById(R.id.rl_list) ).setVisibility(View.GONE);
			 
		}
 
}
