/*
 * Click handler that looks up rl_touchimage on the activity at click time and sets it GONE.
 * Clicking while the layout is already hidden changes nothing.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

/**
 * Hides the rl_touchimage layout. This is the only action.
 */
class DetailsHideTouchImageListener implements View.OnClickListener {

    final NearbyActivity activity;

    DetailsHideTouchImageListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        ((RelativeLayout) this.activity.findViewById(R.id.rl_touchimage))
                .setVisibility(View.GONE);
    }
}
