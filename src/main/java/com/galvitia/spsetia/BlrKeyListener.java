package com.galvitia.spsetia;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back on key-down returns to home. Only Back is consumed; other keys and key-up events pass through.
 */
class BlrKeyListener implements View.OnKeyListener {
	final BlrChartFragment fragment;

	BlrKeyListener(BlrChartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				MyActivity.homeView.performClick();
				
			}
			return keyCode == KeyEvent.KEYCODE_BACK;
		}
		return false;
	}
}
