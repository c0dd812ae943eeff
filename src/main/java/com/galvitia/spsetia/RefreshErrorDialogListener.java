/*
 * Dialog button handler that closes the dialog and ends the pull-to-refresh state of the
 * fragment's event list, reached through the refresh listener's fragment.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

import api.pulltorefresh.PullToRefreshListView;

import com.galvitia.sp_setia.R;

class RefreshErrorDialogListener implements DialogInterface.OnClickListener {

	final WhatsHappeningRefreshListener refreshListener;

	RefreshErrorDialogListener(WhatsHappeningRefreshListener l) {
		refreshListener = l;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		((PullToRefreshListView) refreshListener.fragment.rootView
				.findViewById(R.id.listview_sec)).onRefreshComplete();
	}

	
}
