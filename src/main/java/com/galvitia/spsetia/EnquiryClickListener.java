/*
 * Handles the Enquiry item of the popup menu. It closes the popup and the grey overlay, then opens
 * EnquiryActivity for the current product.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galvitia.sp_setia.R;

class EnquiryClickListener implements View.OnClickListener {

    final MenuToggleClickListener menu;

    EnquiryClickListener(final MenuToggleClickListener menu) {
        this.menu = menu;
    }

    public void onClick(View v) {
        // popupWindow is non-null here because MenuToggleClickListener creates it before it
        // attaches this listener.
        this.menu.activity.popupWindow.dismiss();
        ((ImageView) this.menu.activity.findViewById(R.id.img_grey))
                .setVisibility(View.GONE);
        final Intent intent = new Intent(this.menu.activity,
                EnquiryActivity.class);
        final Bundle bundle = new Bundle();
        // The product travels under the keys "id" and "productname", so whatever reads this intent
        // has to use these exact keys.
        bundle.putString("id", this.menu.activity.productId);
        bundle.putString("productname", this.menu.activity.productName);
        intent.putExtras(bundle);
        this.menu.activity.startActivity(intent);
    }
}
