/*
 * Implements double-BACK exit on the home view, using the static HomeFragment.backPressed flag and
 * the fragment's exitTimer. The first BACK sets the flag, shows a toast and schedules
 * ExitResetTask, which receives this listener. A BACK while the zoom image is visible closes it
 * and leaves the flag untouched.
 */
package com.galvitia.spsetia;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import api.ZoomableImageView;

import com.galvitia.sp_setia.R;

/**
 * Handles BACK on the home view: the first press closes zoom or arms exit, and a second press
 * within two seconds exits.
 */
class HomeBackKeyListener implements View.OnKeyListener{
	
	/**
	 * Supplies rootView for the zoom view, hideZoomImage, the activity for the toast, and
	 * exitTimer.
	 */
	final HomeFragment home;
	
	HomeBackKeyListener(HomeFragment _home){
		home = _home;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event){
		// Only key-down is handled. The matching key-up returns false.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            	// While zoom is visible, BACK only closes zoom and does not arm exit.
            	if (((ZoomableImageView)home.rootView.findViewById(R.id.img_zoom)).getVisibility() == View.VISIBLE)
            		home.hideZoomImage();
            	else{
            		// a second BACK within two seconds exits the app
        			if (!HomeFragment.backPressed){
	        			// The flag is static, so every HomeFragment instance shares it, and it
	        			// survives the creation of a new fragment.
	        			HomeFragment.backPressed = true;
	        			Toast.makeText(home.getActivity(), "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
	        			ExitResetTask exitTask = new ExitResetTask(this);
	        			// Clears the flag after 2000 ms. A second press before then reaches
	        			// System.exit.
	        			home.exitTimer.schedule(exitTask, 2000);
        			}
        			else{
        				// Ends the whole process at once, so activities are not finished and
        				// onDestroy does not run.
        				System.exit(0);
        			}
        		}
            }
            // Only a BACK key-down is consumed here.
            return keyCode == KeyEvent.KEYCODE_BACK;
        }

        return false;
	}
}
