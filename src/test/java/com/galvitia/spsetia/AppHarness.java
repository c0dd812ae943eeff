package com.galvitia.spsetia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cms.CmsServer;
import utils.Globarvar;

/**
 * Starts the program as its host does: the content-server stand-in, then SplashActivity, which
 * opens MyActivity. Background tasks run on real threads, so tests wait for what they post.
 */
final class AppHarness {

	static CmsServer cms;

	/** Starts the stand-in and points the app at it. */
	static CmsServer startCms() throws Exception {
		stopCms();
		cms = CmsServer.start();
		Globarvar.baseUrl = cms.baseUrl();
		return cms;
	}

	static void stopCms() {
		if (cms != null)
			cms.stop();
		cms = null;
	}

	/** Starts SplashActivity and then the MyActivity it opens. */
	static MyActivity startApp() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		Intent next = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		return Robolectric.buildActivity(MyActivity.class, next).setup().get();
	}

	/** Runs the main looper until the supplier gives a value other than null or false. */
	static <T> T waitFor(Supplier<T> value) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			T result = value.get();
			if (result != null && !Boolean.FALSE.equals(result))
				return result;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		fail("timed out waiting");
		return null;
	}

	static void waitUntil(BooleanSupplier condition) {
		waitFor(() -> condition.getAsBoolean());
	}

	static boolean shown(View view) {
		return view != null && view.isShown();
	}
}
