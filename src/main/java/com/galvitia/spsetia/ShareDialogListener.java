/*
 * Receives the result of a SocialAuth authorization started by TwitterAuthorizeListener. Back,
 * cancel and error only dismiss the fragment's progress dialog. On completion it uploads the
 * detail bitmap with a caption chosen by the fragment's selectedIndex, then posts an empty status
 * update. UploadStatusListener and ShareStatusListener report those two results.
 */
package com.galvitia.spsetia;

import android.os.Bundle;
import android.util.Log;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthError;

    final class ShareDialogListener implements DialogListener {
        final NewsFragment fragment;

        ShareDialogListener(NewsFragment fragment)
        {
            this.fragment = fragment;
        }

        public void onBack()
        {
            this.fragment.progressDialog.dismiss();
            Log.d("SocialSharing", "Back");
        }

        public void onCancel()
        {
            this.fragment.progressDialog.dismiss();
            Log.d("SocialSharing", "Cancelled");
        }

        public void onComplete(Bundle bundle)
        {
            // The provider name is only printed.
            String provider = bundle.getString("provider");
           System.out.println(provider);
            // Index 1 posts the full title and description; index 0, which
            // TwitterAuthorizeListener sets, posts a short text. Any other index posts nothing and
            // leaves the progress dialog showing.
            if (this.fragment.selectedIndex == 1) {
                try {
                    this.fragment.socialAuth.uploadImageAsync(
                            this.fragment.detailTitle + " \n" + this.fragment.detailDescription,
                            "icon.png", this.fragment.detailBitmap, 0,new UploadStatusListener(fragment));
                  } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when the upload call threw, since that exception is caught just above.
                this.fragment.socialAuth.updateStatus("", new ShareStatusListener(fragment), false);
            }
            else if (this.fragment.selectedIndex == 0) {
                try {
                    String text;
                    // titles longer than 30 characters are cut for the post
                    if (this.fragment.detailTitle.length() > 30) {
                         text = this.fragment.detailTitle.substring(0, 30) + "..." + MyActivity.globals.shareMessage + MyActivity.globals.shareUrl;
                    }
                    else {
                       text = this.fragment.detailTitle + MyActivity.globals.shareMessage + MyActivity.globals.shareUrl;
                    }

                    this.fragment.socialAuth.uploadImageAsync(text, "icon.png", this.fragment.detailBitmap, 0, new UploadStatusListener(fragment));
                } catch (Exception e) {
                    e.printStackTrace();

                }
                // As in the branch above, this runs whether or not the upload call threw.
                this.fragment.socialAuth.updateStatus("", new ShareStatusListener(fragment), false);
           }
        }

        public void onError(SocialAuthError error)
        {
            this.fragment.progressDialog.dismiss();
            Log.d("SocialSharing", "Error: " + error.getMessage());
        }
    }
