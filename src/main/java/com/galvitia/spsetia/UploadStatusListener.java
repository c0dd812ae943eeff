package com.galvitia.spsetia;

import android.util.Log;
import android.widget.Toast;

import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

    /**
     * Reports the image upload with a short toast and dismisses the progress dialog on both
     * success and error.
     */
    final class UploadStatusListener implements SocialAuthListener {
        final NewsFragment fragment;

        UploadStatusListener(NewsFragment paramNewsFragment1)
        {
            this.fragment = paramNewsFragment1;
        }

        public void showUploadResult(String paramString, Integer paramInteger)
        {
            Log.d("Custom-UI", "Uploading Data");
            Log.d("Custom-UI", paramString);
            // The status code is not checked; any result shows the success toast.
            Toast.makeText(this.fragment.getActivity(), "Successfully posted!", Toast.LENGTH_SHORT).show();
            this.fragment.progressDialog.dismiss();
        }

        public void onError(SocialAuthError paramSocialAuthError)
        {
            Toast.makeText(this.fragment.getActivity(), "failed to post!", Toast.LENGTH_SHORT).show();
            this.fragment.progressDialog.dismiss();
        }

        public void onExecute(String paramString, Object paramObject)
        {
            showUploadResult(paramString, (Integer)paramObject);
        }
    }
