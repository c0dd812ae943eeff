/*
 * Loads every followed link in the same WebView and returns true, so no outside browser is
 * launched.
 */
package com.galvitia.spsetia;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BlrWebViewClient extends WebViewClient {
	final BlrChartFragment fragment;

	BlrWebViewClient(BlrChartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
