/*
 * Runs on the UI thread after NewsEventSyncTask ends, whatever its outcome. It refreshes the news
 * badge, records the news tag, adds a new NewsFragment to the content container through a fresh
 * transaction on the support fragment manager, and sets the title.
 */
package com.galvitia.spsetia;

import android.widget.TextView;

import com.galvitia.sp_setia.R;

class NewsEventUiUpdater implements Runnable {
	final NewsEventSyncTask task;

	NewsEventUiUpdater(NewsEventSyncTask task) {
		this.task = task;
	}
		public void run() {
			this.task.activity.refreshNewsBadge();
			MyActivity.currentTag = MyActivity.newsTag;
			MyActivity.fragmentManager = task.activity.getSupportFragmentManager();
			MyActivity.fragmentTransaction = MyActivity.fragmentManager.beginTransaction();
			MyActivity.newsFragment = new NewsFragment();
			MyActivity.currentFragment = MyActivity.newsFragment;
			// This uses add rather than replace, so anything already in the container is not
			// removed by this transaction.
			MyActivity.fragmentTransaction.add(R.id.activity_main_content_fragment, MyActivity.currentFragment);
			MyActivity.fragmentTransaction.commit();
			((TextView) task.activity.findViewById(R.id.txt_module)).setText("News");
		}
}
