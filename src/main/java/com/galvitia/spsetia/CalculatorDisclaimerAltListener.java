/*
 * Click handler that builds and shows a modal AlertDialog with a fixed disclaimer text, using the
 * activity as the dialog's context.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.view.View;

/**
 * Shows the rate disclaimer on the calculator screen. The OK button gets a DismissClickListener
 * that is given this listener.
 */
class CalculatorDisclaimerAltListener implements View.OnClickListener {

	final CalculatorActivity activity;

	CalculatorDisclaimerAltListener(
			final CalculatorActivity calculatorActivity) {
		this.activity = calculatorActivity;
	}

	public void onClick(
			final View v) {
		// The activity is the builder's context because a dialog must be attached to an activity
		// window before it can be shown.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle("Disclaimer");
		builder.setMessage("Reasonable efforts are made to maintain accuracy of rate published. The rate could contain inaccuracies and is presented without warranty and statutory means. Viewers are advised to consult their banker or financial consultant for complete information and their professional advise.");
		builder.setPositiveButton("Ok", new DismissClickListener(
				this));
		final AlertDialog alert = builder.create();
		alert.show();
	}
}
