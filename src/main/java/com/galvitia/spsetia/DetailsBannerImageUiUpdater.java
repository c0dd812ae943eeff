/*
 * Runs on the UI thread after DetailsBannerImageLoader and turns the t_Img rows for bannerUrls
 * into bannerBitmaps, one entry per URL in list order. It then takes getCurrentBannerBitmap, puts
 * it into img_bg or img_bg2 depending on the flipper's displayed child, refreshes the page
 * indicator and flips. It reads and writes the activity's lists directly, so it relies on running
 * on the UI thread.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;

/**
 * UI-thread step that rebuilds bannerBitmaps and shows the current banner on the flipper child
 * that is not displayed.
 */
class DetailsBannerImageUiUpdater implements Runnable {

	final DetailsBannerImageLoader loader;

	DetailsBannerImageUiUpdater(DetailsBannerImageLoader loader_) {
		loader = loader_;
	}

	@Override
	public void run() {
		// Cleared before the loop so that bitmaps from an earlier pass never mix with this one.
		loader.activity.bannerBitmaps.clear();

		if (loader.activity.bannerUrls.size() > 0) {
			for (int k = 0; k < loader.activity.bannerUrls.size(); k++) {

				String imageUrl = loader.activity.bannerUrls.get(k);

				Cursor c = MyActivity.database.selectWhere(
						"t_Img", "ImageURL",
						imageUrl);

				Log.v("INFO", " c1 count = " + c.getCount());

				// Every URL yields one entry, either decoded or the thumsnail placeholder, so
				// bannerBitmaps stays index-aligned with bannerUrls.
				if (c.getCount() != 0) {

					// If a URL has more than one row, only the first is read.
					c.moveToFirst();

					byte[] image = c.getBlob(c
							.getColumnIndex("ImageData"));

					// A null blob makes image.length throw, which lands in the catch. There the
					// row is deleted and the placeholder takes its slot.
					try {

						BitmapFactory.Options options = new BitmapFactory.Options();
						// inPurgeable asks for memory the system may reclaim, and newer platform
						// versions ignore it.
						options.inPurgeable = true;

						// decodeByteArray returns null rather than throwing for bytes it cannot
						// read. Such a row adds null to bannerBitmaps and is kept in the table.
						Bitmap bmp = BitmapFactory.decodeByteArray(
								image, 0, image.length, options);

						loader.activity.bannerBitmaps.add(bmp);

						System.gc();

					} catch (Exception e1) {

						// drop the unreadable cached image
						MyActivity.database.deleteWhere(
								"t_Img",
								"ImageURL", imageUrl);

						// With the row gone, the next DetailsBannerImageLoader run fetches this URL
						// again.
						Bitmap bmp = BitmapFactory.decodeResource(
								loader.activity.getResources(),
								R.drawable.thumsnail);

						loader.activity.bannerBitmaps.add(bmp);

						System.gc();

					}
				} else {
					Bitmap bmp = BitmapFactory
							.decodeResource(loader.activity
									.getResources(),
									R.drawable.thumsnail);

					loader.activity.bannerBitmaps.add(bmp);

					System.gc();
				}

				// Closed after every branch, so each URL opens and closes exactly one cursor.
				c.close();

			}

			ViewFlipper imageFlipper01 = (ViewFlipper) loader.activity
					.findViewById(R.id.ViewFlipper01);

			// The parity of the displayed child picks img_bg2 or img_bg as the target view.
			if (imageFlipper01.getDisplayedChild() % 2 == 0) {

				// getCurrentBannerBitmap picks from the list just rebuilt. A null result leaves
				// the image view unchanged, but the indicator update and the flip below still run.
				Bitmap bannerImage = loader.activity
						.getCurrentBannerBitmap();

				if (bannerImage != null) {

					int calHeight = (int) ((float) (MyActivity.screenWidth * 240 / 300));

					Bitmap resized = Bitmap.createScaledBitmap(
							bannerImage, MyActivity.screenWidth,
							(MyActivity.screenWidth
									* loader.activity
											.getCurrentBannerBitmap()
											.getHeight() / loader.activity
									.getCurrentBannerBitmap().getWidth()),
							false);

					ImageView bannerView = (ImageView) loader.activity
							.findViewById(R.id.img_bg2);

					bannerView.setImageBitmap(bannerImage);

					System.gc();
				}

			} else {

				// An odd displayed child, for example 1, lands here and fills img_bg.
				Bitmap bannerImage = loader.activity
						.getCurrentBannerBitmap();

				if (bannerImage != null) {

					int calHeight = (int) ((float) (MyActivity.screenWidth * 240 / 300));

					Bitmap resized = Bitmap.createScaledBitmap(
							bannerImage, MyActivity.screenWidth,
							(MyActivity.screenWidth
									* loader.activity
											.getCurrentBannerBitmap()
											.getHeight() / loader.activity
									.getCurrentBannerBitmap().getWidth()),
							false);

					ImageView bannerView = (ImageView) loader.activity
							.findViewById(R.id.img_bg);

					bannerView.setImageBitmap(bannerImage);

					System.gc();
				}

			}

			// The indicator is refreshed before the flip.
			loader.activity.updatePageIndicator();

			// Flips only when bannerUrls is non-empty; with none, bannerBitmaps is just cleared.
			imageFlipper01.showPrevious();
		}
	}

}
