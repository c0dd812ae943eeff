/*
 * Handles the What's Happening "No" button on the notification settings screen. It gives both
 * button images the off look, stores "no" in globals, and sends both notification flags through
 * the fragment's sendSettings.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.ImageView;

import com.galvitia.sp_setia.R;

class WhatsHappeningNoListener implements View.OnClickListener {
    /**
     * The settings fragment whose rootView holds both buttons and which sends the settings.
     */
    final NotificationSettingsFragment fragment;

    WhatsHappeningNoListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ImageView) this.fragment.rootView.findViewById(R.id.img_whats_yes)).setBackgroundResource(R.drawable.notificationsettings_off_bg);
        ((ImageView) this.fragment.rootView.findViewById(R.id.img_whats_no)).setBackgroundResource(R.drawable.notificationsettings_off);
        // Stored before the flags are built, so the What's Happening flag sent below is always "0".
        MyActivity.globals.setWhatsHappeningNotification("no");
        // The flags are text, "0" or "1", because sendSettings takes them as strings.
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
