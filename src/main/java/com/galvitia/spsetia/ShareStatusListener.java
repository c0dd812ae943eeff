package com.galvitia.spsetia;

import android.util.Log;
import android.widget.Toast;

import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

    /**
     * Reports the result of a status update with a long toast and a log line.
     */
    final class ShareStatusListener implements SocialAuthListener {
        final  NewsFragment fragment;

        ShareStatusListener(NewsFragment paramNewsFragment1)
        {
            this.fragment = paramNewsFragment1;
        }

        public void showShareResult(String paramString, Integer paramInteger)
        {
            Log.v("INFO", "status = " + paramInteger);

            // Only statuses 200, 201 and 204 count as shared; any other code reports failure. The
            // Integer is unboxed here, so a null status would throw.
            if ((paramInteger == 200) || (paramInteger == 201) || (paramInteger == 204))
            {
                Toast.makeText(fragment.getActivity(), "Message shared", Toast.LENGTH_LONG).show();
                Log.v("INFO", "message shared");
                return;
            }
            Toast.makeText(fragment.getActivity(), "Message not shared", Toast.LENGTH_LONG).show();
            Log.v("INFO", "message not shared");
        }

        public void onError(SocialAuthError paramSocialAuthError)
        {
            Log.d("SocialSharing", "Error: " + paramSocialAuthError.getMessage());
            Toast.makeText(fragment.getActivity(), "Error: " + paramSocialAuthError.getMessage(), Toast.LENGTH_LONG).show();
        }

        public void onExecute(String paramString, Object paramObject)
        {
            // The result is cast to Integer, so any other result type throws.
            showShareResult(paramString, (Integer)paramObject);
        }
    }
