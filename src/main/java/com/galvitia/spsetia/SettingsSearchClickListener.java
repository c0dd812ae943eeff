/*
 * Click handler for the settings screen's search button. It needs MyActivity.searchView to be set
 * and ignores both its fragment and the clicked view.
 */
package com.galvitia.spsetia;

import android.view.View;

class SettingsSearchClickListener implements View.OnClickListener {
    final NotificationSettingsFragment fragment;

    SettingsSearchClickListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Forwards the tap to the search view held by MyActivity.
        MyActivity.searchView.performClick();
    }
}
