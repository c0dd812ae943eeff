/*
 * Toggles the menu of MyActivity.mainLayout when the chart screen's menu icon is tapped.
 */
package com.galvitia.spsetia;

import android.view.View;

class BlrMenuClickListener implements View.OnClickListener {
	final BlrChartFragment fragment;

	BlrMenuClickListener(BlrChartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MyActivity.mainLayout.toggleMenu();
	}
}
