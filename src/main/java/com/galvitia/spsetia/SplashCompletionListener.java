/*
 * When the splash media finishes playing, starts MyActivity and finishes the splash, so Back does
 * not return to it.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.media.MediaPlayer;

class SplashCompletionListener implements MediaPlayer.OnCompletionListener {

    final SplashActivity activity;

    SplashCompletionListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        Intent intent = new Intent(activity, MyActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
