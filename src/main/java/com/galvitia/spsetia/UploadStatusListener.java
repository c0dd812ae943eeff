/*
 * Reports the result of the image upload started by ShareDialogListener with a toast. Both success
 * and error dismiss the progress dialog that TwitterAuthorizeListener showed.
 */
package com.galvitia.spsetia;

import android.util.Log;
import android.widget.Toast;

import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

    final class UploadStatusListener implements SocialAuthListener {
        final NewsFragment fragment;

        UploadStatusListener(NewsFragment fragment)
        {
            this.fragment = fragment;
        }

        public void showUploadResult(String providerName, Integer status)
        {
            Log.d("Custom-UI", "Uploading Data");
            Log.d("Custom-UI", providerName);
            // The status code is not checked; any result shows the success toast.
            Toast.makeText(this.fragment.getActivity(), "Successfully posted!", Toast.LENGTH_SHORT).show();
            this.fragment.progressDialog.dismiss();
        }

        public void onError(SocialAuthError error)
        {
            // Any upload error gets the same short toast; the error's details are not shown or
            // logged.
            Toast.makeText(this.fragment.getActivity(), "failed to post!", Toast.LENGTH_SHORT).show();
            this.fragment.progressDialog.dismiss();
        }

        public void onExecute(String providerName, Object result)
        {
            // The result must be an Integer; any other type fails this cast before a toast is
            // shown.
            showUploadResult(providerName, (Integer)result);
        }
    }
