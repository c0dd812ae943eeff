/*
 * Runs a background loop that drives the details banner slideshow for a NearbyActivity. While the
 * activity's isActive flag holds, it sleeps a second per tick and posts SlideAdvanceTask to the UI
 * thread. Clearing isActive ends the loop within about a second.
 */
package com.galvitia.spsetia;

import android.view.View;

public class DetailsSlideshowThread extends Thread {
    final NearbyActivity activity;
    public DetailsSlideshowThread(NearbyActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Ticks once a second while isActive holds. Every fifth tick, unless the full-screen overlay
     * is showing, the banner advances on the UI thread.
     */
    public void run() {
        // Starting at 1 puts the first advance on the fourth tick, when count reaches 5, after
        // about three seconds of sleep.
        int count = 1;
        while (activity.isActive) {
            // Wrapping to 0 keeps the counter in int range, and 0 still falls on the
            // every-fifth-tick schedule.
            if(++count>1000000)count=0;
            try {
                if(count%5 ==0 && activity.touchImageLayout.getVisibility() != View.VISIBLE)
                {
                    activity.runOnUiThread(new SlideAdvanceTask(this));
                }
                Thread.sleep(1000);
            } catch (Exception e) {
                // An interrupt or any other exception is only logged, and the loop keeps going
                // while isActive holds.
                e.printStackTrace();
            }
        }
    }
}
