/*
 * UI-thread callback for a settings response other than "Success"; its run() is empty, so nothing
 * is shown.
 */
package com.galvitia.spsetia;

    class SettingsErrorCallback implements Runnable {
        final  SendNotificationSettingsTask task;

        SettingsErrorCallback(SendNotificationSettingsTask task)
        {
            this.task = task;
        }

        public void run()
        {
        }
    }
