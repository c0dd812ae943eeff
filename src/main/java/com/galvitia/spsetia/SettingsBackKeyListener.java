package com.galvitia.spsetia;

import android.view.KeyEvent;
import android.view.View;

    class SettingsBackKeyListener implements View.OnKeyListener {
        final  NotificationSettingsFragment fragment;

        SettingsBackKeyListener(NotificationSettingsFragment paramNotificationSettingsFragment1)
        {
            this.fragment = paramNotificationSettingsFragment1;
        }

        /**
         * Only a back key-down is consumed, and it clicks the home view. Other keys and key-up
         * events pass through.
         */
        public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
            boolean bool = false;
            if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                bool = paramInt == KeyEvent.KEYCODE_BACK;
                if (paramInt == KeyEvent.KEYCODE_BACK) {
                    MyActivity.homeView.performClick();
                }
            }
            return bool;
        }
    }
