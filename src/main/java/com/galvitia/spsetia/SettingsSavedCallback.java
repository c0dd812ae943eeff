/*
 * UI-thread callback for a "Success" settings response; its run() is empty, so nothing is shown.
 */
package com.galvitia.spsetia;

    class SettingsSavedCallback implements Runnable {
        final  SendNotificationSettingsTask task;

        SettingsSavedCallback(SendNotificationSettingsTask task)
        {
            this.task = task;
        }

        public void run()
        {
        }
    }
