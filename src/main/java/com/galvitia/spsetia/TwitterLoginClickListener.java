/*
 * Starts Twitter sign-in through the activity's SocialAuth adapter. It shows a progress dialog and
 * stores it in activity.progressDialog so other code on the activity can reach it.
 */
package com.galvitia.spsetia;

import android.app.ProgressDialog;
import android.view.View;

import org.brickred.socialauth.android.SocialAuthAdapter.Provider;

class TwitterLoginClickListener implements View.OnClickListener {

    final NearbyActivity activity;

    TwitterLoginClickListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The progress dialog appears before authorize runs. shareCaptionMode resets to 0 for each new
        // attempt.
        this.activity.progressDialog = ProgressDialog
                .show(this.activity, "", "Loading. Please wait...");
        this.activity.shareCaptionMode = 0;
        this.activity.socialAuthAdapter.authorize(this.activity, Provider.TWITTER);
    }
}
