/*
 * Item click handler that finds the tapped ProjectItem through the adapter attached to
 * R.id.listview rather than through the AdapterView it receives. It then passes the item's URL,
 * together with the activity's touchImageView, to NearbyActivity.loadImageInto.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvitia.sp_setia.R;

/**
 * Tapping a list row opens that project's image in the touch image layout. The list's adapter must
 * be a DetailsFloorPlanAdapter.
 */
class DetailsFloorPlanClickListener implements AdapterView.OnItemClickListener {

    final NearbyActivity activity;

    DetailsFloorPlanClickListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // position comes from the clicked list, so that list must be the one with id listview.
        // Otherwise the wrong project is returned or get throws.
        ProjectItem item = ((DetailsFloorPlanAdapter) ((ListView) this.activity
                .findViewById(R.id.listview)).getAdapter()).getProject(position);
        // Rows with an empty imageUrl do nothing. Otherwise the layout is made visible before the
        // image is handed to loadImageInto.
        if (!item.imageUrl.equals("")) {
            this.activity.touchImageLayout.setVisibility(View.VISIBLE);
            this.activity.loadImageInto(item.imageUrl,
                    this.activity.touchImageView);
        }
    }
}
