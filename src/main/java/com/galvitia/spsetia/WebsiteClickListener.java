/*
 * Opens the company website shown on the contact page in an external viewer. Empty text does
 * nothing; otherwise the text becomes the data of an ACTION_VIEW intent.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

class WebsiteClickListener implements View.OnClickListener {
	final ContactFragment fragment;
	WebsiteClickListener(ContactFragment fragment) {
		this.fragment = fragment;
	}
	public void onClick(View v) {
		if (!((TextView) fragment.rootView.findViewById(R.id.txt_company_web))
				.getText().toString().equals("")) {
			String url = ((TextView) fragment.rootView
					.findViewById(R.id.txt_company_web)).getText().toString();
			if (url.indexOf("http://") < 0 && url.indexOf("https://") < 0)
				url = "http://"
						+ ((TextView) fragment.rootView.findViewById(R.id.txt_company_web))
								.getText().toString();
			Log.v("INFO", "web url = " + url);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			fragment.startActivity(intent);
		}
	}
}
