/*
 * Opens and closes the product screen's popup menu and stores it in activity.popupWindow. The four
 * item listeners it creates share that popup through their menu field. Opening shows a grey
 * overlay and closing hides it, and each item handler also hides it and dismisses the popup,
 * except Call when there is no number.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galvitia.sp_setia.R;

class MenuToggleClickListener implements View.OnClickListener {

    final NearbyActivity activity;

    MenuToggleClickListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // A null or hidden popup leads to a fresh one being built; a tap while the popup shows
        // acts as close.
        if ((this.activity.popupWindow != null) && this.activity.popupWindow.isShowing()) {
            ((ImageView) this.activity.findViewById(R.id.img_grey)).setVisibility(View.GONE);
            this.activity.popupWindow.dismiss();
        } else {
            final LayoutInflater inflater = (LayoutInflater) this.activity.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout's root parameters are not applied; the
            // popup wraps its content instead.
            final View layout = inflater.inflate(R.layout.list_menuitem,
                    null);
            // A new PopupWindow and a new set of item listeners are made on every open, and they
            // replace the earlier ones.
            this.activity.popupWindow = null;
            this.activity.popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ((ImageView) layout.findViewById(R.id.img_menu_call))
                    .setOnClickListener(new CallClickListener(this));
            ((ImageView) layout.findViewById(R.id.img_menu_enquiry))
                    .setOnClickListener(new EnquiryClickListener(this));
            ((ImageView) layout.findViewById(R.id.img_menu_outside))
                    .setOnClickListener(new CloseMenuClickListener(this));
            ((ImageView) layout.findViewById(R.id.img_menu_share))
                    .setOnClickListener(new ShareMenuClickListener(this));
            ((ImageView) this.activity.findViewById(R.id.img_grey)).setVisibility(View.VISIBLE);
            // The popup hangs below img_sort, shifted 20 pixels up.
            this.activity.popupWindow.showAsDropDown((ImageView) this.activity
                    .findViewById(R.id.img_sort), 0, -20);
        }
    }
}
