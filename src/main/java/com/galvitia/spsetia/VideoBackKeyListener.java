/*
 * Key handler that turns a back key-down into a click on MyActivity.homeView. The fragment it
 * holds is not read.
 */
package com.galvitia.spsetia;

import android.view.KeyEvent;
import android.view.View;

/**
 * Attached to the focused root view of VideoFragment.
 */
class VideoBackKeyListener  implements View.OnKeyListener{

	final VideoFragment fragment;
	VideoBackKeyListener(VideoFragment parent) {
		this.fragment = parent;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only back is consumed; it returns to the home screen
		 if (event.getAction() == KeyEvent.ACTION_DOWN) {  
		        switch (keyCode) {
		        
		            // This is the only case, so other keys leave the switch with nothing done.
		            case KeyEvent.KEYCODE_BACK:
		            	MyActivity.homeView.performClick();
		        }    
		        return keyCode == KeyEvent.KEYCODE_BACK;
		    }
		// Key-up events are passed on and not consumed.
		return false;
	}
}
