package com.galvitia.spsetia;

import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class CloseWebViewListener implements View.OnClickListener {
	final ContactFragment fragment;
	CloseWebViewListener(ContactFragment fragment) {
		this.fragment = fragment;
	}
	/**
	 * webViewShown is cleared together with hiding the view, so the back key no longer treats the
	 * document view as open.
	 */
	public void onClick(View v) {
		((RelativeLayout)fragment.rootView.findViewById(R.id.rl_webview)).setVisibility(View.GONE);
		fragment.webViewShown = false;
	}
}
