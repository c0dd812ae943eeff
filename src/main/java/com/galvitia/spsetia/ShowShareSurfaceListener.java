/*
 * Click listener that makes the share surface of its NewsFragment visible;
 * DismissShareSurfaceListener and HideShareSurfaceListener hide it again.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

    class ShowShareSurfaceListener implements View.OnClickListener {
        final  NewsFragment fragment;

        ShowShareSurfaceListener(NewsFragment fragment)
        {
            this.fragment = fragment;
        }

        public void onClick(View v)
        {
            ((RelativeLayout)fragment.rootView.findViewById(R.id.main_share_surface)).setVisibility(View.VISIBLE);
        }
    }
