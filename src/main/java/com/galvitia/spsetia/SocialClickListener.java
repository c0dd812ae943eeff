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
	 * Empty text does nothing. Unlike the website link, no scheme is added, so the text is parsed
	 * as typed.
	 */
	public void onClick(View v) {
		if (!((TextView) fragment.rootView
				.findViewById(R.id.txt_company_social)).getText().toString()
				.equals("")) {
			String url = ((TextView) fragment.rootView
					.findViewById(R.id.txt_company_social)).getText()
					.toString();
			Log.v("INFO", "web url = " + url);
			Intent intent2 = new Intent(Intent.ACTION_VIEW);
			intent2.setData(Uri.parse(url));
			fragment.startActivity(intent2);
		}
	}
}
