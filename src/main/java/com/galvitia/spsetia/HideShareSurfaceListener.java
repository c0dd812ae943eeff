package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

    /**
     * Hides the share surface with View.GONE, the same effect as DismissShareSurfaceListener.
     */
    class HideShareSurfaceListener implements View.OnClickListener {
        final  NewsFragment fragment;

        HideShareSurfaceListener(NewsFragment paramNewsFragment1)
        {
            this.fragment = paramNewsFragment1;
        }

        public void onClick(View paramView)
        {
            ((RelativeLayout)fragment.rootView.findViewById(R.id.main_share_surface)).setVisibility(View.GONE);
        }
    }
