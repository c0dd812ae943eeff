/*
 * Click listener that collapses the share surface of its NewsFragment; the view is looked up from
 * rootView on every click, so rootView must be inflated before the first click.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

    /**
     * Hides the share surface with View.GONE, the same effect as DismissShareSurfaceListener.
     */
    class HideShareSurfaceListener implements View.OnClickListener {
        final  NewsFragment fragment;

        HideShareSurfaceListener(NewsFragment fragment)
        {
            this.fragment = fragment;
        }

        public void onClick(View v)
        {
            ((RelativeLayout)fragment.rootView.findViewById(R.id.main_share_surface)).setVisibility(View.GONE);
        }
    }
