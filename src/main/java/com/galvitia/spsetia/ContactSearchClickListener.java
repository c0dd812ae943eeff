/*
 * Forwards a tap on the contact screen's search icon by simulating a click on
 * MyActivity.searchView.
 */
package com.galvitia.spsetia;

import android.view.View;

class ContactSearchClickListener implements View.OnClickListener {
	final ContactFragment fragment;

	ContactSearchClickListener(ContactFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MyActivity.searchView.performClick();
	}
}
