/*
 * Switches the product screen to its Location tab. It selects the location label, greys the
 * details and floor labels, and shows only the location panel. It mirrors DetailsTabClickListener
 * and FloorTabClickListener view for view and differs only in which label and panel are active.
 */
package com.galvitia.spsetia;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

class LocationTabClickListener implements View.OnClickListener {

    final NearbyActivity activity;

    LocationTabClickListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    /**
     * The favourite button stays visible, while the first-label strip and its separator are hidden
     * whatever downLabelImageUrls holds. Only the Details tab can show them again.
     */
    public void onClick(View v) {
        ((TextView) this.activity.findViewById(R.id.txt_details))
                .setBackgroundResource(R.drawable.nearby_btn);
        ((TextView) this.activity.findViewById(R.id.txt_floor))
                .setBackgroundResource(R.drawable.nearby_btn);
        ((TextView) this.activity.findViewById(R.id.txt_location))
                .setBackgroundResource(R.drawable.nearby_btnselect);
        ((TextView) this.activity.findViewById(R.id.txt_details))
                .setTextColor(this.activity.getResources().getColor(R.color.trans_dark_grey));
        ((TextView) this.activity.findViewById(R.id.txt_floor))
                .setTextColor(this.activity.getResources().getColor(R.color.trans_dark_grey));
        ((TextView) this.activity.findViewById(R.id.txt_location)).setTextColor(Color.BLACK);
        ((ScrollView) this.activity.findViewById(R.id.scroll_detail)).setVisibility(View.GONE);
        ((RelativeLayout) this.activity.findViewById(R.id.rl_floormap)).setVisibility(View.GONE);
        ((RelativeLayout) this.activity.findViewById(R.id.rl_location)).setVisibility(View.VISIBLE);
        ((ImageView) this.activity.findViewById(R.id.img_fav)).setVisibility(View.VISIBLE);
        ((RelativeLayout) this.activity.findViewById(R.id.rl_first_label)).setVisibility(View.GONE);
        ((TextView) this.activity.findViewById(R.id.text_specrator)).setVisibility(View.GONE);
    }
}
