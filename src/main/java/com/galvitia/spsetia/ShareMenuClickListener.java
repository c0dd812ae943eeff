/*
 * Handles the Share item of the popup menu. It shows the main_share_surface panel, hides the grey
 * overlay and dismisses the popup.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class ShareMenuClickListener implements View.OnClickListener {

    final MenuToggleClickListener menu;

    ShareMenuClickListener(final MenuToggleClickListener menu) {
        this.menu = menu;
    }

    public void onClick(View v) {
        ((RelativeLayout) this.menu.activity.findViewById(R.id.main_share_surface))
                .setVisibility(View.VISIBLE);
        ((ImageView) this.menu.activity.findViewById(R.id.img_grey))
                .setVisibility(View.GONE);
        // The share panel stays visible after the popup closes, until CloseShareSurfaceListener
        // hides it.
        this.menu.activity.popupWindow.dismiss();
    }
}
