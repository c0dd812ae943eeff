/*
 * Tests the news screen and the unread badge on its side-menu row. Each test starts the content
 * server, may change its news data before startApp, and then opens News, the seventh menu entry.
 * badge builds the menu row at position 6 and reads its counter, giving an empty string when the
 * counter is hidden, so tests can wait on the text. The badge counts unread items: three at first,
 * and one fewer after an item is opened.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utils.Globarvar;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Before
	public void setUp() throws Exception {
		AppHarness.startCms();
	}

	@After
	public void tearDown() {
		AppHarness.stopCms();
	}

	/** The badge of the "News" row of the side menu. */
	private static String badge(ListView menu) {
		// A new row view is built on each call, so it shows the adapter's current count.
		TextView count = (TextView) menu.getAdapter().getView(6, null, menu).findViewById(R.id.tv_news);
		return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
	}

	private static NewsFragment openNews(MyActivity activity) {
		((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 6, 0);
		return AppHarness.waitFor(() -> MyActivity.newsFragment != null && MyActivity.newsFragment.isVisible() ? MyActivity.newsFragment : null);
	}

	@Test
	public void newsListsItemsAndOpeningOneMarksItRead() throws Exception {
		MyActivity activity = AppHarness.startApp();
		ListView menu = (ListView) activity.findViewById(R.id.left_drawer);
		// Waits for the news to download; the server data has 3 unread items.
		AppHarness.waitUntil(() -> badge(menu).equals("3"));
		NewsFragment news = openNews(activity);
		ListView list = (ListView) news.rootView.findViewById(R.id.listview_sec);
		AppHarness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		JSONArray items = AppHarness.cms.content().getJSONArray("news");
		// Rows appear in the same order as the server's items.
		for (int i = 0; i < 3; i++)
			assertEquals(items.getJSONObject(i).getString("Title"),
					((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_tittle)).getText().toString());
		list.performItemClick(null, 1, 0);
		// Clicking a row shows its detail, which has the same title.
		assertEquals(items.getJSONObject(1).getString("Title"), ((TextView) news.rootView.findViewById(R.id.txt_tittle_detail)).getText().toString());
		// Opening an item marks it read, so the badge drops to 2.
		AppHarness.waitUntil(() -> badge(menu).equals("2"));
		// The detail image loads in the background, and a tap only enlarges it once it is there.
		AppHarness.waitUntil(() -> news.detailBitmap != null);
		news.rootView.findViewById(R.id.img_detail).performClick();
		assertTrue(MyActivity.touchImageLayout.isShown());
	}

	@Test
	public void emptyNewsListShowsNoRowsAndNoBadge() throws Exception {
		// Replaced before startApp, so the app never receives any items.
		AppHarness.cms.content().put("news", new JSONArray());
		MyActivity activity = AppHarness.startApp();
		NewsFragment news = openNews(activity);
		ListView list = (ListView) news.rootView.findViewById(R.id.listview_sec);
		assertEquals(0, list.getCount());
		assertEquals("", badge((ListView) activity.findViewById(R.id.left_drawer)));
	}

	@Test
	public void newsOpensWithStoredItemsWhenOffline() {
		MyActivity activity = AppHarness.startApp();
		AppHarness.waitUntil(() -> badge((ListView) activity.findViewById(R.id.left_drawer)).equals("3"));
		AppHarness.setNetwork(false);
		// Points the base URL at a port nothing listens on, so every request fails and the list
		// has to come from stored rows.
		Globarvar.baseUrl = "http://127.0.0.1:1/";
		NewsFragment news = openNews(activity);
		assertEquals(3, ((ListView) news.rootView.findViewById(R.id.listview_sec)).getCount());
	}

	@Test
	public void aReadItemInARecycledUnreadRowLosesTheUnreadBackground() {
		NewsFragment news = openNews(AppHarness.startApp());
		ListView list = (ListView) news.rootView.findViewById(R.id.listview_sec);
		AppHarness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		// Opening item 2 means it is no longer unread.
		list.performItemClick(null, 2, 0);
		// Row 1 is still unread, so it has a background.
		View row = list.getAdapter().getView(1, null, list);
		assertNotNull(row.findViewById(R.id.rl_background).getBackground());
		// Passing row as convertView reuses it for the read item 2, and the unread background must
		// be cleared rather than kept.
		list.getAdapter().getView(2, row, list);
		assertNull(row.findViewById(R.id.rl_background).getBackground());
	}
}
