/*
 * Supplies rows for the What's Happening list from the item list it is given, which it holds by
 * reference. Each getView fills in the title and date. loadImage then draws the thumbnail from the
 * t_Img cache at a third of the screen width. If the URL is not cached, it starts
 * WhatsHappeningThumbnailDownloadTask when the network is up and draws the placeholder drawable
 * when it is not. The row background marks items whose id is missing from t_whatshappeningId, the
 * table the click listener fills.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import java.util.ArrayList;

/**
 * Adapter for the What's Happening list. Each row shows title, date, a thumbnail and, when the
 * entry is unread, an unread background.
 */
class WhatsHappeningListAdapter extends BaseAdapter {
	/**
	 * Package-visible so the thumbnail task can reach the fragment's activity through the adapter.
	 */
	final WhatsHappeningFragment fragment;
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<WhatsHappeningItem> items;
	private Bitmap placeholderBitmap;

	public WhatsHappeningListAdapter(WhatsHappeningFragment whatshappeningfragment,
			Context context, ArrayList<WhatsHappeningItem> itemList) {
		super();

		fragment = whatshappeningfragment;

		this.context = context;

		this.items = itemList;

		this.placeholderBitmap = BitmapFactory.decodeResource(
				fragment.getResources(),
				R.drawable.thumsnail);

		// The fragment must be attached when the adapter is built, because the inflater comes from
		// its activity.
		this.inflater = ((LayoutInflater) fragment
				.getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

	}

	@Override
	public int getCount() {
		// Reads the shared list on every call, so the row count follows the list's current size.
		return items.size();
	}

	/**
	 * An index outside the list throws.
	 */
	public WhatsHappeningItem getEntry(int position) {
		return items.get(position);
	}

	@Override
	public Object getItem(int position) {
		// Returns the item itself, which WhatsHappeningItemClickListener casts back to
		// WhatsHappeningItem.
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0L;
	}

	// Shows the cached image for the URL, or downloads it in the background
	// when it is not cached yet and the network is available.
	private void loadImage(String imageUrl, ImageView imageView) {
		// Matches on the exact URL; when there are several rows, only the first is read.
		Cursor cursor = MyActivity.database.selectWhere("t_Img",
				"ImageURL", imageUrl);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			try {
				// If the bytes do not decode, createScaledBitmap receives null and throws, and the
				// catch below draws the placeholder instead.
				byte imageData[] = cursor.getBlob(cursor.getColumnIndex("ImageData"));

				if (imageData != null) {
					android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();

					// Purgeable lets the system reclaim the decoded pixels when memory runs low.
					options.inPurgeable = true;

					// Thumbnails are a third of the screen width at 3:2, using integer division.
					// At 1080 pixels wide: 1080/3 = 360 wide, and 360/3*2 = 240 high.
					imageView.setImageBitmap(Bitmap.createScaledBitmap(
							BitmapFactory.decodeByteArray(imageData, 0,
									imageData.length, options),
							MyActivity.screenWidth / 3,
							MyActivity.screenWidth / 3
							/ 3 * 2, false));

					System.gc();
				}
			} catch (Exception e) {
				// Placeholder at the same size as cached thumbnails, one third of the screen width
				// at 3:2.
				imageView
						.setImageBitmap(Bitmap
								.createScaledBitmap(
										BitmapFactory
												.decodeResource(
														fragment.getResources(),
														R.drawable.thumsnail),
										MyActivity.screenWidth / 3,
										MyActivity.screenWidth / 3
										/ 3 * 2, false));

				System.gc();
			}
		} else {
			// The download runs off the UI thread, and ImageViewUpdater sets the image later.
			// Until then the view keeps its current image.
			if (MyActivity.globals.isNetworkAvailable()) {
				(new Thread(new WhatsHappeningThumbnailDownloadTask(this, imageUrl, imageView))).start();

			} else {
				// Offline and uncached: the placeholder is drawn and no download is tried.
				imageView
						.setImageBitmap(Bitmap
								.createScaledBitmap(
										BitmapFactory
												.decodeResource(
														fragment.getResources(),
														R.drawable.thumsnail),
										MyActivity.screenWidth / 3,
										MyActivity.screenWidth / 3
										/ 3 * 2, false));

				System.gc();
			}
		}

		// Every branch ends here, so the cursor is always closed.
		cursor.close();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused. Otherwise a new one is inflated without a parent.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_whatshappening, null);
		}
		// Indexes the list directly, so position must be within getCount().
		WhatsHappeningItem item = items.get(position);

		((TextView) convertView.findViewById(R.id.txt_tittle))
				.setText(item.title);

		((TextView) convertView.findViewById(R.id.txt_date))
				.setText(item.date);

		// An empty URL goes straight to the placeholder. A null URL throws here, outside the try.
		if (!item.imageUrl.equals("")) {
			// Anything loadImage throws falls back to the placeholder at the thumbnail size.
			try {
				loadImage(item.imageUrl, (ImageView) convertView
						.findViewById(R.id.img_logo));

			} catch (Exception e) {
				Bitmap placeholder = BitmapFactory.decodeResource(
						fragment.getResources(),
						R.drawable.thumsnail);

				((ImageView) convertView.findViewById(R.id.img_logo))
						.setImageBitmap(Bitmap
								.createScaledBitmap(
										placeholder,
										MyActivity.screenWidth / 3,
										MyActivity.screenWidth / 3
										/ 3 * 2, false));

				System.gc();
			}
		} else {
			Bitmap placeholder = BitmapFactory.decodeResource(
					fragment.getResources(),
					R.drawable.thumsnail);

			((ImageView) convertView.findViewById(R.id.img_logo))
					.setImageBitmap(Bitmap
							.createScaledBitmap(
									placeholder,
									MyActivity.screenWidth / 3,
									MyActivity.screenWidth / 3
									/ 3 * 2, false));

			System.gc();
		}

		// Entries whose id is not stored yet are shown as unread
		Cursor cursor = MyActivity.database.selectWhere("t_whatshappeningId",
				"id", item.id);

		// No row means the click listener has not yet recorded this id.
		if (cursor.getCount() == 0) {
			((RelativeLayout) convertView.findViewById(R.id.rl_background))
					.setBackgroundResource(R.drawable.whatshappening_unread_bg);
		} else {
			// a read entry goes back to the row's own plain background
			((RelativeLayout) convertView.findViewById(R.id.rl_background))
					.setBackgroundResource(0);
		}

		// Closed after the count is read, on both background paths.
		cursor.close();

		return convertView;
	}
}
