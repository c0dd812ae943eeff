/*
 * Click listener that returns the NewsFragment from its detail pane to its list pane, clears the
 * detail texts and image, and sets showingList.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

    class ResetDetailListener implements View.OnClickListener {
        final  NewsFragment fragment;

        ResetDetailListener(NewsFragment fragment)
        {
            this.fragment = fragment;
        }

        /**
         * Returns from the detail view to the list. The
         * detail texts and image are cleared so the next item starts empty.
         */
        public void onClick(View v)
        {
            ((RelativeLayout)fragment.rootView.findViewById(R.id.firstpage)).setVisibility(View.VISIBLE);
            ((RelativeLayout)fragment.rootView.findViewById(R.id.rl_second)).setVisibility(View.GONE);
            ((TextView)fragment.rootView.findViewById(R.id.txt_tittle_detail)).setText("");
            ((TextView)fragment.rootView.findViewById(R.id.txt_date_detail)).setText("");
            // performClick runs the news count view's click listener at once, on this thread,
            // before the description and image are cleared.
            MyActivity.newsCountView.performClick();
            ((TextView)fragment.rootView.findViewById(R.id.txt_description_detail)).setText("");
            ((ImageView)fragment.rootView.findViewById(R.id.img_detail)).setImageBitmap(null);
            // Set only after every view has been reset.
            fragment.showingList = true;
        }
    }
