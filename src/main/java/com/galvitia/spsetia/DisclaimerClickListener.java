/*
 * Each click on the bound view opens a disclaimer alert over the calculator activity. Its one Ok
 * button is handled by a DialogDismissListener built with this listener.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.view.View;

class DisclaimerClickListener implements View.OnClickListener {
	final CalculatorActivity activity;

	DisclaimerClickListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The calculator activity is the dialog's context, so the alert is shown in that
		// activity's window.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle("Disclaimer");
		builder.setMessage("Reasonable efforts are made to maintain accuracy of rate published. The rate could contain inaccuracies and is presented without warranty and statutory means. Viewers are advised to consult their banker or financial consultant for complete information and their professional advise.");
		builder.setPositiveButton("Ok", new DialogDismissListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
