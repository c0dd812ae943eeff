package com.galvitia.spsetia;

import android.view.View;

class PerformClickListener2 implements View.OnClickListener {
    final NotificationSettingsFragment fragment;

    PerformClickListener2(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Forwards the tap to the search view held by MyActivity.
        MyActivity.searchView.performClick();
    }
}
