/*
 * Runs on the UI thread after a news refresh is marked successful and updates the activity's news
 * badge.
 */
package com.galvitia.spsetia;

class NewsEventRefreshCallback implements Runnable {
	final NewsEventRefreshTask task;

	NewsEventRefreshCallback(NewsEventRefreshTask task) {
		this.task = task;
	}
		public void run() {
			this.task.activity.refreshNewsBadge();
		}
}
