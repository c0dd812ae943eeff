/*
 * Toggle listener for the whats-happening slider: it stores the new choice in globals as "yes" or
 * "no", then sends both current notification flags through the fragment.
 */
package com.galvitia.spsetia;

import api.ToggleListener;

    class WhatsHappeningToggleListener implements ToggleListener {
        final  NotificationSettingsFragment fragment;

        WhatsHappeningToggleListener(NotificationSettingsFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onToggle(boolean isOn) {
            if (isOn)
            {
                MyActivity.globals.setWhatsHappeningNotifData("yes");
                // This is read back after the write, so it reflects the new state; each stored
                // value maps "yes" to "1" and anything else to "0".
                String whatsHappeningFlag = MyActivity.globals.getWhatsHappeningNotifData()
                        .equals("yes") ? "1" : "0";
                String newsFlag = MyActivity.globals.getNewsNotifData().equals("yes")
                        ? "1" : "0";
                // This flag goes first, and sendSettings sends it as upcomingevent, with the news
                // flag sent as whathappening.
                fragment.sendSettings(whatsHappeningFlag, newsFlag);
            }
            else {
                MyActivity.globals.setWhatsHappeningNotifData("no");
                String whatsHappeningFlag = MyActivity.globals.getWhatsHappeningNotifData()
                        .equals("yes") ? "1" : "0";
                String newsFlag = MyActivity.globals.getNewsNotifData().equals("yes")
                        ? "1" : "0";
                fragment.sendSettings(whatsHappeningFlag, newsFlag);
            }
        }
    }
