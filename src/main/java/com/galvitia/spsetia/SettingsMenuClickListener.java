/*
 * Click handler for the settings screen's menu button. The fragment is held but never read; only
 * MyActivity.mainLayout has to be set.
 */
package com.galvitia.spsetia;

import android.view.View;

class SettingsMenuClickListener implements View.OnClickListener {
    final NotificationSettingsFragment fragment;

    SettingsMenuClickListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each tap opens or closes the menu on MyActivity's main layout.
        MyActivity.mainLayout.toggleMenu();
    }
}
