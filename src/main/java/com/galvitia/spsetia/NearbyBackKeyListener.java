/*
 * Turns a Back key-down on the attached view into a click on MyActivity.homeView, so Back runs
 * whatever that view's click listener does; the fragment reference is only stored.
 */
package com.galvitia.spsetia;

import android.view.KeyEvent;
import android.view.View;

 class NearbyBackKeyListener implements  android.view.View.OnKeyListener{
	 final PropertyFragment fragment;
    NearbyBackKeyListener(PropertyFragment fragment)
    {
    	this.fragment=fragment;
    }
    

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean handle = false;
			// Only a Back key-down is consumed. Other keys and key-up events return false and pass on.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {



              if (keyCode == KeyEvent.KEYCODE_BACK) {


            	  MyActivity.homeView.performClick();


              }
              // True only for Back, so that key-down is consumed here after the click.
              handle = keyCode == KeyEvent.KEYCODE_BACK;

          }

          return handle;
		}

}
