/*
 * Handles an exception that no thread caught by logging a marker, printing the stack trace,
 * finishing the given activity and then ending the process.
 */
package com.galvitia.spsetia;

import android.util.Log;

class CrashHandler implements Thread.UncaughtExceptionHandler {
	final MyActivity activity;
	CrashHandler(MyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void uncaughtException(Thread thread, Throwable error) {
		Log.v("INFO", "onUncaughtException triggered. Error:");
		error.printStackTrace();
		Log.v("INFO", "1");
		this.activity.finish();
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
