package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WhatsHappeningTest {

	@Before
	public void setUp() throws Exception {
		AppHarness.startCms();
	}

	@After
	public void tearDown() {
		AppHarness.stopCms();
	}

	/** Opens What's Happening from the side menu and waits for the server's three events. */
	private static ListView openEvents() {
		MyActivity activity = AppHarness.startApp();
		((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 5, 0);
		WhatsHappeningFragment events = AppHarness.waitFor(() -> MyActivity.whatsHappeningFragment != null
				&& MyActivity.whatsHappeningFragment.isVisible() ? MyActivity.whatsHappeningFragment : null);
		ListView list = (ListView) events.rootView.findViewById(R.id.listview_sec);
		AppHarness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		return list;
	}

	/** A downward drag of 100 pixels from the top of the list. */
	private static void pull(ListView list) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 110, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, 110, 0));
	}

	@Test
	public void pullToRefreshShowsAnEventAddedOnTheServer() throws Exception {
		ListView list = openEvents();
		AppHarness.cms.content().getJSONArray("events").put(new JSONObject()
				.put("CorporateUpComingEventId", "24").put("Title", "Lakeside Concert").put("Descriptions", "Music by the lake.")
				.put("StartDate", "2025-09-20").put("EndDate", "2025-09-20").put("NotifyUser", "1")
				.put("Image", "").put("ThumbnailImage", ""));
		pull(list);
		AppHarness.waitUntil(() -> list.getAdapter().getCount() == 4);
		assertEquals("Lakeside Concert", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.txt_tittle)).getText().toString());
	}

	@Test
	public void pullWithoutNetworkSaysSoAndEndsTheRefresh() {
		ListView list = openEvents();
		AppHarness.setNetwork(false);
		pull(list);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Unable to connect to server. Please ensure network connection is available and try again later.",
				shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		pull(list);
		assertNotSame(alert, ShadowAlertDialog.getLatestAlertDialog());
	}
}
