/*
 * Waits 1.5 seconds, then opens MyActivity and closes the splash screen.
 */
package com.galvitia.spsetia;

import android.content.Intent;

class SplashDelayTask implements Runnable {

    final SplashActivity activity;

    SplashDelayTask(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    public void run() {
        try {
            // Sleeping blocks whatever thread runs this task for 1500 ms. If the sleep is
            // interrupted, the stack trace is printed and navigation happens at once.
            Thread.sleep(1500);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Intent intent = new Intent(activity, MyActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
