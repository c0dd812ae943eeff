/*
 * Opens the company social link shown on the contact page in an external viewer, through an
 * ACTION_VIEW intent built from the text view's content.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

class SocialClickListener implements View.OnClickListener {
	final ContactFragment fragment;
	SocialClickListener(ContactFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * Empty text does nothing. As with the website link, text without a scheme gets http://.
	 */
	public void onClick(View v) {
		if (!((TextView) fragment.rootView
				.findViewById(R.id.txt_company_social)).getText().toString()
				.equals("")) {
			String url = ((TextView) fragment.rootView
					.findViewById(R.id.txt_company_social)).getText()
					.toString();
			if (url.indexOf("http://") < 0 && url.indexOf("https://") < 0)
				url = "http://" + url;
			Log.v("INFO", "web url = " + url);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			fragment.startActivity(intent);
		}
	}
}
