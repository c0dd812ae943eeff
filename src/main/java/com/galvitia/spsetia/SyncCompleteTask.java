package com.galvitia.spsetia;

import api.pulltorefresh.PullToRefreshListView;

import com.galvitia.sp_setia.R;

class SyncCompleteTask implements Runnable {

	
	final ServerSyncTask serverSyncTask;

	SyncCompleteTask(ServerSyncTask task) {
		
		serverSyncTask = task;
	}

	@Override
	public void run() {
		// Runs on the UI thread after a sync that stored a new list or failed on the reply and kept
		// the old one. It updates the count view, reloads the list from the database, then ends
		// the refresh.
		MyActivity.whatsHappeningCountView.performClick();
		serverSyncTask.fragment.loadListFromDatabase();
		((PullToRefreshListView) serverSyncTask.fragment.rootView
				.findViewById(R.id.listview_sec)).onRefreshComplete();

	}

}
