/*
 * Handles the OK button of the property "No result found." alert; it only dismisses the dialog and
 * leaves listview6 with its empty adapter.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class PropertyNoResultDialogListener implements DialogInterface.OnClickListener {
	final PropertySearchWatcher searchWatcher;

	PropertyNoResultDialogListener(PropertySearchWatcher searchWatcher) {
		this.searchWatcher = searchWatcher;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
