/*
 * Robolectric tests that open company screens from MyActivity's side drawer against a running
 * CmsServer. They check that content served by the server reaches the screens, and that taps,
 * swipes and pinches on the images behave as expected. Each test starts the app through open,
 * which first waits until the award and video rows in the database match the counts in the served
 * content, then clicks a drawer position. Native graphics mode gives decoded bitmaps real pixels,
 * so the helpers compare the colour at an image's centre to tell which picture is shown, and read
 * the image matrix to measure zoom.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** About us, Awards, Videos and the BLR chart, each opened from the side menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompanyTest {

	/**
	 * Positions of these entries in the left drawer list, passed to performItemClick.
	 */
	private static final int AWARDS = 7, VIDEOS = 8, ABOUT_US = 9, BLR_CHART = 12;

	@Before
	public void setUp() throws Exception {
		AppHarness.startCms();
	}

	@After
	public void tearDown() {
		AppHarness.stopCms();
	}

	/** Starts the app, waits until the company info has reached the database, opens a menu entry. */
	private static MyActivity open(int menuPosition) throws Exception {
		// The expected counts are read from the server's content before the app starts, so the
		// wait below compares the database with what was served.
		JSONObject company = AppHarness.cms.content().getJSONObject("company");
		MyActivity activity = AppHarness.startApp();
		// Waits for both tables, so whichever screen is opened next finds its rows stored.
		AppHarness.waitUntil(() -> rows("t_award") == company.optJSONArray("CorporateAwardBo").length()
				&& rows("t_video") == company.optJSONArray("CorporateVideoBo").length());
		((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, menuPosition, 0);
		return activity;
	}

	/**
	 * The same count as AppHarness.rows, with the cursor closed after counting.
	 */
	private static int rows(String table) {
		Cursor cursor = MyActivity.database.queryTable(table);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	private static int centre(Bitmap bitmap) {
		// Integer division picks the middle pixel; for example, (160, 120) for a 320 × 240 bitmap.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	private static int centre(ImageView view) {
		// Throws ClassCastException if the view's drawable is not a BitmapDrawable.
		return centre(((BitmapDrawable) view.getDrawable()).getBitmap());
	}

	private static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Both events share the down time t, and the up comes 10 ms later at the same point, so
		// the view sees a tap rather than a drag.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Two fingers on the view, level and about its middle, that spread to each span in turn. */
	private static void pinch(View view, float... spans) {
		long t = SystemClock.uptimeMillis();
		// Two pointers with ids 0 and 1; the second id is set below, because a new
		// PointerProperties starts with id 0.
		MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		fingers[1].id = 1;
		for (int i = 0; i < spans.length; i++) {
			MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
			// The fingers sit symmetrically about x = 160 at y = 200, so a span of 200 puts them
			// at 60 and 260.
			at[0].x = 160 - spans[i] / 2;
			at[1].x = 160 + spans[i] / 2;
			at[0].y = at[1].y = 200;
			// For the first span, finger 0 goes down alone, then finger 1 joins with
			// ACTION_POINTER_DOWN, its pointer index 1 packed into the action's index bits. Every
			// later span is an ACTION_MOVE of both fingers.
			if (i == 0)
				view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, fingers, at, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
			int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
			// Events are 10 ms apart, and all carry a pointer count of 2 except the initial
			// single-finger down.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i + 10, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
		}
	}

	private static float imageScale(ImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		// The horizontal scale of the image matrix, i.e. the zoom factor of the displayed image.
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void aboutUsShowsCompanyTextAndZoomsImage() throws Exception {
		open(ABOUT_US);
		// Returns the fragment only once it is visible, so the checks read a shown screen.
		InfoFragment info = AppHarness.waitFor(() -> MyActivity.infoFragment != null && MyActivity.infoFragment.isVisible() ? MyActivity.infoFragment : null);
		assertEquals(AppHarness.cms.content().getJSONObject("company").getString("InfoDescription"),
				((TextView) info.rootView.findViewById(R.id.txt_aboutus_description)).getText().toString());
		// the company image (grey.png) arrives from the server, then a tap shows it full screen
		AppHarness.waitUntil(() -> info.thumbnail != null);
		info.rootView.findViewById(R.id.img_aboutus_description).performClick();
		// Tapping the description image shows MyActivity's full-screen touch image layout.
		assertTrue(MyActivity.touchImageLayout.isShown());
		assertEquals(0xFF787878, centre(MyActivity.touchImageView));
		// spreading two fingers on it enlarges the image by the ratio of their spans
		shadowOf(Looper.getMainLooper()).idle();
		float fitted = imageScale(MyActivity.touchImageView);
		pinch(MyActivity.touchImageView, 200, 240, 360);
		// With spans 200, 240 and 360, the expected scale is 1.5 times the fitted one, i.e. 360 /
		// 240. The spread from 200 to 240 is not counted, only the change after it. The tolerance
		// is 1% of the fitted scale.
		assertEquals(fitted * 1.5f, imageScale(MyActivity.touchImageView), fitted * 0.01f);
	}

	@Test
	public void awardsSwipeMovesToNextAward() throws Exception {
		open(AWARDS);
		AwardsFragment awards = AppHarness.waitFor(() -> MyActivity.awardsFragment);
		// Waits until all three award images have been loaded.
		AppHarness.waitUntil(() -> awards.getBitmapCount() == 3);
		assertEquals("1 / 3", ((TextView) awards.rootView.findViewById(R.id.txt_page)).getText().toString());
		ViewFlipper flipper = (ViewFlipper) awards.rootView.findViewById(R.id.ViewFlipper01);
		// a quick swipe to the left
		long t = SystemClock.uptimeMillis();
		// Down at x 600, then moves through 400 and 200 to an up at 100 within 30 ms on one row (y
		// 500): a fast leftward fling.
		flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 500, 0));
		flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400, 500, 0));
		flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 500, 0));
		flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 500, 0));
		// the second award's image (orange.png) is on show, and a tap zooms it. (The page labels
		// change when the slide ends; Robolectric's ViewFlipper runs no slide.)
		assertEquals(0xFFE68C28, centre((ImageView) flipper.getCurrentView()));
		// A tap on the current image opens it in the full-screen view, which must show the same
		// picture.
		tap(flipper, 300, 300);
		assertTrue(MyActivity.touchImageLayout.isShown());
		assertEquals(0xFFE68C28, centre(MyActivity.touchImageView));
	}

	@Test
	public void videoTapOpensPlayerWithItsLink() throws Exception {
		open(VIDEOS);
		VideoFragment videos = AppHarness.waitFor(() -> MyActivity.videoFragment != null && MyActivity.videoFragment.isVisible() ? MyActivity.videoFragment : null);
		ListView list = (ListView) videos.rootView.findViewById(R.id.listview);
		// the first row's thumbnail (blue.png) comes from the server
		ImageView thumbnail = (ImageView) list.getChildAt(0).findViewById(R.id.img_video);
		// Waits until the thumbnail is a decoded bitmap with the expected colour, not just any
		// drawable set while loading.
		AppHarness.waitUntil(() -> thumbnail.getDrawable() instanceof BitmapDrawable && centre(thumbnail) == 0xFF3C64C8);
		// The click carries the row's view, position 0 and id 0.
		list.performItemClick(list.getChildAt(0), 0, 0);
		// VideoPath ".../watch?v=gp101&t=5" plays as the id gp101
		Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		// Only the id reaches the player, as the "videolink" extra, and the player builds the
		// embed URL from it.
		assertEquals("gp101", play.getStringExtra("videolink"));
		VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
		// The player's content is a WebView, the first child of the activity's content frame.
		WebView page = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://www.youtube.com/embed/gp101", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void videoThumbnailArrivingAfterTheScreenIsGoneIsDropped() throws Exception {
		open(VIDEOS);
		VideoFragment videos = AppHarness.waitFor(() -> MyActivity.videoFragment != null && MyActivity.videoFragment.isVisible() ? MyActivity.videoFragment : null);
		ListView list = (ListView) videos.rootView.findViewById(R.id.listview);
		VideoAdapter adapter = (VideoAdapter) list.getAdapter();
		ImageView thumbnail = (ImageView) list.getChildAt(0).findViewById(R.id.img_video);
		// the screen goes, as on a rotation, while a thumbnail download is still on its way
		AppHarness.main.pause().stop().destroy();
		AppHarness.main = null;
		// Runs the loader on the test thread after the screen is gone; the test passes when this
		// returns without throwing.
		new VideoImageLoader(adapter, adapter.getItemAt(0).thumbnailUrl, thumbnail).run();
	}

	@Test
	public void videoLinkWithoutIdOpensBrowser() throws Exception {
		// Added to the served content before the app starts, so the extra entry is fetched with
		// the rest; its ThumbnailImage is empty.
		AppHarness.cms.content().getJSONObject("company").getJSONArray("CorporateVideoBo")
				.put(new JSONObject().put("Title", "Show gallery").put("ThumbnailImage", "").put("VideoPath", "www.video.example/gallery"));
		open(VIDEOS);
		VideoFragment videos = AppHarness.waitFor(() -> MyActivity.videoFragment != null && MyActivity.videoFragment.isVisible() ? MyActivity.videoFragment : null);
		((ListView) videos.rootView.findViewById(R.id.listview)).performItemClick(null, 2, 0);
		Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("https://www.video.example/gallery", browse.getDataString());
	}

	@Test
	public void blrChartLoadsLocalPage() throws Exception {
		open(BLR_CHART);
		BlrChartFragment blr = AppHarness.waitFor(() -> MyActivity.blrFragment != null && MyActivity.blrFragment.isVisible() ? MyActivity.blrFragment : null);
		// The chart is a page bundled in the app's assets, not fetched from the server.
		assertEquals("file:///android_asset/html/blr.html", shadowOf(blr.webView).getLastLoadedUrl());
	}
}
