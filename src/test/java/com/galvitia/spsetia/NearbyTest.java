/*
 * Tests the Nearby Location screen: map markers, the list sorted by distance, the flipping label
 * strip, the marker panel, a property without coordinates, row reuse, and setting up again on
 * resume. setUp starts the content server and fixes the device location. open starts the app
 * later, so a test can first change the server data or the location providers. open waits until
 * properties are stored, picks the third side-menu entry, and dismisses the tutorial overlay after
 * asserting it is shown. The helpers read markers from the fragment's static map, build each list
 * row from the adapter, and send touch sequences to the label strip.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

	MyActivity activity;
	PropertyFragment nearby;

	@Before
	public void setUp() throws Exception {
		AppHarness.startCms();
		AppHarness.setLocation(3.1200, 101.6600);
	}

	/** Opens Nearby Location from the side menu once the properties are stored, with the device near Riverbank. */
	void open() {
		activity = AppHarness.startApp();
		AppHarness.waitUntil(() -> AppHarness.rows("t_properties") > 0);
		((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 2, 2);
		// The static field can point to the fragment before it is shown, so both conditions are
		// needed.
		nearby = AppHarness.waitFor(() -> MyActivity.nearbyFragment != null && MyActivity.nearbyFragment.isVisible() ? MyActivity.nearbyFragment : null);
		assertTrue(view(R.id.rl_tutorial).isShown());
		view(R.id.rl_tutorial).performClick();
	}

	@After
	public void tearDown() {
		AppHarness.stopCms();
	}

	View view(int id) {
		return nearby.rootView.findViewById(id);
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	List<String> markers() {
		List<String> marked = new ArrayList<>();
		for (Marker marker : PropertyFragment.map.getMarkers())
			marked.add(marker.getTitle().split(":-:")[0]);
		return marked;
	}

	/** Each row's product name and distance text. */
	List<String> listRows() {
		// Switches to list mode so the list and its adapter are on display.
		view(R.id.txt_first_list).performClick();
		ListView list = (ListView) view(R.id.listview);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing null as convertView builds a fresh view for each position from its own item.
			View row = list.getAdapter().getView(i, null, list);
			// trim drops the trailing space when a row has no distance text.
			rows.add((((TextView) row.findViewById(R.id.txt_productname)).getText() + " " + ((TextView) row.findViewById(R.id.txt_distance)).getText()).trim());
		}
		return rows;
	}

	@Test
	public void mapMarksEachPropertyAndListSortsByDistance() {
		open();
		assertEquals("Nearby Location", ((TextView) activity.findViewById(R.id.txt_module)).getText().toString());
		// the device's own position first, then one marker per property
		assertEquals(Arrays.asList("S P Setia", "101", "102", "103", "104", "105", "106"), markers());

		// Nearest first, measured from the location set in setUp.
		assertEquals(Arrays.asList("Riverbank Condominium 0.5 km", "Riverbank Semi-D 1.4 km", "Green Park Terrace Homes 3.7 km",
				"Green Park Condominium 4.3 km", "Maple Grove Terrace Homes 6.4 km", "Maple Grove Semi-D 7.1 km"), listRows());
		assertTrue(view(R.id.rl_list).isShown());
		assertFalse(view(R.id.rl_map).isShown());

		((ListView) view(R.id.listview)).performItemClick(null, 1, 0);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals("106", open.getStringExtra("id"));
		assertEquals("Riverbank Semi-D", open.getStringExtra("productname"));

		// The map tab brings the map back and hides the list.
		view(R.id.txt_first_map).performClick();
		assertTrue(view(R.id.rl_map).isShown());
		assertFalse(view(R.id.rl_list).isShown());
	}

	@Test
	public void labelStripStepsWithNextPreviousAndSwipe() {
		open();
		// The strip is shown only after all six thumbnails are loaded.
		AppHarness.waitUntil(() -> nearby.bitmaps.size() == 6 && view(R.id.rl_first_label).isShown());
		assertEquals("Green Park Terrace Homes 1 / 6", label());
		view(R.id.img_first_next2).performClick();
		assertEquals("Green Park Condominium 2 / 6", label());
		view(R.id.img_first_previous).performClick();
		assertEquals("Green Park Terrace Homes 1 / 6", label());
		// Stepping wraps around, so going back from 1 / 6 lands on 6 / 6.
		view(R.id.img_first_previous2).performClick();
		assertEquals("Riverbank Semi-D 6 / 6", label());

		// A swipe from x 400 to 100 moves forward and wraps from 6 / 6 to 1 / 6. The opposite
		// swipe moves back.
		swipe(400, 100);
		assertEquals("Green Park Terrace Homes 1 / 6", label());
		swipe(100, 400);
		assertEquals("Riverbank Semi-D 6 / 6", label());

		// The same start and end x makes a tap, which opens the property on display.
		swipe(200, 200);
		assertEquals("106", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void markerTapFillsThePanelWhichOpensTheProperty() {
		open();
		// The device's own marker comes first, so index 3 is the third property marker, id 103.
		Marker maple = PropertyFragment.map.getMarkers().get(3);
		PropertyFragment.map.clickMarker(maple);
		assertTrue(view(R.id.rl_nextpage).isShown());
		assertEquals("Maple Grove Semi-D", text(R.id.txt_status));
		assertEquals("Maple Grove", text(R.id.txt_status_projectname));

		view(R.id.rl_nextpage).performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(NearbyActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("103", open.getStringExtra("id"));
		assertEquals("Maple Grove Semi-D", open.getStringExtra("productname"));

		// Closing hides the panel again.
		view(R.id.img_close).performClick();
		assertFalse(view(R.id.rl_nextpage).isShown());
	}

	/** A property without coordinates gets no marker and is listed last, with no distance. */
	@Test
	public void propertyWithoutCoordinatesIsListedLast() throws Exception {
		// Blanks the coordinates of the fifth property, id 105. This must happen before open()
		// starts the app that loads them.
		AppHarness.cms.content().getJSONArray("properties").getJSONObject(4).put("Latitude", "").put("Longitude", "");
		open();
		assertEquals(Arrays.asList("S P Setia", "101", "102", "103", "104", "106"), markers());
		// Without coordinates, the nearest property drops to the end with no distance, and the
		// trim in listRows leaves its row text clean.
		assertEquals(Arrays.asList("Riverbank Semi-D 1.4 km", "Green Park Terrace Homes 3.7 km", "Green Park Condominium 4.3 km",
				"Maple Grove Terrace Homes 6.4 km", "Maple Grove Semi-D 7.1 km", "Riverbank Condominium"), listRows());
	}

	@Test
	public void reusedListRowShowsOnlyItsOwnImage() throws Exception {
		open();
		// Called to switch to list mode; its rows are not used here.
		listRows();
		PropertyListAdapter listed = (PropertyListAdapter) ((ListView) view(R.id.listview)).getAdapter();
		// Hands the first two rows' image URLs to the shared row-reuse check.
		SearchTest.checkReusedRow((ListView) view(R.id.listview), listed.getItemAt(0).imageUrl, listed.getItemAt(1).imageUrl);
	}

	/** With location off the screen sets itself up again on each resume, and loads the labels afresh. */
	@Test
	public void resumeBeforeAnyFixLoadsTheLabelsAgain() {
		// Turns GPS off before the app starts, so no location fix arrives.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		open();
		AppHarness.waitUntil(() -> nearby.bitmaps.size() == 6);
		// Kept so the test can tell later whether the bitmaps were replaced.
		Bitmap first = nearby.bitmaps.get(0);
		AppHarness.main.pause();
		AppHarness.main.resume();
		// The URLs are set again while resuming, and the bitmaps load afterwards.
		assertEquals(6, nearby.thumbnailUrls.size());
		// A different first bitmap object shows the labels were loaded again rather than kept.
		AppHarness.waitUntil(() -> nearby.bitmaps.size() == 6 && nearby.bitmaps.get(0) != first);
	}

	/** The product name and counter on the page of the strip on display. */
	String label() {
		// Child 1 has its own set of label views, whose ids end in 2.
		boolean second = ((ViewFlipper) view(R.id.ViewFlipper02)).getDisplayedChild() == 1;
		return second ? text(R.id.text__first_projectname2) + " " + text(R.id.text_first_label2)
				: text(R.id.text__first_projectname) + " " + text(R.id.text_first_label);
	}

	/** A finger drawn across the strip from one x to another; a tap where the two are the same. */
	void swipe(float fromX, float toX) {
		View strip = view(R.id.ViewFlipper02);
		long t = SystemClock.uptimeMillis();
		// y stays at 40 inside the strip, and only x changes.
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 40, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 40, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 40, 0));
	}
}
