/*
 * Handles the What's Happening "Yes" button. It gives both button images the on look, stores
 * "yes", and sends both flags through sendSettings; apart from the stored value and the images, it
 * matches WhatsHappeningNoListener.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.ImageView;

import com.galvitia.sp_setia.R;

class WhatsHappeningYesListener implements View.OnClickListener {
    /**
     * The settings fragment that owns rootView and sendSettings.
     */
    final NotificationSettingsFragment fragment;

    WhatsHappeningYesListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ImageView) this.fragment.rootView.findViewById(R.id.img_whats_yes)).setBackgroundResource(R.drawable.notificationsettings_on);
        ((ImageView) this.fragment.rootView.findViewById(R.id.img_whats_no)).setBackgroundResource(R.drawable.notificationsettings_on_bg);
        // Stored before the flags are built, so the What's Happening flag sent below always reflects this
        // tap.
        MyActivity.globals.setWhatsHappeningNotification("yes");
        // Example: with news stored as "no", the call sends whatsHappening "1" and news "0".
        String news = "0";
        String whatsHappening = "0";
        if (MyActivity.globals.getWhatsHappeningNotification().equals("yes")) {
            whatsHappening = "1";
        }
        if (MyActivity.globals.getNewsNotification().equals("yes")) {
            news = "1";
        }
        // Both flags are sent together, "1" only for "yes", so the news choice is resent as
        // stored.
        this.fragment.sendSettings(whatsHappening, news);
    }
}
