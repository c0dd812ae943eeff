/*
 * Turns a hardware BACK press on the favourites view into a click on MyActivity.backButton. That
 * button is the same hidden view as homeView, so BACK runs HomeTabListener and returns to Home.
 */
package com.galvitia.spsetia;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class FavouriteBackKeyListener implements OnKeyListener
{
	final FavouriteFragment fragment;
	
	FavouriteBackKeyListener(FavouriteFragment f)
	{
		fragment = f;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		// Only a back key-down is consumed, so other keys pass through. Back is delegated to the
		// shared back button, and key-ups return false.
		if (event.getAction()== KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_BACK:
                	MyActivity.backButton.performClick();
                	break;
            }

            return keyCode == KeyEvent.KEYCODE_BACK;
        }
		
        return false;
	}
}
