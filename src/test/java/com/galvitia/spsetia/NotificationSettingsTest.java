/*
 * Drives the app under Robolectric to check the notification settings screen, with a local content
 * server started before each test and stopped after it. Each test starts the app and opens the
 * screen from side-menu position 11. The tests then check three things: turning the slipBtn switch
 * off is stored and sent to the server's subscribe call, closing the switch from code redraws it,
 * and the push token the activity holds is the one saved in its "gcm" preferences.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.galvitia.sp_setia.R;

import api.SlidButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

	@Before
	public void setUp() throws Exception {
		AppHarness.startCms();
	}

	@After
	public void tearDown() {
		AppHarness.stopCms();
	}

	/** A tap on the left half of a switch, which turns it off. */
	private static void tapLeft(View slider) {
		long now = SystemClock.uptimeMillis();
		// Both events land at x=10, y=10, near the switch's left edge, with no movement between
		// them, so the switch receives a plain tap rather than a drag.
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void switchingWhatsHappeningOffReachesSubscribe() throws Exception {
		MyActivity activity = AppHarness.startApp();
		((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 11, 0);
		// The lambda yields null until the fragment exists and is visible, and the fragment itself
		// once it is.
		NotificationSettingsFragment settings = AppHarness.waitFor(() -> MyActivity.notificationFragment != null
				&& MyActivity.notificationFragment.isVisible() ? MyActivity.notificationFragment : null);
		tapLeft(settings.rootView.findViewById(R.id.slipBtn));
		// The stored value is checked right after the tap, with no wait, so it must change during
		// the touch handling itself.
		assertEquals("no", MyActivity.globals.getWhatsHappeningNotifData());
		JSONObject sent = AppHarness.waitFor(() -> AppHarness.cms.received("subscribe").isEmpty() ? null : AppHarness.cms.received("subscribe").get(0));
		// The switch is sent as upcomingevent "0", while whathappening keeps "1".
		assertEquals("0", sent.getString("upcomingevent"));
		assertEquals("1", sent.getString("whathappening"));
		assertEquals(MyActivity.globals.getImei(), sent.getString("imei"));
	}

	@Test
	public void switchSetFromCodeIsRedrawn() {
		MyActivity activity = AppHarness.startApp();
		((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 11, 0);
		NotificationSettingsFragment settings = AppHarness.waitFor(() -> MyActivity.notificationFragment != null
				&& MyActivity.notificationFragment.isVisible() ? MyActivity.notificationFragment : null);
		SlidButton slider = (SlidButton) settings.rootView.findViewById(R.id.slipBtn);
		// Clearing the flag first means the assertion sees only an invalidation caused by close().
		shadowOf(slider).clearWasInvalidated();
		slider.close();
		assertTrue(shadowOf(slider).wasInvalidated());
	}

	@Test
	public void pushRegistrationKeepsTheToken() {
		MyActivity activity = AppHarness.startApp();
		// The token is polled for under registration_id in the private "gcm" preferences, because
		// it may still be null right after start.
		String saved = AppHarness.waitFor(() -> activity.getSharedPreferences("gcm", Context.MODE_PRIVATE).getString("registration_id", null));
		assertEquals(activity.pushToken, saved);
	}
}
