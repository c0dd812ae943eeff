/*
 * Runs on the UI thread after DetailsNearbyImageLoader. It decodes each cached downLabelImageUrls
 * row into nearbyBitmaps. It then uses getCurrentNearbyBitmap, plus the nearbyIndex entries of
 * nearbyProductNames, downLabelDisplayTypes and downLabelMaskedPrices, to fill one of two sets of
 * label views chosen by the flipper's displayed child. Finally it shows rl_first_label and calls
 * showPrevious on ViewFlipper02. All lists and the index live on NearbyActivity and are read
 * directly.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;

/**
 * UI-thread step that rebuilds nearbyBitmaps from t_Img in list order, fills the label views
 * for nearbyIndex and flips the flipper.
 */
class DetailsNearbyImageUiUpdater implements Runnable {

	final DetailsNearbyImageLoader loader;

	DetailsNearbyImageUiUpdater(DetailsNearbyImageLoader loader_) {
		loader = loader_;
	}

	@Override
	public void run() {
		// Cleared first so the list holds only bitmaps decoded in this pass.
		loader.activity.nearbyBitmaps.clear();

		// This one size check decides the whole outcome: filling and flipping the panel, or hiding
		// it.
		if (loader.activity.downLabelImageUrls.size() > 0) {
			for (int k = 0; k < loader.activity.downLabelImageUrls
					.size(); k++) {

				String imageUrl = loader.activity.downLabelImageUrls
						.get(k);

				Cursor c = MyActivity.database
						.selectWhere("t_Img",
								"ImageURL", imageUrl);

				Log.v("INFO", " c1 count = " + c.getCount());

				// URLs with no cached row add nothing, so nearbyBitmaps can end up shorter than
				// downLabelImageUrls and its indexes then no longer match the URL list.
				if (c.getCount() != 0) {

					// If a URL has several rows, only the first is read.
					c.moveToFirst();

					byte[] image = c
							.getBlob(c.getColumnIndex("ImageData"));

					try {

						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inPurgeable = true;

						// A blob that cannot be decoded yields null, which is added as is.
						Bitmap bmp = BitmapFactory.decodeByteArray(
								image, 0, image.length, options);

						// The list index of each bitmap counts only the URLs that had a row. For
						// example, if only the second of three URLs is cached, its bitmap sits at
						// index 0.
						loader.activity.nearbyBitmaps.add(bmp);

						System.gc();

					} catch (Exception e1) {
						// A null blob throws on image.length and lands here; the placeholder keeps
						// the slot, and the cached row stays.
						Bitmap bmp = BitmapFactory.decodeResource(
								loader.activity.getResources(),
								R.drawable.properties_placeholder_andriod);
						loader.activity.nearbyBitmaps.add(bmp);

						System.gc();

					}
				}

				// Closed for every URL, cached or not.
				c.close();

			}

			ViewFlipper imageFlipper02 = (ViewFlipper) loader.activity
					.findViewById(R.id.ViewFlipper02);

			// The parity of the displayed child picks which view set (ids ending in 2 or not) is
			// filled before showPrevious swaps children.
			if (imageFlipper02.getDisplayedChild() % 2 == 0) {

				Bitmap nearbyImage = loader.activity
						.getCurrentNearbyBitmap();

				// A null current bitmap skips this whole block, so the logo, texts and counter
				// keep their earlier values. The panel is still shown and flipped below.
				if (nearbyImage != null) {

					int calHeight = (int) ((float) (MyActivity.screenWidth * 240 / 300));

					Bitmap resized = Bitmap.createScaledBitmap(
							nearbyImage, MyActivity.screenWidth / 3,
							MyActivity.screenWidth / 3, false);

					ImageView logoView = (ImageView) loader.activity
							.findViewById(R.id.img_first_logo2);

					logoView.setImageBitmap(nearbyImage);

					TextView nameView = (TextView) loader.activity
							.findViewById(R.id.text__first_projectname2);

					// The name, type and price lists are all indexed by nearbyIndex, so each
					// needs at least nearbyIndex + 1 entries or get throws.
					nameView.setText(loader.activity.nearbyProductNames
							.get(loader.activity.nearbyIndex));

					TextView typeView = (TextView) loader.activity
							.findViewById(R.id.text__first_projecttype2);

					typeView.setText(loader.activity.downLabelDisplayTypes
							.get(loader.activity.nearbyIndex));

					TextView priceView = (TextView) loader.activity
							.findViewById(R.id.text__first_price2);

					priceView.setText(loader.activity.downLabelMaskedPrices
							.get(loader.activity.nearbyIndex));

					TextView counterView = (TextView) loader.activity
							.findViewById(R.id.text_first_label2);

					// The counter is 1-based: index 2 with 5 project names reads "3 / 5".
					counterView.setText((loader.activity.nearbyIndex + 1)
							+ " / "
							+ loader.activity.downLabelProjectNames.size());

					System.gc();
				}

			} else {

				// An odd displayed child, for example 1, lands here and fills the views without
				// the 2 suffix.
				Bitmap nearbyImage = loader.activity
						.getCurrentNearbyBitmap();

				// Same null rule as the even branch: a null bitmap leaves every view in this set
				// unchanged.
				if (nearbyImage != null) {

					int calHeight = (int) ((float) (MyActivity.screenWidth * 240 / 300));

					Bitmap resized = Bitmap.createScaledBitmap(
							nearbyImage, MyActivity.screenWidth / 3,
							MyActivity.screenWidth / 3, false);
					ImageView logoView = (ImageView) loader.activity
							.findViewById(R.id.img_first_logo);

					logoView.setImageBitmap(nearbyImage);

					TextView nameView = (TextView) loader.activity
							.findViewById(R.id.text__first_projectname);

					nameView.setText(loader.activity.nearbyProductNames
							.get(loader.activity.nearbyIndex));

					TextView typeView = (TextView) loader.activity
							.findViewById(R.id.text__first_projecttype);

					typeView.setText(loader.activity.downLabelDisplayTypes
							.get(loader.activity.nearbyIndex));

					TextView priceView = (TextView) loader.activity
							.findViewById(R.id.text__first_price);

					priceView.setText(loader.activity.downLabelMaskedPrices
							.get(loader.activity.nearbyIndex));

					TextView counterView = (TextView) loader.activity
							.findViewById(R.id.text_first_label);

					// The total comes from downLabelProjectNames, a different list from the
					// nearbyProductNames list used for the name text.
					counterView.setText((loader.activity.nearbyIndex + 1)
							+ " / "
							+ loader.activity.downLabelProjectNames.size());

					System.gc();
				}

			}

			// The panel is shown only when there is at least one URL; with none it is hidden and
			// the flipper is not moved.
			RelativeLayout rl = (RelativeLayout) loader.activity
					.findViewById(R.id.rl_first_label);
			rl.setVisibility(RelativeLayout.VISIBLE);

			// The same id is looked up again, so this is the view held in imageFlipper02 above.
			ViewFlipper imageFlipper = (ViewFlipper) loader.activity
					.findViewById(R.id.ViewFlipper02);

			imageFlipper.showPrevious();

		} else {
			RelativeLayout rl = (RelativeLayout) loader.activity
					.findViewById(R.id.rl_first_label);
			// GONE also removes the panel from layout, so it takes no space while there are no
			// URLs.
			rl.setVisibility(RelativeLayout.GONE);
		}
	}

}
