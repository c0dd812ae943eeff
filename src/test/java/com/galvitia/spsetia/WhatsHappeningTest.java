/*
 * Checks the What's Happening list. The tests cover pull-to-refresh picking up a new server event,
 * refreshes failing without network or with a broken reply while the stored events remain, rows
 * reused between read and unread events, volume keys passing through, and an event image that does
 * not decode. openEvents opens the screen from side-menu position 5 and returns the list once its
 * adapter holds the server's three events. pull sends a downward drag that the list treats as a
 * refresh.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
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
		// Starts the app first; the overload below takes an app that is already running.
		return openEvents(AppHarness.startApp());
	}

	private static ListView openEvents(MyActivity activity) {
		((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 5, 0);
		WhatsHappeningFragment events = AppHarness.waitFor(() -> MyActivity.whatsHappeningFragment != null
				&& MyActivity.whatsHappeningFragment.isVisible() ? MyActivity.whatsHappeningFragment : null);
		ListView list = (ListView) events.rootView.findViewById(R.id.listview_sec);
		// Three is the number of events in the server content, so tests that change that content
		// do so after this wait.
		AppHarness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		return list;
	}

	/** A reply whose one event lacks most of its keys. */
	private static JSONArray brokenEvents() throws Exception {
		// The reply has only an id and a title, none of the other keys the stored events carry.
		return new JSONArray().put(new JSONObject().put("CorporateUpComingEventId", "30").put("Title", "Half an event"));
	}

	/** A downward drag of 100 pixels from the top of the list. */
	private static void pull(ListView list) {
		long now = SystemClock.uptimeMillis();
		// Down at y=10, move to y=110, up there: a 100-pixel pull starting near the list's top.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 110, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, 110, 0));
	}

	@Test
	public void pullToRefreshShowsAnEventAddedOnTheServer() throws Exception {
		ListView list = openEvents();
		// The event is added on the server after the list is shown, so only a refresh can bring it
		// in.
		AppHarness.cms.content().getJSONArray("events").put(new JSONObject()
				.put("CorporateUpComingEventId", "24").put("Title", "Lakeside Concert").put("Descriptions", "Music by the lake.")
				.put("StartDate", "2025-09-20").put("EndDate", "2025-09-20").put("NotifyUser", "1")
				.put("Image", "").put("ThumbnailImage", ""));
		pull(list);
		AppHarness.waitUntil(() -> list.getAdapter().getCount() == 4);
		// The new event is the fourth row, at index 3.
		assertEquals("Lakeside Concert", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.txt_tittle)).getText().toString());
	}

	@Test
	public void pullWithoutNetworkSaysSoAndEndsTheRefresh() {
		ListView list = openEvents();
		// The network goes off only after the list has loaded, so only the pull is affected.
		AppHarness.setNetwork(false);
		pull(list);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Unable to connect to server. Please ensure network connection is available and try again later.",
				shadowOf(alert).getMessage().toString());
		// Closing the alert and idling the main looper lets the failed refresh end.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		pull(list);
		// The second pull raises a new alert, which shows that the first refresh really ended.
		assertNotSame(alert, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void pullWithABrokenReplyKeepsTheStoredEventsAndEndsTheRefresh() throws Exception {
		ListView list = openEvents();
		AppHarness.cms.content().put("events", brokenEvents());
		// The requests already made are counted so the loop can wait for two more.
		int asked = AppHarness.cms.received("upcomingevent").size();
		// a second pull reaches the server only once the first refresh has ended
		AppHarness.waitUntil(() -> {
			pull(list);
			return AppHarness.cms.received("upcomingevent").size() >= asked + 2;
		});
		// After two broken replies, both the table and the list still hold the three stored
		// events.
		assertEquals(3, AppHarness.rows("t_whatshappening"));
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void menuWithABrokenReplyOpensTheStoredEvents() throws Exception {
		MyActivity activity = AppHarness.startApp();
		// The events are stored before the reply breaks, so the menu must still open with those
		// three.
		AppHarness.waitUntil(() -> AppHarness.rows("t_whatshappening") == 3);
		AppHarness.cms.content().put("events", brokenEvents());
		openEvents(activity);
	}

	@Test
	public void aReadEventInARecycledUnreadRowLosesTheUnreadBackground() {
		ListView list = openEvents();
		// Clicking event 2 marks it read.
		list.performItemClick(null, 2, 0);
		// A row built for unread event 1 has an rl_background drawable; the same view rebound to
		// read event 2 must have none.
		View row = list.getAdapter().getView(1, null, list);
		assertNotNull(row.findViewById(R.id.rl_background).getBackground());
		list.getAdapter().getView(2, row, list);
		assertNull(row.findViewById(R.id.rl_background).getBackground());
	}

	@Test
	public void volumeKeysPassThroughTheScreen() {
		openEvents();
		View root = MyActivity.whatsHappeningFragment.rootView;
		// false means no view in the screen consumed the key.
		assertFalse(root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void eventImageThatIsNotAnImageLeavesTheLoadingShown() throws Exception {
		// Event 0's image is pointed through the {host} placeholder at an address that returns no
		// picture.
		AppHarness.cms.content().getJSONArray("events").getJSONObject(0).put("Image", "{host}/img/missing.png");
		MyActivity activity = AppHarness.startApp();
		// offline the list draws placeholders, so the detail page downloads the image itself
		AppHarness.setNetwork(false);
		// The network is off only while the list opens and back on before the click, so the detail
		// page's own download can reach the server.
		ListView list = openEvents(activity);
		AppHarness.setNetwork(true);
		list.performItemClick(null, 0, 0);
		// The regex keeps the scheme and host of baseUrl and drops the rest, giving the absolute
		// address that t_Img is keyed by.
		String url = AppHarness.cms.baseUrl().replaceAll("(//[^/]+).*", "$1") + "/img/missing.png";
		AppHarness.waitUntil(() -> {
			Cursor cached = MyActivity.database.query("t_Img", "ImageURL", url);
			int count = cached.getCount();
			cached.close();
			return count > 0;
		});
		// After the cached bytes are stored and the looper has idled, the rl_loadimage layout must
		// still be visible.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, MyActivity.whatsHappeningFragment.rootView.findViewById(R.id.rl_loadimage).getVisibility());
	}
}
