/*
 * Runs on the UI thread after WhatsHappeningLoadTask ends, whatever its outcome. It refreshes the
 * what's happening badge and records that section's tag. It then adds a new WhatsHappeningFragment
 * to the content container through a fresh transaction on the support fragment manager and sets
 * the title.
 */
package com.galvitia.spsetia;

import android.widget.TextView;

import com.galvitia.sp_setia.R;

class WhatsHappeningUiUpdater implements Runnable {
	final WhatsHappeningLoadTask task;

	WhatsHappeningUiUpdater(WhatsHappeningLoadTask task) {
		this.task = task;
	}
		public void run() {
			this.task.activity.refreshWhatsHappeningBadge();
			MyActivity.currentTag = MyActivity.whatsHappeningTag;
			MyActivity.fragmentManager = task.activity.getSupportFragmentManager();
			MyActivity.fragmentTransaction = MyActivity.fragmentManager.beginTransaction();
			MyActivity.whatsHappeningFragment = new WhatsHappeningFragment();
			MyActivity.currentFragment = MyActivity.whatsHappeningFragment;
			// This uses add rather than replace, so this transaction does not remove anything
			// already in the container.
			MyActivity.fragmentTransaction.add(R.id.activity_main_content_fragment, MyActivity.currentFragment);
			MyActivity.fragmentTransaction.commit();
			((TextView) task.activity.findViewById(R.id.txt_module)).setText("What's Happening");
		}
}
