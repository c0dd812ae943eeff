/*
 * Handles the OK button of the location "No result found." alert; it only dismisses the dialog and
 * leaves the list as it is.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class LocationNoResultDialogListener implements
		DialogInterface.OnClickListener {
	final LocationSearchWatcher locationWatcher;

	LocationNoResultDialogListener(LocationSearchWatcher locationWatcher) {
		this.locationWatcher = locationWatcher;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
