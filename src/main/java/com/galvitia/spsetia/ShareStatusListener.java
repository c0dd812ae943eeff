/*
 * Reports the outcome of the status update posted by ShareDialogListener with a toast on the
 * fragment's activity.
 */
package com.galvitia.spsetia;

import android.util.Log;
import android.widget.Toast;

import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

    final class ShareStatusListener implements SocialAuthListener {
        final  NewsFragment fragment;

        ShareStatusListener(NewsFragment fragment)
        {
            this.fragment = fragment;
        }

        public void showShareResult(String providerName, Integer status)
        {
            Log.v("INFO", "status = " + status);

            // Only 200, 201 and 204 count as shared; any other code, such as 403, shows the
            // failure toast.
            if ((status == 200) || (status == 201) || (status == 204))
            {
                Toast.makeText(fragment.getActivity(), "Message shared", Toast.LENGTH_LONG).show();
                Log.v("INFO", "message shared");
                return;
            }
            Toast.makeText(fragment.getActivity(), "Message not shared", Toast.LENGTH_LONG).show();
            Log.v("INFO", "message not shared");
        }

        public void onError(SocialAuthError error)
        {
            Log.d("SocialSharing", "Error: " + error.getMessage());
            Toast.makeText(fragment.getActivity(), "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }

        public void onExecute(String providerName, Object result)
        {
            // The provider's result must be an Integer; anything else fails this cast.
            showShareResult(providerName, (Integer)result);
        }
    }
