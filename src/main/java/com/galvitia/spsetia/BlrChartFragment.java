/*
 * Shows a chart page from the app's bundled HTML assets in a WebView, with a menu icon and a
 * search icon that forward to MyActivity, and a Back key handler on the root view. onCreateView
 * inflates the layout and then calls setupViews, so rootView is set before any of these listeners
 * can run.
 */
package com.galvitia.spsetia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galvitia.sp_setia.R;

public class BlrChartFragment extends Fragment {

	private View rootView;
	
	WebView webView;
	private void setupViews() {

		((ImageView) rootView.findViewById(R.id.img_menu)).setOnClickListener(new BlrMenuClickListener(this));
		((ImageView) rootView.findViewById(R.id.img_search)).setOnClickListener(new BlrSearchClickListener(this));
		
		webView = (WebView) rootView.findViewById(R.id.webview);
		// A WebView has JavaScript off by default, so the loaded page's scripts run only because
		// of this setting.
		webView.getSettings().setJavaScriptEnabled(true);
	
		webView.setWebViewClient(new BlrWebViewClient(this));
		webView.loadUrl("file:///android_asset/html/blr.html");
		
		// Focus lets the root view receive the key events that BlrKeyListener handles.
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		
		rootView.setOnKeyListener(new BlrKeyListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_blrchart, null);
		
		setupViews();
		
		return rootView;
	}
	
	

	

}
