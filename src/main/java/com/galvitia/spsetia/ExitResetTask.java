/*
 * Timer task that, each time it runs, sets the static HomeFragment.backPressed flag back to false.
 */
package com.galvitia.spsetia;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {

	final HomeBackKeyListener backKeyListener;
	
	ExitResetTask(HomeBackKeyListener _backKeyListener){
		backKeyListener = _backKeyListener;
	}
	
	@Override
	public void run() {
		HomeFragment.backPressed = false;
	}

}
