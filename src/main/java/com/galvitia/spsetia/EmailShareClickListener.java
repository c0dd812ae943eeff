/*
 * Shares the current product as plain text. It builds an ACTION_SEND intent whose subject and body
 * name the activity's product and project, then lets the user pick an app through a chooser.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.view.View;

class EmailShareClickListener implements View.OnClickListener {

	final NearbyActivity activity;

	EmailShareClickListener(
			final NearbyActivity activity) {
		this.activity = activity;
	}

	public void onClick(
			final View v) {
		final String productName = this.activity.productName;
		final String locationName = this.activity.projectName;
		// For product "Tower A" in project "Central", the body is a space, a newline, then "...
		// property - Tower A, Central".
		final String messageBody = " \n"
				+ "Hi, I believe you might be interested in this Sample Realty property - "
				+ productName + ", " + locationName;
		final Intent sendIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Sharing a Sample Realty property with you - " + productName + ", "
						+ locationName);
		sendIntent.putExtra(Intent.EXTRA_TEXT, messageBody);
		// The chooser lists every app that handles text/plain, not only email apps.
		this.activity.startActivity(Intent
				.createChooser(sendIntent, "Send Email"));
	}
}
