/*
 * Switches the property screen to list mode. The list tab label gets the selected background and
 * black text, and the map tab label gets the plain background and grey text. The map layout is
 * hidden and the list layout is shown. MapTabClickListener does the mirror image of these steps.
 */
package com.galvitia.spsetia;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

 class ListTabClickListener implements android.view.View.OnClickListener{
      final PropertyFragment fragment;
    ListTabClickListener(PropertyFragment fragment)
    {
    	this.fragment=fragment;
    }

		@Override
		public void onClick(View v) {
			
			( (TextView) fragment.rootView.findViewById(R.id.txt_first_map) ).setBackgroundResource(R.drawable.nearby_btn);
			
			( (TextView) fragment.rootView.findViewById(R.id.txt_first_list) ).setBackgroundResource(R.drawable.nearby_btnselect);

			( (TextView) fragment.rootView.findViewById(R.id.txt_first_map) ).setTextColor(fragment.getResources().getColor(R.color.trans_dark_grey));
			( (TextView) fragment.rootView.findViewById(R.id.txt_first_list) ).setTextColor(Color.BLACK);

			
			 ( (RelativeLayout) fragment.rootView.findViewById(R.id.rl_map) ).setVisibility(View.GONE);
			 ( (RelativeLayout) fragment.rootView.findViewById(R.id.rl_list) ).setVisibility(View.VISIBLE);
		}
   
}
