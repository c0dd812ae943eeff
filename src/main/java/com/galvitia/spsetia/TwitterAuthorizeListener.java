/*
 * Starts a Twitter share: it shows the progress dialog, sets selectedIndex to 0 and begins
 * SocialAuth authorization, whose result ShareDialogListener handles.
 */
package com.galvitia.spsetia;

import android.app.ProgressDialog;
import android.view.View;

import org.brickred.socialauth.android.SocialAuthAdapter;

    class TwitterAuthorizeListener implements View.OnClickListener {
        final  NewsFragment fragment;

        TwitterAuthorizeListener(NewsFragment fragment)
        {
            this.fragment = fragment;
        }

        public void onClick(View v)
        {
            fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", "Loading. Please wait...");
            // Must be set before authorize, because ShareDialogListener.onComplete picks the short
            // Twitter text from this index.
            fragment.selectedIndex = 0;
            fragment.socialAuth.authorize(fragment.getActivity(), SocialAuthAdapter.Provider.TWITTER);
        }
    }
