package com.galvitia.spsetia;

import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class TermsSpan extends ClickableSpan{	    	
    	final ContactFragment fragment;
    	TermsSpan(ContactFragment fragment) {
    		super();
    		this.fragment = fragment;
    	}
	    /**
	     * Shows the terms from raw resources in the in-page view. Setting webViewShown makes back
	     * close the view first.
	     */
	    public void onClick(View widget) {
	    	Log.v("INFO","terms");
	    	((RelativeLayout)fragment.rootView.findViewById(R.id.rl_webview)).setVisibility(View.VISIBLE);
			fragment.webViewShown = true;
	    	fragment.webView.loadUrl("file:///android_res/raw/terms_and_conditions_of_use.html");
	    }

}
