/*
 * Shared static helpers that the Robolectric tests use to run the app end to end against a local
 * CmsServer. startCms points Globarvar.baseUrl at a fresh server, and startApp runs the splash
 * screen into MyActivity and waits until the first content is in the app's database. The other
 * helpers tap through screens or change the emulated network and location. The static fields cms
 * and main hold the one server and main screen of the current test, so every test class must call
 * stopCms in its @After, and startCms must run before startApp when a test needs content. waitFor
 * is the single polling loop all waits go through; it alternates main-looper time with real sleeps
 * so background threads can finish.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Gallery;

import com.galvitia.sp_setia.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import cms.CmsServer;
import utils.Globarvar;

/**
 * Starts the program as its host does: the content-server stand-in, then SplashActivity, which
 * opens MyActivity. Background tasks run on real threads, so tests wait for what they post.
 */
final class AppHarness {

	/**
	 * The server the app talks to in the current test, or null once stopCms has run.
	 */
	static CmsServer cms;
	/**
	 * Controller of the running MyActivity; startApp replaces it and stopCms destroys it. A test
	 * that destroys the screen itself must set this to null so the screen is not destroyed twice.
	 */
	static ActivityController<MyActivity> main;

	/** Starts the stand-in and points the app at it. */
	static CmsServer startCms() throws Exception {
		// Clears anything an earlier test left behind, so two servers or two main screens never
		// run at once.
		stopCms();
		cms = CmsServer.start();
		// Set before startApp, since the app reads its server address from this static field.
		Globarvar.baseUrl = cms.baseUrl();
		return cms;
	}

	/** Stops the stand-in, and the main screen with the threads that run while it runs. */
	static void stopCms() {
		// The screen goes through the full pause, stop and destroy sequence. Calling this with
		// nothing running does nothing, as both fields are checked for null.
		if (main != null)
			main.pause().stop().destroy();
		main = null;
		if (cms != null)
			cms.stop();
		cms = null;
	}

	/** Starts SplashActivity and then the MyActivity it opens. */
	static MyActivity startApp() {
		// setup drives SplashActivity through create, start and resume. The activity it opens is
		// only recorded by the shadow application, not started, so its Intent is collected and
		// built by hand.
		Robolectric.buildActivity(SplashActivity.class).setup();
		// waitFor keeps advancing the main looper, so a delayed start posted by the splash screen
		// fires within the 60-second limit.
		Intent next = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// Destroys the main screen of an earlier startApp call in the same test.
		if (main != null)
			main.pause().stop().destroy();
		main = Robolectric.buildActivity(MyActivity.class, next).setup();
		if (cms != null) {
			// Home's featured strip is set on the UI thread by its loader, which fails once Home
			// is gone, so tests leave Home only after it is set, and once the properties and the
			// search options the other screens read have arrived.
			Gallery featured = (Gallery) MyActivity.homeFragment.rootView.findViewById(R.id.gallery1);
			// Skipped when no server was started, since nothing would arrive and the wait would
			// time out.
			waitUntil(() -> featured.getAdapter() != null && rows("t_properties") > 0 && rows("t_search") > 0);
		}
		return main.get();
	}

	/** Runs the main looper until the supplier gives a value other than null or false. */
	static <T> T waitFor(Supplier<T> value) {
		// The deadline is real time, 60000 ms from now.
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			// idleFor advances the looper clock by 20 ms and runs whatever falls due, so delayed
			// posts fire as well as immediate ones.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			T result = value.get();
			// Boolean.FALSE counts as "not yet", which lets waitUntil reuse this loop. Any other
			// non-null value, including Boolean.TRUE, ends the wait and is returned.
			if (result != null && !Boolean.FALSE.equals(result))
				return result;
			try {
				// The real sleep gives background threads time to progress, since their work does
				// not advance with the looper clock.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt stops the wait and falls through to the failure.
				break;
			}
		}
		fail("timed out waiting");
		// Never reached, since fail throws an AssertionError.
		return null;
	}

	/**
	 * Fails after the same 60 seconds as waitFor.
	 */
	static void waitUntil(BooleanSupplier condition) {
		waitFor(() -> condition.getAsBoolean());
	}

	/** Connects or disconnects both the Wi-Fi and the mobile network. */
	static void setNetwork(boolean connected) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both network types get the same state, so the app sees one answer whichever type it asks
		// about. The arguments are subtype 0, available true, and connected as given.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE })
			shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, connected));
	}

	/** Taps the featured property at this place in Home's strip and starts the details page it opens. */
	static ActivityController<NearbyActivity> openFeatured(int position) {
		Gallery featured = (Gallery) MyActivity.homeFragment.rootView.findViewById(R.id.gallery1);
		// Waits until the strip has more than position items; for example, openFeatured(0) needs a
		// count of at least 1.
		waitUntil(() -> featured.getAdapter() != null && featured.getAdapter().getCount() > position);
		// The click carries no view and uses the position as the row id.
		featured.performItemClick(null, position, position);
		Intent open = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// As in startApp, the opened activity is only recorded, so the details page is built from
		// its Intent here.
		return Robolectric.buildActivity(NearbyActivity.class, open).setup();
	}

	/** Switches GPS on with a fix at the given position. */
	static void setLocation(double latitude, double longitude) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		// simulateLocation hands the fix, stamped with the current time, to the listeners
		// registered with the shadowed manager.
		shadowOf(manager).simulateLocation(fix);
	}

	/** Rows the app has stored in one table of its database. */
	static int rows(String table) {
		// Reads through MyActivity.database, so it needs a started app. The cursor is closed
		// before returning, so repeated polling leaves none open.
		Cursor cursor = MyActivity.database.queryTable(table);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
}
