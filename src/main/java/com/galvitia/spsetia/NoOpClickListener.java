/*
 * A click listener whose onClick does nothing; it keeps the settings fragment but reads nothing
 * from it.
 */
package com.galvitia.spsetia;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final NotificationSettingsFragment fragment;

    NoOpClickListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
