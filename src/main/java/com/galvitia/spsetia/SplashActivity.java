/*
 * Builds its screen in code with no layout file: the app label, centred in white on a solid
 * colour. The pause and the move to the main screen happen in SplashDelayTask on its own thread,
 * which is given this activity.
 */
package com.galvitia.spsetia;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Launcher: shows the app's name for a moment, then opens the main screen.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView splash = new TextView(this);
		splash.setText(getApplicationInfo().loadLabel(getPackageManager()));
		splash.setTextColor(Color.WHITE);
		// The size is in scaled pixels, so it follows the user's font-size setting.
		splash.setTextSize(28);
		splash.setGravity(Gravity.CENTER);
		splash.setBackgroundColor(0xFF1E6B52);
		setContentView(splash);
		new Thread(new SplashDelayTask(this)).start();
	}
}
