/*
 * Drives the home screen: the banner flipper with its automatic slides, web links and zoom, the
 * featured property strip, and the double BACK that exits. setUp waits until the home fragment
 * holds the server's banner links, then dismisses the tutorial overlay so touches reach the
 * banner. touch sends a down, move and up sequence: the same start and end x makes a tap, and
 * different values make a horizontal swipe. Tests that tap a banner first pause the slides, so the
 * current index they set is not moved by an automatic slide.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;

import java.time.Duration;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private HomeFragment home;

	@Before
	public void setUp() throws Exception {
		AppHarness.startCms();
		AppHarness.startApp();
		home = MyActivity.homeFragment;
		// The link list fills only after the banners are loaded from the server, and the tests
		// below find banners by their link.
		AppHarness.waitUntil(() -> home.weblinks.contains("http://www.example.com/offers"));
		home.rootView.findViewById(R.id.rl_tutorial).performClick();
	}

	@After
	public void tearDown() {
		AppHarness.stopCms();
	}

	private void touch(View view, float fromX, float toX) {
		long start = SystemClock.uptimeMillis();
		// y stays at 100 and only x changes, so the gesture is read as horizontal.
		view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	/** As after a first tap: the automatic slides pause, once the slide already on its way is done. */
	private void pauseSlides() throws InterruptedException {
		// This flag is set as a first tap would set it. The 1100 ms wait lets a slide already
		// under way finish before the looper runs its queued work.
		home.zoomDismissed = true;
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void swipeLeftMovesToTheNextBanner() {
		ViewFlipper flipper = (ViewFlipper) home.rootView.findViewById(R.id.ViewFlipper01);
		int index = home.getCurrentIndex();
		int child = flipper.getDisplayedChild();
		touch(flipper, 250, 50);
		// The server set has three banners, so a left swipe from index 2 wraps to 0.
		assertEquals((index + 1) % 3, home.getCurrentIndex());
		// The flipper alternates between two children, so the displayed child switches between 0
		// and 1.
		assertEquals(1 - child, flipper.getDisplayedChild());
	}

	@Test
	public void tapOnALinkedBannerOpensItOnlineAndWarnsOffline() throws Exception {
		ViewFlipper flipper = (ViewFlipper) home.rootView.findViewById(R.id.ViewFlipper01);
		pauseSlides();
		// The stored link has no scheme, while the opened intent's data, asserted below, carries
		// the full URL.
		home.currentIndex = home.weblinks.indexOf("www.example.com/green-park");
		touch(flipper, 100, 100);
		// Gives the tap handler time to run any action it posts with a delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("http://www.example.com/green-park", opened.getDataString());

		// With the network off, the same tap must show the connection warning instead of opening a
		// browser.
		AppHarness.setNetwork(false);
		touch(flipper, 100, 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.startsWith("Unable to connect to server."));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tapOnABannerWithoutALinkShowsItZoomed() throws Exception {
		ViewFlipper flipper = (ViewFlipper) home.rootView.findViewById(R.id.ViewFlipper01);
		View zoom = home.rootView.findViewById(R.id.img_zoom);
		pauseSlides();
		// An empty link marks the banner with no target, which is zoomed instead of opened.
		home.currentIndex = home.weblinks.indexOf("");
		Bitmap banner = home.getCurrentBitmap();
		touch(flipper, 100, 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(View.VISIBLE, zoom.getVisibility());
		Bitmap drawn = Bitmap.createBitmap(zoom.getWidth(), zoom.getHeight(), Bitmap.Config.ARGB_8888);
		zoom.draw(new Canvas(drawn));
		// Only centre pixels are compared, because the zoom view may scale the banner.
		assertEquals(banner.getPixel(banner.getWidth() / 2, banner.getHeight() / 2),
				drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
	}

	@Test
	public void featuredPropertyTapOpensIt() {
		Gallery featured = (Gallery) home.rootView.findViewById(R.id.gallery1);
		// The strip fills asynchronously, and the server data has three featured properties.
		AppHarness.waitUntil(() -> featured.getAdapter() != null && featured.getAdapter().getCount() == 3);
		// Position 1 is the second featured property, which is id 103 in the server data.
		featured.performItemClick(null, 1, 1);
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NearbyActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("103", opened.getStringExtra("id"));
		assertEquals("Maple Grove Semi-D", opened.getStringExtra("productname"));
	}

	@Test
	public void featuredPropertyWhoseImageIsNotStoredKeepsItsPlace() {
		Gallery featured = (Gallery) home.rootView.findViewById(R.id.gallery1);
		AppHarness.waitUntil(() -> featured.getAdapter() != null && featured.getAdapter().getCount() == 3);
		// offline, with the first featured image no longer stored, the strip is built again
		AppHarness.setNetwork(false);
		// Deletes the stored image of the first featured entry. A rebuild done offline must still
		// keep all three entries.
		MyActivity.database.deleteWhere("t_Img", "ImageURL", home.bannerImageUrls.get(0));
		new ImageCacheTask(home).run();
		assertEquals(3, featured.getAdapter().getCount());
	}

	@Test
	public void backTwiceExits() {
		View root = home.rootView;
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first BACK only shows a warning.
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());

		SecurityManager previous = System.getSecurityManager();
		// This security manager throws from checkExit, which turns System.exit into an exception
		// the test can catch. It allows every other permission so the test can carry on.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("the second BACK did not exit");
		} catch (SecurityException exit) {
			// The exit status, here 0, is carried in the exception message.
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// Restored in finally, so later tests in the same JVM can exit normally.
			System.setSecurityManager(previous);
		}
	}
}
