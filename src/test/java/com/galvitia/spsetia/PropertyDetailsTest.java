/*
 * Checks the property details page, NearbyActivity, opened from the featured list. It covers the
 * page's texts, the gallery with its full-screen image layer, floor plans whose image may not
 * decode, the call, map, directions and video actions, video ids taken from two link forms, and
 * the nearby-properties strip. Every page a test opens, through openFeatured or built directly, is
 * kept in pages so tearDown can pause, stop and destroy it before the content server stops. The
 * helpers read a TextView's text, tap a view at its top middle and read the strip's current face.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class PropertyDetailsTest {

	/**
	 * Controllers in the order they were opened: index 0 is the first details page, index 1 a page
	 * built later in the same test.
	 */
	private final List<ActivityController<NearbyActivity>> pages = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		AppHarness.startCms();
	}

	@After
	public void tearDown() {
		// A details page runs its slideshow thread until it is destroyed.
		for (ActivityController<NearbyActivity> page : pages)
			page.pause().stop().destroy();
		AppHarness.stopCms();
	}

	private NearbyActivity openFeatured(int position) {
		// The app is started on every call, so a test that opens two featured pages starts it
		// twice. The newest controller is the page just opened.
		AppHarness.startApp();
		pages.add(AppHarness.openFeatured(position));
		return pages.get(pages.size() - 1).get();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		// The touch lands 4 pixels from the top at half the view's width; a view not yet laid out
		// has width 0, so x is then 0.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2, 4, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2, 4, 0));
	}

	/** The name and place shown on the face of the nearby strip that is in view. */
	private static String strip(NearbyActivity details) {
		// The flipper's faces use two layouts with separate ids. A face holding text_first_label
		// is read through that set, any other through the ids ending in 2. The name and label are
		// joined with a space, as in "Maple Grove Semi-D 2 / 5".
		View face = ((ViewFlipper) details.findViewById(R.id.ViewFlipper02)).getCurrentView();
		return face.findViewById(R.id.text_first_label) != null
				? text(face, R.id.text__first_projectname) + " " + text(face, R.id.text_first_label)
				: text(face, R.id.text__first_projectname2) + " " + text(face, R.id.text_first_label2);
	}

	@Test
	public void detailsShowGalleryAndFloorPlans() {
		NearbyActivity details = openFeatured(0);
		assertEquals("Green Park Terrace Homes", text(details.getWindow().getDecorView(), R.id.text_productname));
		assertEquals("MYR 450,000", text(details.getWindow().getDecorView(), R.id.txt_price));

		// The page counter fills after the page opens, so the test waits for "1 / 2" before
		// tapping the gallery.
		AppHarness.waitUntil(() -> text(details.getWindow().getDecorView(), R.id.txt_page).equals("1 / 2"));
		tap(details.findViewById(R.id.ViewFlipper01));
		assertTrue(details.touchImageLayout.isShown());
		assertNotNull(details.touchImageView.getDrawable());
		// Back hides the full-screen image layer that the tap opened.
		details.onBackPressed();
		assertFalse(details.touchImageLayout.isShown());

		details.findViewById(R.id.txt_floor).performClick();
		ListView floors = (ListView) details.findViewById(R.id.listview);
		// The floor-plan list fills after the tab click, so its first child is polled for.
		View plan = AppHarness.waitFor(() -> floors.getChildAt(0));
		assertEquals("Type A", text(plan, R.id.txt_tittle));
		floors.performItemClick(plan, 0, 0);
		// Clicking a plan loads its image into the same full-screen view, which is waited on
		// before the layer is checked.
		AppHarness.waitUntil(() -> details.touchImageView.getDrawable() != null);
		assertTrue(details.touchImageLayout.isShown());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // which, as a phone does, decodes no bitmap from bytes that are none
	public void floorPlanWhoseImageDoesNotDecodeStillLists() throws Exception {
		// The server answers this floor plan's image with a page that is not a picture.
		AppHarness.cms.content().getJSONArray("properties").getJSONObject(0).put("ProductFloorPlanBo",
				new JSONArray("[{\"FloorPlanImage\": \"{host}/img/missing.png\", \"ImgDesc\": \"Type A\"}]"));
		// baseUrl ends in /app/public/rq/, and that suffix is swapped for the image path. This
		// gives the absolute address that the t_Img cache row is keyed by.
		String image = AppHarness.cms.baseUrl().replace("/app/public/rq/", "/img/missing.png");
		NearbyActivity details = openFeatured(0);
		details.findViewById(R.id.txt_floor).performClick();
		// A cached t_Img row shows the failed image was still stored, and the list must still draw
		// its first row.
		AppHarness.waitUntil(() -> MyActivity.database.queryByColumn("t_Img", "ImageURL", image).getCount() > 0);
		AppHarness.waitUntil(() -> ((ListView) details.findViewById(R.id.listview)).getChildAt(0) != null);

		// Opened again, the page finds the stored answer in its cache.
		pages.add(Robolectric.buildActivity(NearbyActivity.class, details.getIntent()).setup());
		// The second page is at index 1 of pages, so tearDown destroys both pages.
		NearbyActivity again = pages.get(1).get();
		again.findViewById(R.id.txt_floor).performClick();
		ListView floors = (ListView) again.findViewById(R.id.listview);
		assertEquals("Type A", text(AppHarness.waitFor(() -> floors.getChildAt(0)), R.id.txt_tittle));
	}

	@Test
	public void callDirectionsMapAndVideoFollowTheProperty() {
		NearbyActivity details = openFeatured(0);
		details.findViewById(R.id.img_call).performClick();
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		// The dial intent carries the property's phone number as a tel: URI.
		assertEquals("tel:+60310000101", call.getDataString());

		details.findViewById(R.id.txt_location).performClick();
		// After the location tab is clicked, the static googleMap holds the property's marker,
		// titled with its product name, at latitude 3.139 within 1e-9.
		Marker property = NearbyActivity.googleMap.getMarkers().get(0);
		assertEquals("Green Park Terrace Homes", property.getTitle());
		assertEquals(3.139, property.getPosition().latitude, 1e-9);
		details.findViewById(R.id.img_location).performClick();
		// The directions image starts an intent whose data is a geo: URI built from the marker's
		// latitude and longitude.
		assertEquals("geo:3.139,101.6869", shadowOf(details).getNextStartedActivity().getDataString());

		// The details tab is selected before the video button is clicked.
		details.findViewById(R.id.txt_details).performClick();
		details.findViewById(R.id.img_video).performClick();
		Intent video = shadowOf(details).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
		// The player is given only the id, not the whole link.
		assertEquals("gp101", video.getStringExtra("videolink"));
	}

	@Test
	public void videoTakesItsIdFromAnyFormOfLink() throws Exception {
		JSONArray properties = AppHarness.cms.content().getJSONArray("properties");
		// Property 0 gets the id as a v= query parameter followed by another parameter; property 2
		// gets it as the last path segment.
		properties.getJSONObject(0).put("Video", "https://video.example/watch?v=gp101&t=30");
		properties.getJSONObject(2).put("Video", "https://video.example/mg103");
		String[] ids = new String[2];
		// Featured positions 0 and 1 show those two properties, so the loop reads gp101 from the
		// query form and mg103 from the path form.
		for (int i = 0; i < 2; i++) {
			NearbyActivity details = openFeatured(i);
			details.findViewById(R.id.img_video).performClick();
			ids[i] = shadowOf(details).getNextStartedActivity().getStringExtra("videolink");
		}
		assertEquals("gp101 mg103", ids[0] + " " + ids[1]);
	}

	@Test
	public void nearbyStripStepsAndOpensTheNearbyProperty() {
		NearbyActivity details = openFeatured(0);
		// The strip starts on the first of five nearby properties, which the test waits for
		// because it fills after the page opens.
		AppHarness.waitUntil(() -> strip(details).equals("Green Park Condominium 1 / 5"));
		// Next and previous each move one face, and the counter follows: 2 / 5, then back to 1 /
		// 5.
		details.findViewById(R.id.img_first_next2).performClick();
		assertEquals("Maple Grove Semi-D 2 / 5", strip(details));
		details.findViewById(R.id.img_first_previous).performClick();
		assertEquals("Green Park Condominium 1 / 5", strip(details));

		// Tapping the strip finishes this page and starts the nearby property's page, which is
		// built from that intent and kept at index 1.
		tap(details.findViewById(R.id.ViewFlipper02));
		assertTrue(details.isFinishing());
		pages.add(Robolectric.buildActivity(NearbyActivity.class, shadowOf(details).getNextStartedActivity()).setup());
		NearbyActivity nearby = pages.get(1).get();
		assertEquals("Green Park Condominium", text(nearby.getWindow().getDecorView(), R.id.text_productname));
		// This one has no video, so its page shows no video section.
		assertFalse(nearby.findViewById(R.id.text_video).isShown());
	}
}
