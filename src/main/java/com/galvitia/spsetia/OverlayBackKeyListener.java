/*
 * Back-key handler for InfoFragment. A Back key-down first closes the activity-wide touch-image
 * overlay and clears its bitmap; with no overlay showing, it clicks homeView. Any other key, and
 * the Back key-up, is left unconsumed.
 */
package com.galvitia.spsetia;

import android.view.KeyEvent;
import android.view.View;

class OverlayBackKeyListener implements View.OnKeyListener {
    final InfoFragment fragment;

    OverlayBackKeyListener(InfoFragment infoFragment) {
        this.fragment = infoFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        boolean isTaken  = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_BACK :

                    // Same overlay check as NewsFragment's Back listener, but with no detail page
                    // here the next step is leaving through homeView.
                    if(MyActivity.touchImageLayout.getVisibility() == View.VISIBLE)
                    {
                        MyActivity.touchImageLayout.setVisibility(View.GONE);
                        MyActivity.touchImageView.setImageBitmap(null);
                    }
                    else
                    {
                        MyActivity.homeView.performClick();
                    }
                    break;
            }
            // Only a Back key-down is consumed; other keys reach default handling.
            isTaken = keyCode == KeyEvent.KEYCODE_BACK;

        }

        return isTaken;


    }
}
