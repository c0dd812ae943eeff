/*
 * Opens the Facebook share dialog for the product. It links Globarvar.shareUrl with the saved
 * image, a name of the form "<product> at <project>", and a description made of the saved feature,
 * a newline, the share message and the URL.
 */
package com.galvitia.spsetia;

import android.view.View;

import com.facebook.widget.FacebookDialog;

import utils.Globarvar;

class FacebookShareClickListener implements View.OnClickListener {

    final NearbyActivity activity;

    FacebookShareClickListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this.activity)
                .setLink(Globarvar.shareUrl)
                .setPicture(this.activity.savedImageUrl)
                .setName(this.activity.savedProductName + " at " + this.activity.projectName)
                .setDescription(
                        this.activity.savedFeature + "\n" + Globarvar.shareMessage
                                + Globarvar.shareUrl).build();
        // present() shows the dialog and returns its pending call, which is handed to
        // MyActivity.fbHelper to track.
        MyActivity.fbHelper.trackPendingDialogCall(shareDialog.present());
    }
}
