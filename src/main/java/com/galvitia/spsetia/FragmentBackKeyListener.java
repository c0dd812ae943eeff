/*
 * Handles the Back key for NewsFragment and closes one layer per press, in a fixed order: first
 * the activity-wide touch-image overlay, then the share surface, then the detail page (returning
 * to the list), and from the list it hands over to homeView's click. rootView must hold focus for
 * these key events to arrive, which NewsFragment's bindListeners requests before it attaches this
 * listener.
 */
package com.galvitia.spsetia;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

class FragmentBackKeyListener implements View.OnKeyListener
{
    final NewsFragment owner;

    FragmentBackKeyListener(NewsFragment newsFragment)
    {
        this.owner = newsFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {


        boolean consumed  = false;

        // Only a Back key-down is consumed; other keys (volume and the like) keep their normal effect.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_BACK :


                    if(MyActivity.touchImageLayout.getVisibility() == View.VISIBLE)
                    {
                        MyActivity.touchImageLayout.setVisibility(View.GONE);
                        // Clearing the bitmap drops the overlay's reference to the image when it
                        // closes.
                        MyActivity.touchImageView.setImageBitmap(null);
                    }
                    else if( ((RelativeLayout) owner.rootView.findViewById(R.id.main_share_surface)).getVisibility() == View.VISIBLE)
                    {
                        ((RelativeLayout) owner.rootView.findViewById(R.id.main_share_surface)).setVisibility(View.GONE);

                    }
                    else if(owner.showingList == true)
                    {
                        MyActivity.homeView.performClick();
                    }
                    else
                    {
                        // This branch returns from the detail page to the list. The texts and
                        // image are blanked so the next item opens on an empty page, newsCountView
                        // is clicked, and showingList is set so that the next Back leaves the
                        // fragment.
                        RelativeLayout layout = (RelativeLayout) owner.rootView.findViewById(R.id.firstpage);
                        layout.setVisibility(View.VISIBLE);
                        layout = (RelativeLayout) owner.rootView.findViewById(R.id.rl_second);
                        layout.setVisibility(View.GONE);
                        ((TextView) owner.rootView.findViewById(R.id.txt_tittle_detail)).setText("");
                        ((TextView) owner.rootView.findViewById(R.id.txt_date_detail)).setText("");
                        ((TextView) owner.rootView.findViewById(R.id.txt_description_detail)).setText("");
                        ((ImageView) owner.rootView.findViewById(R.id.img_detail)).setImageBitmap(null);

                        MyActivity.newsCountView.performClick();
                        owner.showingList  = true;

                    }


                    break;
            }
            consumed = keyCode == KeyEvent.KEYCODE_BACK;

        }

        return consumed;
    }
}
