/*
 * Handles the close area of the popup menu: it hides the grey overlay and dismisses the popup that
 * MenuToggleClickListener created and stored on the activity.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.ImageView;

import com.galvitia.sp_setia.R;

class CloseMenuClickListener implements View.OnClickListener {

    final MenuToggleClickListener menu;

    CloseMenuClickListener(final MenuToggleClickListener menu) {
        this.menu = menu;
    }

    public void onClick(View v) {
        ((ImageView) this.menu.activity.findViewById(R.id.img_grey))
                .setVisibility(View.GONE);
        this.menu.activity.popupWindow.dismiss();
    }
}
