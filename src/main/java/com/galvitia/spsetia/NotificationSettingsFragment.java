/*
 * Notification settings screen with two sliders, one for whats-happening and one for news.
 * onCreateView inflates the layout into rootView and then calls initViews, which needs rootView.
 * initViews syncs the sliders and images with the choices stored in globals and attaches the
 * click, toggle and key listeners. The toggle listeners call sendSettings, which posts both flags
 * to the server from a new thread.
 */
package com.galvitia.spsetia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import api.SlidButton;

import com.galvitia.sp_setia.R;

    public class NotificationSettingsFragment extends Fragment {
    /**
     * Set in onCreateView; every findViewById in this class goes through it, so it is null until
     * then.
     */
    View rootView;

    private void initViews()
    {
        // Only the exact value "no" turns the whats-happening slider off and swaps both of its
        // images to the off drawables; any other stored value opens the slider and leaves the
        // images as the layout defines them.
        if (MyActivity.globals.getWhatsHappeningNotifData().equals("no")) {
            ((ImageView)rootView.findViewById(R.id.img_whats_yes))
                    .setBackgroundResource(R.drawable.notificationsettings_off_bg);
            ((ImageView)rootView.findViewById(R.id.img_whats_no))
                    .setBackgroundResource(R.drawable.notificationsettings_off);
            ((SlidButton)rootView.findViewById(R.id.slipBtn)).close();
        }
        else
        {
            ((SlidButton)rootView.findViewById(R.id.slipBtn)).open();
        }

        // The same rule applies to the news slider, slipBtn2, and its two images.
        if (MyActivity.globals.getNewsNotifData().equals("no")) {
            ((ImageView)rootView.findViewById(R.id.img_news_yes))
                    .setBackgroundResource(R.drawable.notificationsettings_off_bg);
            ((ImageView)rootView.findViewById(R.id.img_news_no))
                    .setBackgroundResource(R.drawable.notificationsettings_off);
            ((SlidButton)rootView.findViewById(R.id.slipBtn2)).close();
        }
        else
        {
            ((SlidButton)rootView.findViewById(R.id.slipBtn2)).open();
        }
        ((SlidButton)rootView.findViewById(R.id.slipBtn2)).setListener(
                new com.galvitia.spsetia.NewsToggleListener(this));
        ((SlidButton)rootView.findViewById(R.id.slipBtn)).setListener(
                new com.galvitia.spsetia.WhatsHappeningToggleListener(this));
        ((ImageView)rootView.findViewById(R.id.img_search)).setOnClickListener(
                new com.galvitia.spsetia.SettingsSearchClickListener(this));
        ((ImageView)rootView.findViewById(R.id.img_menu)).setOnClickListener(
                new com.galvitia.spsetia.SettingsMenuClickListener(this));
        ((ImageView)rootView.findViewById(R.id.image_transparent)).setOnClickListener(
                new com.galvitia.spsetia.NoOpClickListener(this));
        ((ImageView)rootView.findViewById(R.id.img_whats_yes)).setOnClickListener(
                new com.galvitia.spsetia.WhatsHappeningYesListener(this));
        ((ImageView)rootView.findViewById(R.id.img_whats_no)).setOnClickListener(
                new com.galvitia.spsetia.WhatsHappeningNoListener(this));
        ((ImageView)rootView.findViewById(R.id.img_news_yes)).setOnClickListener(
                new com.galvitia.spsetia.NewsYesListener(this));
        ((ImageView)rootView.findViewById(R.id.img_news_no)).setOnClickListener(
                new com.galvitia.spsetia.NewsNoListener(this));
        // The root view must hold focus for SettingsBackKeyListener to receive the back key.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new com.galvitia.spsetia.SettingsBackKeyListener(this));
    }

    /**
     * Each call starts its own thread, so quick successive toggles can leave several requests
     * running with no set order among them. The first argument is sent as upcomingevent and the
     * second as whathappening.
     */
    final void sendSettings(String upcomingEvent, String whatsHappening)
    {
        new Thread(new com.galvitia.spsetia.SendNotificationSettingsTask(this,
                upcomingEvent, whatsHappening)).start();
    }

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied.
        this.rootView = inflater.inflate(R.layout.fragment_notification, null);
        // Must follow the assignment above, since initViews looks up every view through rootView.
        initViews();
        return this.rootView;
    }
}
