package com.galvitia.spsetia;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class BackKeyListener4 implements OnKeyListener
{
	final FavouriteFragment fragment;
	
	BackKeyListener4(FavouriteFragment f)
	{
		fragment = f;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		// Every key-down is consumed, not only back, so other keys never pass through. Back is
		// delegated to the shared back button, and key-ups return false.
		if (event.getAction()== KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_BACK:
                	MyActivity.backButton.performClick();
                	break;
            }

            return true;
        }
		
        return false;
	}
}
