/*
 * Steps back through the contact screen's views. It uses two flags kept on ContactFragment,
 * firstPageShown and webViewShown. The clickable spans set webViewShown when they open a document,
 * and this listener clears the flags as each layer closes. Each back press undoes one layer, so
 * the flags must always match which layouts are visible.
 */
package com.galvitia.spsetia;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class ContactBackKeyListener implements View.OnKeyListener {
	final ContactFragment fragment;
	ContactBackKeyListener(ContactFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * Back is handled in this order: go home from the first page, else close the open document
	 * view, else return to the first page.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean isTaken = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (fragment.firstPageShown) {
					// Home is reached by simulating a click on MyActivity.homeView, so that view's
					// own click handler does the navigation.
					MyActivity.homeView.performClick();
				} else if (fragment.webViewShown) {
					((RelativeLayout)fragment.rootView.findViewById(R.id.rl_webview)).setVisibility(View.GONE);
					// Clearing the flag lets the next back press reach the page-switch branch
					// instead of hiding the same view again.
					fragment.webViewShown = false;
				} else {
					((RelativeLayout)fragment.rootView.findViewById(R.id.rl_firstpage)).setVisibility(View.VISIBLE);
					((RelativeLayout)fragment.rootView.findViewById(R.id.rl_second)).setVisibility(View.GONE);
					// With the flag set, the next back press takes the home branch.
					fragment.firstPageShown = true;
				}
			}
			// Only a back key-down is consumed; other keys and key-up events are passed on.
			isTaken = keyCode == KeyEvent.KEYCODE_BACK;
		}
		return isTaken;
	}
}
