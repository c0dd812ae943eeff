/*
 * Decides what a pull on the list does. With a network it calls the fragment's fetchFromServer.
 * Without one it shows an alert whose Ok button is given this listener through
 * RefreshErrorDialogListener.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.widget.ListView;

/**
 * Pull-to-refresh handler. It syncs when online, otherwise it shows an error dialog.
 */
class WhatsHappeningRefreshListener implements api.pulltorefresh.OnRefreshListener<ListView> {

	/**
	 * Used both for fetchFromServer and as the activity source for the alert.
	 */
	final WhatsHappeningFragment fragment;

	WhatsHappeningRefreshListener(WhatsHappeningFragment f) {
		fragment = f;
	}

	@Override
	public void onRefresh(api.pulltorefresh.PullToRefreshBase<ListView> refreshView) {

		if (MyActivity.globals.isNetworkAvailable()) {
			fragment.fetchFromServer();

		} else {
			// Built on the fragment's activity, so the fragment must be attached when the pull
			// happens.
			AlertDialog.Builder alert = new AlertDialog.Builder(
					fragment.getActivity());
			alert.setTitle("Alert");
			alert.setMessage("Unable to connect to server. Please ensure network connection is available and try again later.");
			// No sync runs offline, so the Ok handler makes the list view call that
			// SyncCompleteTask otherwise makes.
			alert.setPositiveButton("Ok", new RefreshErrorDialogListener(this));
			alert.show();
		}

	}

}
