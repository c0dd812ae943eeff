/*
 * Checks the first start of the app. The tests cover the home screen filled from the server and
 * every content table synced, unread badges on the side menu, a menu row opening another screen,
 * the tutorial layer shown once, and built-in banners shown when there is no network. Each test
 * starts the local content server; the offline test also stops it before the app starts.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		AppHarness.startCms();
	}

	@After
	public void tearDown() {
		AppHarness.stopCms();
	}

	@Test
	public void startShowsHomeWithServerContentAndSyncsEveryTable() {
		MyActivity activity = AppHarness.startApp();
		HomeFragment home = MyActivity.homeFragment;
		assertEquals("Home", ((TextView) activity.findViewById(R.id.txt_module)).getText().toString());

		Gallery featured = (Gallery) home.rootView.findViewById(R.id.gallery1);
		// Banner links and featured entries arrive after start, so the test waits for a known link
		// and three entries.
		AppHarness.waitUntil(() -> home.weblinks.contains("http://www.example.com/offers")
				&& featured.getAdapter() != null && featured.getAdapter().getCount() == 3);
		// productNames holds the featured titles in gallery order.
		assertEquals("[Green Park Terrace Homes, Maple Grove Semi-D, Riverbank Condominium]", home.productNames.toString());

		// All five tables must have at least one row before the badges are checked.
		AppHarness.waitUntil(() -> AppHarness.rows("t_properties") > 0 && AppHarness.rows("t_search") > 0 && AppHarness.rows("t_aboutus") > 0
				&& AppHarness.rows("t_news_event") > 0 && AppHarness.rows("t_whatshappening") > 0);
		// the unread badges of News and What's Happening
		ListView menu = (ListView) activity.findViewById(R.id.left_drawer);
		// Positions 6 and 5 are the News and What's Happening rows.
		AppHarness.waitUntil(() -> !badge(menu, 6).isEmpty() && !badge(menu, 5).isEmpty());
	}

	/**
	 * Builds a fresh row for the position and returns the text of its tv_news count, or "" when
	 * that view is not visible.
	 */
	private static String badge(ListView menu, int position) {
		View row = menu.getAdapter().getView(position, null, menu);
		TextView count = (TextView) row.findViewById(R.id.tv_news);
		return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
	}

	@Test
	public void tutorialShowsOnFirstStartOnlyUntilTapped() {
		HomeFragment home = AppHarness.startApp().homeFragment;
		View tutorial = home.rootView.findViewById(R.id.rl_tutorial);
		assertTrue(tutorial.isShown());
		tutorial.performClick();
		assertFalse(tutorial.isShown());

		// A second start within the same test no longer shows the tutorial, so the tap is
		// remembered across starts.
		HomeFragment again = AppHarness.startApp().homeFragment;
		assertFalse(again.rootView.findViewById(R.id.rl_tutorial).isShown());
	}

	@Test
	public void sideMenuOpensAScreen() {
		MyActivity activity = AppHarness.startApp();
		ListView menu = (ListView) activity.findViewById(R.id.left_drawer);
		// Row 7 of the side menu reads Awards, and clicking it brings up the awards fragment.
		View row = menu.getAdapter().getView(7, null, menu);
		assertEquals("Awards", ((TextView) row.findViewById(R.id.txt_tittle)).getText().toString());
		menu.performItemClick(null, 7, 7);
		AppHarness.waitUntil(() -> MyActivity.awardsFragment != null && MyActivity.awardsFragment.isVisible());
		assertEquals("Awards", ((TextView) activity.findViewById(R.id.txt_module)).getText().toString());
		// Leaving Home sets the static homeFragment back to null.
		assertEquals(null, MyActivity.homeFragment);
	}

	@Test
	public void withoutNetworkHomeShowsTheBuiltInBanners() {
		AppHarness.setNetwork(false);
		AppHarness.stopCms();
		HomeFragment home = AppHarness.startApp().homeFragment;
		// Offline, home holds three bitmaps with empty links and no featured adapter, and
		// t_properties stays empty.
		assertEquals(3, home.bitmaps.size());
		assertEquals("[, , ]", home.weblinks.toString());
		assertEquals(null, ((Gallery) home.rootView.findViewById(R.id.gallery1)).getAdapter());
		assertEquals(0, AppHarness.rows("t_properties"));
	}
}
