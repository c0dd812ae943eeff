package com.galvitia.spsetia;

    /**
     * Posted on the UI thread after a "Success" response. Its run body is empty.
     */
    class SettingsSavedCallback implements Runnable {
        final  SendNotificationSettingsTask task;

        SettingsSavedCallback(SendNotificationSettingsTask paramSendNotificationSettingsTask1)
        {
            this.task = paramSendNotificationSettingsTask1;
        }

        public void run()
        {
        }
    }
