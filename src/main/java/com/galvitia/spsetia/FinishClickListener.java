/*
 * Closes the owning NearbyActivity by calling finish when the view is clicked.
 */
package com.galvitia.spsetia;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final NearbyActivity activity;

	FinishClickListener(NearbyActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
