/*
 * Builds a single WebView in code, enables JavaScript for the embedded player, and loads the embed
 * page for the given id.
 */
package com.galvitia.spsetia;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays the YouTube video whose id comes in the extra "videolink".
 */
public class VideoPlayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView player = new WebView(this);
		player.getSettings().setJavaScriptEnabled(true);
		setContentView(player);
		// A missing extra is appended as the text "null", because Java string concatenation
		// renders null that way.
		player.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("videolink"));
	}
}
