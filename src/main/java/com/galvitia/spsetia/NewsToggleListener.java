/*
 * Toggle listener for the news notification slider: it stores the new choice in globals as "yes"
 * or "no", then sends both current notification flags through the fragment.
 */
package com.galvitia.spsetia;

import api.ToggleListener;

    class NewsToggleListener implements ToggleListener {
        final NotificationSettingsFragment fragment;

        NewsToggleListener(NotificationSettingsFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onToggle(boolean isOn) {
            if (isOn)
            {
                MyActivity.globals.setNewsNotifData("yes");
                String whatsHappeningFlag = MyActivity.globals.getWhatsHappeningNotifData()
                        .equals("yes") ? "1" : "0";
                // This is read back after the write above, so it reflects the new state; each
                // stored value maps "yes" to "1" and anything else to "0".
                String newsFlag = MyActivity.globals.getNewsNotifData().equals("yes")
                        ? "1" : "0";
                // The whats-happening flag is passed first, and sendSettings sends its first
                // argument as upcomingevent and its second as whathappening.
                fragment.sendSettings(whatsHappeningFlag, newsFlag);
            }
            else {
                MyActivity.globals.setNewsNotifData("no");
                String whatsHappeningFlag = MyActivity.globals.getWhatsHappeningNotifData()
                        .equals("yes") ? "1" : "0";
                String newsFlag = MyActivity.globals.getNewsNotifData().equals("yes")
                        ? "1" : "0";
                fragment.sendSettings(whatsHappeningFlag, newsFlag);
            }
        }
    }
