/*
 * Dials the product's contact number, or shows an alert when the number is empty. It repeats
 * CallClickListener's logic without the popup and overlay handling.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhoneCallClickListener implements View.OnClickListener {

    final NearbyActivity activity;

    PhoneCallClickListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!this.activity.contactNo.equals("")) {
            // Every character other than digits, '+' and '|' is removed, so "03-555 0100" becomes
            // "tel:035550100".
            final String uri = "tel:" + this.activity.contactNo.replaceAll("[^0-9|\\+]", "");
            final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
            this.activity.startActivity(intent);
        } else {
            final AlertDialog.Builder dialogAlerts = new AlertDialog.Builder(this.activity);
            dialogAlerts.setTitle("ALERT");
            dialogAlerts.setMessage("No phone number provided.");
            dialogAlerts.setPositiveButton("OK", new PhoneAlertDismissListener(this));
            final AlertDialog alert = dialogAlerts.create();
            alert.show();
        }
    }
}
