/*
 * Click handler that shares the current what's-happening item by email. It builds a plain-text
 * ACTION_SEND from the fragment's title and description plus the share message and URL in
 * MyActivity.globals, and the user then picks an app.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.view.View;

class WhatsHappeningEmailShareListener implements View.OnClickListener {
	final WhatsHappeningFragment fragment;

	WhatsHappeningEmailShareListener(WhatsHappeningFragment whatshappeningfragment) {
		super();
		fragment = whatshappeningfragment;
	}

	@Override
	public void onClick(View v) {
		// The body is a space and newline, the description, a blank line, then the share message
		// with the URL joined directly to it.
		String body = " \n" + fragment.description + "\n\n"
				+ MyActivity.globals.shareMessage
				+ MyActivity.globals.shareUrl;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The recipient is empty, so the user fills it in the chosen app.
		intent.putExtra(Intent.EXTRA_EMAIL, "");
		// The subject is a fixed bracketed prefix followed by the item title.
		intent.putExtra(Intent.EXTRA_SUBJECT, "[Northfield Homes Mobile App] "
				+ fragment.title);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		// createChooser shows the app picker every time instead of reusing a remembered default.
		fragment.startActivity(Intent.createChooser(intent, "Send Email"));
	}
}
