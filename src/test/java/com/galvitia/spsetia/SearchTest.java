/*
 * Exercises the search screen reached from the side menu, with the device placed near Riverbank.
 * The tests cover four filter rows that narrow one another, keyword and name searches that list
 * matches and clear, price ranges that keep properties by overlap, and result rows that reuse
 * views without showing another row's logo. open starts the app, waits until t_properties and
 * t_search have rows, shows Search and clicks away its tutorial layer. Rows are read by asking the
 * adapter for fresh views rather than the ListView's laid-out children. checkReusedRow and
 * waitForImage are static so that other screens' tests can share them.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Set by open, or directly in the offline test, before openFromMenu reads it.
	 */
	MyActivity activity;

	/** The device is near Riverbank. */
	@Before
	public void setUp() throws Exception {
		AppHarness.startCms();
		AppHarness.setLocation(3.1200, 101.6600);
	}

	/** Opens Search from the side menu once the content is stored. */
	void open() {
		activity = AppHarness.startApp();
		// Search needs both tables filled, so the menu is opened only once the sync has stored
		// them.
		AppHarness.waitUntil(() -> AppHarness.rows("t_properties") > 0 && AppHarness.rows("t_search") > 0);
		openFromMenu();
	}

	void openFromMenu() {
		((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
		AppHarness.waitUntil(() -> MyActivity.searchFragment != null && MyActivity.searchFragment.isVisible());
		assertTrue(view(R.id.rl_tutorial).isShown());
		view(R.id.rl_tutorial).performClick();
	}

	@After
	public void tearDown() {
		AppHarness.stopCms();
	}

	View view(int id) {
		// Lookups go through the fragment's rootView, so they work only once Search has been
		// shown.
		return MyActivity.searchFragment.rootView.findViewById(id);
	}

	/** The texts of a list's rows; for property rows, their product names. */
	List<String> rows(int listId) {
		ListView list = (ListView) view(listId);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh with no convertView. A row with a txt_productname child
			// yields that text; any other row is itself read as a TextView.
			View row = list.getAdapter().getView(i, null, list);
			View name = row.findViewById(R.id.txt_productname);
			texts.add(((TextView) (name != null ? name : row)).getText().toString());
		}
		return texts;
	}

	void tap(int listId, String text) {
		ListView list = (ListView) view(listId);
		// A text that is not listed gives position -1, which is then passed to the adapter.
		int position = rows(listId).indexOf(text);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	/**
	 * Clicks a row of the main filter list with no view. The tests use 0 for listview1 (projects),
	 * 1 for listview2, 2 for listview3 and 3 for listview4 (prices).
	 */
	void tapFilter(int row) {
		((ListView) view(R.id.listview)).performItemClick(null, row, 0);
	}

	@Test
	public void filtersNarrowEachOtherAndFindTheMatchingProperty() {
		open();
		tapFilter(0);
		tap(R.id.listview1, "Maple Grove");
		// Choosing a project makes its name the text of the first filter row.
		assertEquals("Maple Grove", rows(R.id.listview).get(0));
		tapFilter(2);
		// With Maple Grove chosen, listview3 offers only two values, after All.
		assertEquals(Arrays.asList("All", "Terrace", "Semi-Detached"), rows(R.id.listview3));
		tap(R.id.listview3, "Terrace");
		tapFilter(1);
		// With both choices made, listview2 offers only All, Central and Hillview.
		assertEquals(Arrays.asList("All", "Central", "Hillview"), rows(R.id.listview2));
		view(R.id.img_back2).performClick();

		// Search shows the rl_five layer listing the one property that passes all the choices.
		view(R.id.txt_search).performClick();
		assertTrue(view(R.id.rl_five).isShown());
		assertEquals(Arrays.asList("Maple Grove Terrace Homes"), rows(R.id.listview5));

		tap(R.id.listview5, "Maple Grove Terrace Homes");
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(NearbyActivity.class.getName(), open.getComponent().getClassName());
		// The details intent carries id, product name and project name as string extras.
		assertEquals("104", open.getStringExtra("id"));
		assertEquals("Maple Grove Terrace Homes", open.getStringExtra("productname"));
		assertEquals("Maple Grove", open.getStringExtra("projectname"));
	}

	@Test
	public void keywordSearchListsMatchesNearestFirstAndClears() {
		open();
		EditText keyword = (EditText) view(R.id.ed_search);
		keyword.setText("condominium");
		assertTrue(view(R.id.listview6).isShown());
		// Setting the text lists matches at once. Riverbank comes before Green Park because the
		// results are ordered by distance from the location set in setUp.
		assertEquals(Arrays.asList("Riverbank Condominium", "Green Park Condominium"), rows(R.id.listview6));

		// The clear button empties the keyword, hides listview6 and shows the filter list again.
		view(R.id.img_search_x).performClick();
		assertEquals("", keyword.getText().toString());
		assertFalse(view(R.id.listview6).isShown());
		assertTrue(view(R.id.listview).isShown());

		keyword.setText("zzz");
		// A keyword with no match raises an alert, and its positive button is expected to close
		// it.
		AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No result found.", shadowOf(none).getMessage().toString());
		none.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHarness.waitUntil(() -> !none.isShowing());
	}

	@Test
	public void nameSearchNarrowsTheProjectListAndClears() {
		open();
		tapFilter(0);
		EditText name = (EditText) view(R.id.ed_search1);
		name.setText("river");
		// "river" matches Riverbank Heights regardless of case, and the list also keeps All and
		// North.
		assertEquals(Arrays.asList("All", "North", "Riverbank Heights"), rows(R.id.listview1));

		view(R.id.img_search_x_1).performClick();
		assertEquals("", name.getText().toString());
		// Clearing brings back every entry, in this order.
		assertEquals(Arrays.asList("All", "Central", "Green Park Residences", "Maple Grove", "North", "Riverbank Heights"),
				rows(R.id.listview1));
	}

	/** A property is kept when one of its price ends lies in the chosen range; an open end bounds one side only. */
	@Test
	public void priceRangeKeepsPropertiesWithAnEndInside() {
		// Each searchPrice call goes back after reading its results, so the three ranges run one
		// after another on the same screen.
		open();
		assertEquals(Arrays.asList("Riverbank Condominium", "Green Park Terrace Homes", "Green Park Condominium"),
				searchPrice("Below MYR 500,000"));
		assertEquals(Arrays.asList("Riverbank Semi-D", "Maple Grove Terrace Homes", "Maple Grove Semi-D"),
				searchPrice("MYR 750,000 - 1,200,000"));
		assertEquals(Arrays.asList("Riverbank Semi-D", "Maple Grove Semi-D"), searchPrice("Above MYR 1,000,000"));
	}

	/** Before any search options have arrived the screen still opens, with nothing to choose. */
	@Test
	public void opensWithoutSearchOptions() {
		// Nothing can be synced, so open(), which waits for stored rows, is skipped and
		// openFromMenu is called directly.
		AppHarness.setNetwork(false);
		AppHarness.stopCms();
		activity = AppHarness.startApp();
		openFromMenu();
		tapFilter(0);
		// The project list exists but has no rows.
		assertEquals(Arrays.asList(), rows(R.id.listview1));
	}

	/** A property whose prices span the whole chosen range is kept too. */
	@Test
	public void priceRangeKeepsPropertySpanningIt() throws Exception {
		// Raising property 1's MaxPrice to 900,000 makes its prices span the whole 400,000 to
		// 800,000 range, so it joins the three others.
		AppHarness.cms.content().getJSONArray("properties").getJSONObject(1).put("MaxPrice", "900,000");
		open();
		assertEquals(Arrays.asList("Riverbank Condominium", "Green Park Terrace Homes", "Green Park Condominium", "Maple Grove Terrace Homes"),
				searchPrice("MYR 400,000 - 800,000"));
	}

	@Test
	public void reusedResultRowShowsOnlyItsOwnLogo() throws Exception {
		open();
		((EditText) view(R.id.ed_search)).setText("condominium");
		// The keyword gives two rows, whose logo addresses let the shared check bind one row view
		// to both.
		PropertyAdapter found = (PropertyAdapter) ((ListView) view(R.id.listview6)).getAdapter();
		checkReusedRow((ListView) view(R.id.listview6), found.getItemAt(0).logoUrl, found.getItemAt(1).logoUrl);
	}

	/** A logo address that answers with an error page, not an image, leaves the row's thumbnail. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void logoThatIsNoImageLeavesTheThumbnail() throws Exception {
		// The {host} placeholder points property 3's thumbnail at an address that returns no
		// image; native graphics mode makes the decode really fail.
		AppHarness.cms.content().getJSONArray("properties").getJSONObject(3).put("ThumbnailImage", "{host}/img/missing.png");
		open();
		((EditText) view(R.id.ed_search)).setText("maple grove terrace");
		ListView found = (ListView) view(R.id.listview6);
		View row = found.getAdapter().getView(0, null, found);
		waitForImage(((PropertyAdapter) found.getAdapter()).getItemAt(0).logoUrl);
		// The same view is bound again after the failed download is stored, and its logo must
		// still hold a drawable.
		found.getAdapter().getView(0, row, found);
		assertNotNull(((ImageView) row.findViewById(R.id.img_logo)).getDrawable());
	}

	/**
	 * Binds one row view to the item at 0 and then, its image not stored yet, to the item at 1: the
	 * row drops the first image. Bound back to the first before the second's download lands, it
	 * keeps the first image. Used by the Nearby and Favourites tests too.
	 */
	static void checkReusedRow(ListView list, String firstUrl, String secondUrl) throws InterruptedException {
		// One view is built for item 0 and then passed back as convertView for item 1, as a
		// scrolling list reuses rows.
		View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
		ImageView logo = (ImageView) row.findViewById(R.id.img_logo);
		// Both images are stored before the row is bound to item 0, so first is item 0's logo.
		waitForImage(firstUrl);
		waitForImage(secondUrl);
		list.getAdapter().getView(0, row, list);
		Drawable first = logo.getDrawable();
		// Removing item 1's cached image means binding item 1 finds nothing stored, so the row
		// must drop item 0's drawable.
		MyActivity.database.deleteWhere("t_Img", "ImageURL", secondUrl);
		list.getAdapter().getView(1, row, list);
		assertNotSame(first, logo.getDrawable());

		// The row is bound back to item 0 while item 1's image downloads again; when that download
		// lands it must not replace item 0's logo.
		list.getAdapter().getView(0, row, list);
		first = logo.getDrawable();
		waitForImage(secondUrl);
		assertSame(first, logo.getDrawable());
	}

	/** Waits until the image at this address is stored, and for the screen to take it. */
	static void waitForImage(String url) throws InterruptedException {
		AppHarness.waitUntil(() -> {
			// Each poll opens a cursor on t_Img for the address and closes it before returning.
			Cursor stored = MyActivity.database.selectWhere("t_Img", "ImageURL", url);
			boolean found = stored.getCount() > 0;
			stored.close();
			return found;
		});
		// The screen takes the image only after the row is stored, so there is a further 300 ms
		// sleep and one waitFor whose condition holds at once.
		Thread.sleep(300);
		AppHarness.waitFor(() -> true);
	}

	List<String> searchPrice(String range) {
		// Price is filter row 3. Going back at the end leaves the filter list showing for the next
		// call.
		tapFilter(3);
		tap(R.id.listview4, range);
		view(R.id.txt_search).performClick();
		List<String> found = rows(R.id.listview5);
		view(R.id.img_back5).performClick();
		return found;
	}
}
