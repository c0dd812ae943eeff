/*
 * Runs on the UI thread once a what's happening refresh succeeds and updates that section's badge.
 */
package com.galvitia.spsetia;

class WhatsHappeningRefreshCallback implements Runnable {
	final WhatsHappeningRefreshTask task;

	WhatsHappeningRefreshCallback(WhatsHappeningRefreshTask task) {
		this.task = task;
	}
		public void run() {
			this.task.activity.refreshWhatsHappeningBadge();
		}
}
