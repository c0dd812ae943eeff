/*
 * Key handler for the notification settings screen that turns a back key-down into a click on
 * MyActivity.homeView. It keeps no state beyond the fragment, which onKey never reads.
 */
package com.galvitia.spsetia;

import android.view.KeyEvent;
import android.view.View;

    class SettingsBackKeyListener implements View.OnKeyListener {
        final  NotificationSettingsFragment fragment;

        SettingsBackKeyListener(NotificationSettingsFragment fragment)
        {
            this.fragment = fragment;
        }

        /**
         * Only a back key-down is consumed, and it clicks the home view. Other keys and key-up
         * events pass through.
         */
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean consumed = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // The result is settled before the click, so a back key-down reports true whatever
                // the click handler does.
                consumed = keyCode == KeyEvent.KEYCODE_BACK;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    MyActivity.homeView.performClick();
                }
            }
            return consumed;
        }
    }
