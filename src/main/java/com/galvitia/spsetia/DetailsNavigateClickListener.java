/*
 * Click handler that hands navigation to another app through an ACTION_VIEW intent built from the
 * activity's numeric latitude and longitude. It keeps no state of its own.
 */
package com.galvitia.spsetia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a geo: map intent for the product's position.
 */
class DetailsNavigateClickListener implements View.OnClickListener {

    final NearbyActivity activity;

    DetailsNavigateClickListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The check is on the text fields, but the URI uses latitude and longitude, so both forms
        // must be set together. Either text being empty means no action.
        if (!this.activity.latitudeText.equals("") && !this.activity.longitudeText.equals("")) {
            try {
                // For example "geo:3.1,101.6". If no installed app handles geo:, the store page
                // for Waze opens instead.
                Intent navIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "geo:" + this.activity.latitude + "," + this.activity.longitude));
                this.activity.startActivity(navIntent);
            } catch (final ActivityNotFoundException ex) {
                // This fallback is started outside any try block. If no app handles it either,
                // ActivityNotFoundException propagates out of onClick.
                final Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.waze"));
                this.activity.startActivity(marketIntent);
            }
        }
    }
}
