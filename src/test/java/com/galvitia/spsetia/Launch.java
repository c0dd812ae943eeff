/*
 * Runs as a single test that waits on a combined readiness condition, then draws the whole window
 * into a PNG and prints the home screen's state. storedLinks reads a splash set's banner links
 * back from the database, so the wait can tell when Home's links match what was stored.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn -q test -Dtest=Launch): the host's part only. Starts the content-server
 * stand-in, points the app at it, starts SplashActivity, runs until Home shows the server's
 * banners and featured properties, writes the screen to target/screens/home.png and prints
 * what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		System.out.println("content server: " + AppHarness.startCms().baseUrl());
		MyActivity activity = AppHarness.startApp();
		HomeFragment home = AppHarness.waitFor(() -> MyActivity.homeFragment);
		Gallery featured = (Gallery) home.rootView.findViewById(R.id.gallery1);
		// Home shows the server's banners once it holds the links of the downloaded splash set
		AppHarness.waitUntil(() -> {
			// A value of 0 means no splash set is stored yet, so it counts as not ready.
			int set = MyActivity.database.getLatestSplashId();
			// Comparing with the stored links confirms that Home has moved from any earlier
			// banners to the latest downloaded set.
			return set != 0 && MyActivity.database.isSplashDownloaded(set) && !home.downloadPending
					&& home.weblinks.equals(storedLinks(set)) && featured.getAdapter() != null && featured.getAdapter().getCount() > 0;
		});

		// The decor view takes in the whole window, title included, so the picture shows
		// everything on screen.
		View root = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		// Creates the folder if it is missing. The result is ignored, and if the folder cannot be
		// made the stream below fails.
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/home.png")) {
			// PNG is lossless, so the quality argument has no effect.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		System.out.println("screen " + root.getWidth() + "x" + root.getHeight() + " written to target/screens/home.png");
		System.out.println("title: " + ((TextView) activity.findViewById(R.id.txt_module)).getText());
		System.out.println("banners: " + home.bitmaps.size() + ", showing "
				+ ((TextView) home.rootView.findViewById(R.id.txt_page)).getText() + ", links " + home.weblinks);
		System.out.println("featured properties: " + home.productNames);
		System.out.println("tutorial overlay shown: " + home.rootView.findViewById(R.id.rl_tutorial).isShown());
		AppHarness.stopCms();
	}

	private static List<String> storedLinks(int set) {
		List<String> links = new ArrayList<String>();
		// One row for each banner of the set, in the table's order. The equals check above depends
		// on that order.
		Cursor cursor = MyActivity.database.selectWhereInt(MyActivity.database.getSplashTable(), "SplashID", set);
		while (cursor.moveToNext())
			links.add(cursor.getString(cursor.getColumnIndex("Weblink")));
		cursor.close();
		return links;
	}
}
