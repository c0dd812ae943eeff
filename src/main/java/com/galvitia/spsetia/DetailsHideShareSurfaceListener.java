/*
 * Click handler that keeps a NearbyActivity and, on each click, looks up main_share_surface by id
 * and sets it GONE. It is the counterpart of DetailsShareClickListener, which sets the same view
 * VISIBLE.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

/**
 * Hides the main_share_surface panel. This has the same effect as CloseShareSurfaceListener and is
 * attached to a different view.
 */
class DetailsHideShareSurfaceListener implements View.OnClickListener {

    final NearbyActivity activity;

    DetailsHideShareSurfaceListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        ((RelativeLayout) this.activity.findViewById(R.id.main_share_surface)).setVisibility(
                View.GONE);
    }
}
