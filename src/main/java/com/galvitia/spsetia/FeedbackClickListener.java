/*
 * Switches the contact screen to its feedback page by hiding rl_firstpage, showing rl_second and
 * clearing firstPageShown, the reverse of ContactBackClickListener.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class FeedbackClickListener implements View.OnClickListener {
final ContactFragment fragment;
	
	FeedbackClickListener(ContactFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onClick(View v) {
	((RelativeLayout) fragment.rootView.findViewById(R.id.rl_firstpage)).setVisibility(View.GONE);
	((RelativeLayout) fragment.rootView.findViewById(R.id.rl_second)).setVisibility(View.VISIBLE);
	fragment.firstPageShown = false;
    }
}
