/*
 * Forwards list item clicks, with their arguments unchanged, to MyActivity.onMenuItemClick, so the
 * menu's click handling lives in the activity.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final MyActivity activity;

	ItemClickListener(MyActivity myactivity) {
		super();

		activity = myactivity;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.onMenuItemClick(parent, view, position, id);

	}
}
