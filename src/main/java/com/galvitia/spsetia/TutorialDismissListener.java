/*
 * On click, hides the rl_tutorial layout in the fragment's root view, then records "yes" through
 * setTutorialNearbyData on the shared globals object.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class TutorialDismissListener implements View.OnClickListener {
	
    final PropertyFragment fragment; 
    TutorialDismissListener(PropertyFragment fragment){
    	this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        
    	((RelativeLayout)fragment.rootView.findViewById(R.id.rl_tutorial)).setVisibility(View.GONE);
    	MyActivity.globals.setTutorialNearbyData("yes");
    }
}
