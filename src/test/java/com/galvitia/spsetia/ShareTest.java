/*
 * Checks two share paths: email from a news item, and the rl_twitter option on a property's
 * details page. Each test starts the content server and the app, reaches the item through the
 * screens a user would use, and reads what sharing produced. For email this is the chooser intent
 * started through the application; for the other path it is the posts kept by the page's
 * socialAuthAdapter.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Gallery;
import android.widget.ListView;

import com.galvitia.sp_setia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.Globarvar;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Before
	public void setUp() throws Exception {
		AppHarness.startCms();
	}

	@After
	public void tearDown() {
		AppHarness.stopCms();
	}

	@Test
	public void emailShareOfNewsCarriesItsTitle() throws Exception {
		MyActivity activity = AppHarness.startApp();
		((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 6, 0);
		NewsFragment news = AppHarness.waitFor(() -> MyActivity.newsFragment != null && MyActivity.newsFragment.isVisible() ? MyActivity.newsFragment : null);
		ListView list = (ListView) news.rootView.findViewById(R.id.listview_sec);
		// The list must hold the server's three items before the first one is clicked.
		AppHarness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		list.performItemClick(null, 0, 0);
		news.rootView.findViewById(R.id.img_share).performClick();
		news.rootView.findViewById(R.id.rl_email).performClick();
		// The share starts a chooser through the application context; the send intent is wrapped
		// in its EXTRA_INTENT.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		// The subject is a fixed bracketed prefix followed by the first news item's Title from the
		// server content.
		assertEquals("[Harbor Homes Mobile App] " + AppHarness.cms.content().getJSONArray("news").getJSONObject(0).getString("Title"),
				email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void twitterShareOfPropertyReachesStatusPost() {
		AppHarness.startApp();
		// The home fragment's featured gallery is filled after start, so the test waits for an
		// adapter with entries before clicking entry 0.
		Gallery featured = (Gallery) AppHarness.waitFor(() -> MyActivity.homeFragment).rootView.findViewById(R.id.gallery1);
		AppHarness.waitUntil(() -> featured.getAdapter() != null && featured.getAdapter().getCount() > 0);
		featured.performItemClick(null, 0, 0);
		Intent open = AppHarness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// The intent from that click is built into a details page, which this test does not
		// destroy.
		NearbyActivity details = Robolectric.buildActivity(NearbyActivity.class, open).setup().get();
		details.findViewById(R.id.img_share).performClick();
		details.findViewById(R.id.rl_twitter).performClick();
		// The post joins productName, Globarvar.shareMessage and Globarvar.shareUrl with no
		// separators added.
		assertEquals(details.productName + Globarvar.shareMessage + Globarvar.shareUrl, details.socialAuthAdapter.getPosts().get(0));
	}
}
