/*
 * Dismisses the alert dialog that TelephoneClickListener shows for a missing phone number when its
 * OK button is pressed.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class AlertOkClickListener implements DialogInterface.OnClickListener{
final TelephoneClickListener parentListener;
	
	AlertOkClickListener(TelephoneClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
