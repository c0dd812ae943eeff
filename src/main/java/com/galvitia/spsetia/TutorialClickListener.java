/*
 * Dismisses the home tutorial overlay on click and stores "yes"; setupViews shows the overlay only
 * while that stored value is empty.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class TutorialClickListener implements View.OnClickListener{

	final HomeFragment home;
	
	TutorialClickListener(HomeFragment _home){
		home = _home;
	}
	
	@Override
	public void onClick(View v) {
		((RelativeLayout)home.rootView.findViewById(R.id.rl_tutorial)).setVisibility(View.GONE);
		MyActivity.globals.setTutorialHomeData("yes");
	}

}
