/*
 * Switches the product screen to its Details tab, one of three tab handlers alongside
 * FloorTabClickListener and LocationTabClickListener. Each handler sets the same three labels and
 * panels: its own label gets the selected background and black text, the other two are greyed, and
 * only its panel is visible. The three stay consistent only if they are changed together. This is
 * the only tab handler that can show the first-label strip and its separator again, and it does so
 * only when label images exist.
 */
package com.galvitia.spsetia;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

class DetailsTabClickListener implements View.OnClickListener {

    final NearbyActivity activity;

    DetailsTabClickListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    /**
     * Views are looked up by id on every click, so each id must exist in the activity's current
     * layout, or the call on the result fails.
     */
    public void onClick(View v) {
        ((TextView) this.activity.findViewById(R.id.txt_details))
                .setBackgroundResource(R.drawable.nearby_btnselect);
        ((TextView) this.activity.findViewById(R.id.txt_floor))
                .setBackgroundResource(R.drawable.nearby_btn);
        ((TextView) this.activity.findViewById(R.id.txt_location))
                .setBackgroundResource(R.drawable.nearby_btn);
        ((TextView) this.activity.findViewById(R.id.txt_details))
                .setTextColor(Color.BLACK);
        ((TextView) this.activity.findViewById(R.id.txt_floor))
                .setTextColor(this.activity.getResources().getColor(R.color.trans_dark_grey));
        ((TextView) this.activity.findViewById(R.id.txt_location))
                .setTextColor(this.activity.getResources().getColor(R.color.trans_dark_grey));
        ((ScrollView) this.activity.findViewById(R.id.scroll_detail)).setVisibility(View.VISIBLE);
        ((RelativeLayout) this.activity.findViewById(R.id.rl_floormap)).setVisibility(View.GONE);
        ((RelativeLayout) this.activity.findViewById(R.id.rl_location)).setVisibility(View.GONE);
        ((ImageView) this.activity.findViewById(R.id.img_fav)).setVisibility(View.VISIBLE);
        // An empty downLabelImageUrls hides the label strip and separator. With three URLs, for
        // example, both are shown again after the floor or location tab had hidden them.
        if (this.activity.downLabelImageUrls.size() == 0) {
            ((RelativeLayout) this.activity.findViewById(R.id.rl_first_label)).setVisibility(
                    View.GONE);
            ((TextView) this.activity.findViewById(R.id.text_specrator)).setVisibility(View.GONE);
        } else {
            ((RelativeLayout) this.activity.findViewById(R.id.rl_first_label)).setVisibility(
                    View.VISIBLE);
            ((TextView) this.activity.findViewById(R.id.text_specrator)).setVisibility(
                    View.VISIBLE);
        }
        // Logs the label image count at verbose level on every switch to this tab.
        Log.v("ID", "Vector_downLabel_imageUrl size = " + this.activity.downLabelImageUrls.size());
    }
}
