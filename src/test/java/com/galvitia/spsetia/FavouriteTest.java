/*
 * Exercises the favourites feature end to end under Robolectric. Each test starts the content
 * server and the app with a fixed device location, waits until properties and search rows are
 * stored, then searches, opens a property and toggles its heart through a confirmation dialog. It
 * then opens the favourites screen from the side menu and checks the list there. tapFavourite
 * keeps the main screen paused while the property page is in front, and it stores in the finished
 * field whether that page closed itself, so a test must read finished right after the call.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {

	MyActivity activity;

	@Before
	public void setUp() throws Exception {
		AppHarness.startCms();
		AppHarness.setLocation(3.1200, 101.6600);
		activity = AppHarness.startApp();
		// Both tables must be filled before a test searches; otherwise the search list is empty
		// and clicking a row has nothing to open.
		AppHarness.waitUntil(() -> AppHarness.rows("t_properties") > 0 && AppHarness.rows("t_search") > 0);
	}

	@After
	public void tearDown() {
		AppHarness.stopCms();
	}

	ListView menu() {
		// The side-menu list. Tests choose screens by their position in it: 1 opens search and 3
		// opens favourites.
		return (ListView) activity.findViewById(R.id.left_drawer);
	}

	/**
	 * Opens the property's page over the main screen, taps its heart and confirms the dialog, then
	 * returns to the main screen. Answers the dialog's message.
	 */
	String tapFavourite(Intent property) {
		// Pausing the main screen first follows the real lifecycle of another activity coming to
		// the front, so the resume below can refresh what the main screen shows.
		AppHarness.main.pause();
		NearbyActivity page = Robolectric.buildActivity(NearbyActivity.class, property).setup().get();
		page.findViewById(R.id.img_fav).performClick();
		// The heart's click opens a confirmation dialog, and the latest dialog is taken to be that
		// one.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(confirm).getMessage().toString();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the work posted by the confirm button run before the page's state is read.
		AppHarness.waitFor(() -> true);
		// Read before the main screen resumes. A removal made from the favourites page finishes
		// that page, which the second test checks through this field.
		finished = page.isFinishing();
		AppHarness.main.resume();
		return message;
	}

	/**
	 * Set only by tapFavourite, and it holds the result of the latest call.
	 */
	boolean finished;

	@Test
	public void reusedRowShowsOnlyItsOwnImage() throws Exception {
		menu().performItemClick(null, 1, 1);
		SearchFragment search = AppHarness.waitFor(() -> MyActivity.searchFragment);
		// Dismisses the tutorial overlay, which otherwise covers the search screen.
		search.rootView.findViewById(R.id.rl_tutorial).performClick();
		((EditText) search.rootView.findViewById(R.id.ed_search)).setText("condominium");
		// Favourites the first two search results, so the favourites list gets two rows with
		// different images.
		for (int row = 0; row < 2; row++) {
			((ListView) search.rootView.findViewById(R.id.listview6)).performItemClick(null, row, 0);
			// Each result click starts the property page, and the intent that started it is handed
			// to tapFavourite.
			tapFavourite(shadowOf(activity).getNextStartedActivity());
		}

		menu().performItemClick(null, 3, 3);
		// The static field can be set before the fragment is shown, so the wait needs both
		// conditions.
		FavouriteFragment favourites = AppHarness.waitFor(() -> MyActivity.favouritesFragment != null && MyActivity.favouritesFragment.isVisible() ? MyActivity.favouritesFragment : null);
		ListView list = (ListView) favourites.rootView.findViewById(R.id.listview);
		FavouriteAdapter listed = (FavouriteAdapter) list.getAdapter();
		// The shared row-reuse check from SearchTest takes the two rows' image URLs.
		SearchTest.checkReusedRow(list, listed.getItemAt(0).imageUrl, listed.getItemAt(1).imageUrl);
	}

	@Test
	public void addedFavouriteIsListedWithDistanceOpensAndIsRemoved() {
		menu().performItemClick(null, 1, 1);
		SearchFragment search = AppHarness.waitFor(() -> MyActivity.searchFragment);
		search.rootView.findViewById(R.id.rl_tutorial).performClick();
		((EditText) search.rootView.findViewById(R.id.ed_search)).setText("maple grove semi");
		((ListView) search.rootView.findViewById(R.id.listview6)).performItemClick(null, 0, 0);
		// The dialog's message names the action. Here it is an addition, because the property was
		// not yet a favourite.
		assertEquals("Added to My Favourite", tapFavourite(shadowOf(activity).getNextStartedActivity()));

		menu().performItemClick(null, 3, 3);
		FavouriteFragment favourites = AppHarness.waitFor(() -> MyActivity.favouritesFragment != null && MyActivity.favouritesFragment.isVisible() ? MyActivity.favouritesFragment : null);
		assertEquals("Favourites", ((TextView) activity.findViewById(R.id.txt_module)).getText().toString());
		ListView list = (ListView) favourites.rootView.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Maple Grove Semi-D", ((TextView) row.findViewById(R.id.txt_productname)).getText().toString());
		// The distance is measured from the location set in setUp.
		assertEquals("7.1 km", ((TextView) row.findViewById(R.id.txt_distance)).getText().toString());

		list.performItemClick(row, 0, 0);
		Intent open = shadowOf(activity).getNextStartedActivity();
		// The favourites row opens the page of the same property, id 103.
		assertEquals("103", open.getStringExtra("id"));
		// Tapping the heart of a property that is already a favourite removes it and gives the
		// other message.
		assertEquals("Removed from My Favourite", tapFavourite(open));
		assertTrue(finished);
		// The list is looked up again after the page has closed, so the refreshed count is read.
		assertEquals(0, ((ListView) favourites.rootView.findViewById(R.id.listview)).getAdapter().getCount());
	}
}
