/*
 * Opens the Facebook share dialog for the item in the NewsFragment detail view, using its image
 * URL, title and description, with the global share message and URL appended to the description.
 */
package com.galvitia.spsetia;

import android.view.View;

import com.facebook.widget.FacebookDialog;

    class FacebookShareListener implements View.OnClickListener {
        final  NewsFragment fragment;

        FacebookShareListener(NewsFragment fragment)
        {
            this.fragment = fragment;
        }

        public void onClick(View v) {
            FacebookDialog dialog = new FacebookDialog.ShareDialogBuilder(fragment.getActivity()).setLink(MyActivity.globals.shareUrl).setPicture(fragment.detailImageUrl).setName(fragment.detailTitle).setDescription(fragment.detailDescription + "\n" + MyActivity.globals.shareMessage + MyActivity.globals.shareUrl).build();
            // present() returns the pending call, which is handed to fbHelper to track.
            MyActivity.fbHelper.trackPendingDialogCall(dialog.present());
        }
    }
