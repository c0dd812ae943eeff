package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

    /**
     * Makes the share surface visible. The hide and dismiss listeners undo this by setting it to
     * GONE.
     */
    class ShowShareSurfaceListener implements View.OnClickListener {
        final  NewsFragment fragment;

        ShowShareSurfaceListener(NewsFragment paramNewsFragment1)
        {
            this.fragment = paramNewsFragment1;
        }

        public void onClick(View paramView)
        {
            ((RelativeLayout)fragment.rootView.findViewById(R.id.main_share_surface)).setVisibility(View.VISIBLE);
        }
    }
