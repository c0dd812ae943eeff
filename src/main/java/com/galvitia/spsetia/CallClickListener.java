/*
 * Handles the Call item of the popup menu that MenuToggleClickListener builds, and reaches the
 * activity through menu.activity. With a contact number it hides the grey overlay, closes the
 * popup and opens the dialer. With an empty number it shows an alert and leaves the popup and
 * overlay as they are.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.galvitia.sp_setia.R;

class CallClickListener implements View.OnClickListener {

    final MenuToggleClickListener menu;

    CallClickListener(final MenuToggleClickListener menu) {
        this.menu = menu;
    }

    public void onClick(View v) {
        // contactNo must be non-null. Only the exact empty string takes the alert branch, so a
        // number made only of spaces is stripped down and dials a bare "tel:".
        if (!this.menu.activity.contactNo.equals("")) {
            ((ImageView) this.menu.activity.findViewById(R.id.img_grey))
                    .setVisibility(View.GONE);
            this.menu.activity.popupWindow.dismiss();
            final String uri = "tel:"
                    + this.menu.activity.contactNo.replaceAll("[^0-9|\\+]", "");
            final Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(uri));
            this.menu.activity.startActivity(intent);
        } else {
            final AlertDialog.Builder dialogAlerts = new AlertDialog.Builder(this.menu.activity);
            dialogAlerts.setTitle("ALERT");
            dialogAlerts.setMessage("No phone number provided.");
            dialogAlerts.setPositiveButton("OK", new CallAlertDismissListener(this));
            final AlertDialog alert = dialogAlerts.create();
            alert.show();
        }
    }
}
