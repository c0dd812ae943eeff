/*
 * Forwards a tap on the chart screen's search icon by simulating a click on MyActivity.searchView.
 */
package com.galvitia.spsetia;

import android.view.View;

class BlrSearchClickListener implements View.OnClickListener {
	final BlrChartFragment fragment;

	BlrSearchClickListener(BlrChartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MyActivity.searchView.performClick();
	}
}
