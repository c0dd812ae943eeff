package com.galvitia.spsetia;

import api.ToggleListener;

import utils.Globarvar;

    /**
     * Stores the What's Happening slider position as "yes" or "no", then resends both notification
     * flags as "1" or "0".
     */
    class WhatsHappeningToggleListener implements ToggleListener {
        final  NotificationSettingsFragment fragment;

        WhatsHappeningToggleListener(NotificationSettingsFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onToggle(boolean isOn) {
            // Both branches store first and read back afterwards, so the What's Happening flag
            // sent always matches the new slider position.
            if (isOn)
            {
                MyActivity.globals.setWhatsHappeningNotifData("yes");
                Globarvar localGlobarvar1 = MyActivity.globals;
                String whatsHappeningFlag = localGlobarvar1.getWhatsHappeningNotifData()
                        .equals("yes") ? "1" : "0";
                Globarvar localGlobarvar2 = MyActivity.globals;
                String newsFlag = localGlobarvar2.getNewsNotifData().equals("yes")
                        ? "1" : "0";
                // The What's Happening flag goes first and the news flag second.
                fragment.sendSettings(whatsHappeningFlag, newsFlag);
            }
            else {
                MyActivity.globals.setWhatsHappeningNotifData("no");
                Globarvar localGlobarvar3 = MyActivity.globals;
                String whatsHappeningFlag = localGlobarvar3.getWhatsHappeningNotifData()
                        .equals("yes") ? "1" : "0";
                Globarvar localGlobarvar4 = MyActivity.globals;
                String newsFlag = localGlobarvar4.getNewsNotifData().equals("yes")
                        ? "1" : "0";
                fragment.sendSettings(whatsHappeningFlag, newsFlag);
            }
        }
    }
