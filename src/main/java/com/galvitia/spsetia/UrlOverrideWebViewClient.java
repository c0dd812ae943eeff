/*
 * Keeps each link tapped in the web view loading inside that same view: it loads the URL itself
 * and returns true.
 */
package com.galvitia.spsetia;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideWebViewClient extends WebViewClient {
	final ContactFragment fragment;
	UrlOverrideWebViewClient(ContactFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {   
        view.loadUrl(url); 
        return true;
    }
}
