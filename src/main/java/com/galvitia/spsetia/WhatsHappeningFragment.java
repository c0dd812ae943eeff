/*
 * Shows the events list read from the local table t_whatshappening, plus a detail page for one
 * event, by switching the visibility of two layouts. On creation it wires the view listeners and
 * starts a background sync when the network is up. It then loads the stored list at once and opens
 * the detail page directly when MyActivity.selectedId names a stored event. Listeners and
 * background tasks share the fragment's fields: rootView for view lookups, onListPage for the Back
 * key, detailBitmap for the full-screen viewer, and the shown item's title, image URL and
 * description. Detail images come from the t_Img cache or are otherwise downloaded on a separate
 * thread.
 */
package com.galvitia.spsetia;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.pulltorefresh.PullToRefreshListView;

import com.galvitia.sp_setia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.brickred.socialauth.android.SocialAuthAdapter;

public class WhatsHappeningFragment extends Fragment {

	/**
	 * Inflated in onCreateView; every listener and background task finds its child views through
	 * it, so it must be set before setupClickListeners runs.
	 */
	View rootView;
	WhatsHappeningListAdapter adapter;
	/**
	 * Cleared and refilled in cursor order on each loadListFromDatabase call.
	 */
	ArrayList<WhatsHappeningItem> items = new ArrayList<WhatsHappeningItem>();
	String title = "";
	String imageUrl = "";
	String description = "";
	/**
	 * Unscaled image of the item on the detail page; the full-screen viewer shows it, while the
	 * detail view shows a version scaled to screen width.
	 */
	Bitmap detailBitmap;
	/**
	 * True while the list is showing; the Back key uses it to choose between leaving the screen
	 * and returning from the detail page.
	 */
	boolean onListPage = true;
	SocialAuthAdapter socialAuthAdapter;
	ProgressDialog progressDialog;
	int offset = 0;

	private void setupClickListeners() {
		((ImageView) rootView.findViewById(R.id.img_menu))
				.setOnClickListener(new WhatsHappeningMenuClickListener(this));
		((ImageView) rootView.findViewById(R.id.img_search))
				.setOnClickListener(new WhatsHappeningSearchClickListener(this));
		((ImageView) rootView.findViewById(R.id.img_background))
				.setOnClickListener(new WhatsHappeningHideShareSurfaceListener(this));
		((TextView) rootView.findViewById(R.id.sharing_btn_cancel))
				.setOnClickListener(new HideShareListener(this));
		((ImageView) rootView.findViewById(R.id.img_share))
				.setOnClickListener(new ShowShareListener(this));
		((RelativeLayout) rootView.findViewById(R.id.rl_facebook))
				.setOnClickListener(new WhatsHappeningFacebookShareListener(this));
		((RelativeLayout) rootView.findViewById(R.id.rl_twitter))
				.setOnClickListener(new TwitterLoginListener(this));
		((RelativeLayout) rootView.findViewById(R.id.rl_email))
				.setOnClickListener(new WhatsHappeningEmailShareListener(this));
		((ImageView) rootView.findViewById(R.id.img_back))
				.setOnClickListener(new WhatsHappeningResetDetailListener(this));
		((ImageView) rootView.findViewById(R.id.img_detail))
				.setOnClickListener(new DetailImageClickListener(this));
		((PullToRefreshListView) rootView.findViewById(R.id.listview_sec))
				.setOnRefreshListener(new WhatsHappeningRefreshListener(this));
		((PullToRefreshListView) rootView.findViewById(R.id.listview_sec))
				.setOnItemClickListener(new WhatsHappeningItemClickListener(this));

		// The root view must be focusable and focused for its key listener to receive Back
		// presses.
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		rootView.setOnKeyListener(new DetailBackKeyListener(this));
	}

	/**
	 * Shows the image for url from the t_Img cache, scaled to the screen width. On a cache miss
	 * with network, WhatsHappeningImageDownloadTask fetches it on a background thread and redraws. Without
	 * network, nothing is drawn and the loading layout stays as it was.
	 */
	final void loadCachedImage(String url, ImageView imageView) {
		// Only the first row matching the URL is read.
		Cursor c = MyActivity.database.query("t_Img", "ImageURL",
				url);
		if (c.getCount() > 0) {
			c.moveToFirst();
			byte[] image = c.getBlob(c.getColumnIndex("ImageData"));
			// A row with a null blob draws nothing, and the loading layout stays visible.
			if (image != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Purgeable decoding lets the platform reclaim the pixel memory of these bitmaps
				// under memory pressure, on versions that honour the flag.
				options.inPurgeable = true;
				Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0,
						image.length, options);
				System.gc();	
				// Decoded a second time, so detailBitmap is a separate bitmap from the one scaled
				// for the view below.
				detailBitmap = BitmapFactory.decodeByteArray(image, 0,
						image.length, options);
				int height = bitmap.getHeight();
				int width = bitmap.getWidth();
				// scale to the screen width, keeping the aspect ratio (integer arithmetic)
				float calheight = MyActivity.screenWidth * 100 * bitmap.getHeight()
						/ bitmap.getWidth() / 100;
				Log.v("INFO", "bitmap height = " + bitmap.getHeight()
						+ " , bitmap width = " + bitmap.getWidth()
						+ " , calheight = " + calheight);
				((RelativeLayout) rootView.findViewById(R.id.rl_loadimage))
						.setVisibility(View.GONE);
				// For a 720-pixel-wide screen and a 1000 by 500 image, calheight is 720 * 100 *
				// 500 / 1000 / 100 = 360, so the view gets a 720 by 360 bitmap.
				imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
						MyActivity.screenWidth, (int) calheight, false));
				System.gc();
			}
			c.close();
		} else if (MyActivity.globals.isNetworkAvailable()) {
			new Thread(new WhatsHappeningImageDownloadTask(this, url, imageView)).start();
		}
		c.close();
	}

	/**
	 * ServerSyncTask does the network and database work on a new thread and posts the reload back
	 * to the UI thread, so this returns at once.
	 */
	final void fetchFromServer() {
		new Thread(new ServerSyncTask(this)).start();
	}

	final void loadListFromDatabase() {
		items.clear();
		Cursor c = MyActivity.database.queryAll("t_whatshappening");
		// On an empty table, items is left empty and no new adapter is set, so the list view keeps
		// whatever adapter it had.
		if (c.getCount() > 0) {
			c.moveToFirst();
			String id, title, startdate, enddate, description, imageUrl, thumbnailImg;
			for (int i = 0; i < c.getCount(); i++) {
				id = c.getString(c.getColumnIndex("id"));
				title = c.getString(c.getColumnIndex("Title"));
				description = c.getString(c.getColumnIndex("Descriptions"));
				startdate = c.getString(c.getColumnIndex("StartDate"));
				enddate = c.getString(c.getColumnIndex("EndDate"));
				imageUrl = c.getString(c.getColumnIndex("Image"));
				thumbnailImg = c.getString(c.getColumnIndex("ThumbnailImage"));
				Date date, date2;
				String dateString = "";
				String dateString2 = "";
				try {
					// Both dates are parsed before either is formatted, so if either fails to
					// parse, both display strings stay empty; the month name follows the default
					// locale.
					date = new SimpleDateFormat("yyyy-MM-dd").parse(startdate);
					date2 = new SimpleDateFormat("yyyy-MM-dd").parse(enddate);
					SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
					dateString = dateString + format.format(date);
					dateString2 = dateString2 + format.format(date2);
				} catch (Exception ex) {
				}
				items.add(new WhatsHappeningItem(this, id, title, imageUrl,
						dateString, dateString2, description, thumbnailImg));
				c.moveToNext();
			}
			adapter = new WhatsHappeningListAdapter(this, this.getActivity(), items);
			((PullToRefreshListView) rootView.findViewById(R.id.listview_sec))
					.setAdapter(adapter);
		}
		c.close();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_whatshappening, null);
		setupClickListeners();
		// The sync runs in the background while the stored list is shown at once below; when the
		// sync finishes, the list is loaded again.
		if (MyActivity.globals.isNetworkAvailable())
			fetchFromServer();
		loadListFromDatabase();
		socialAuthAdapter = new SocialAuthAdapter(new WhatsHappeningShareDialogListener(this));
		// A non-empty selectedId opens the detail page for that stored event instead of the list;
		// an id with no stored row leaves the list showing.
		if (!MyActivity.selectedId.equals("")) {
			Cursor c = MyActivity.database
					.query("t_whatshappening", "id",
							MyActivity.selectedId);
			Log.v("INFO", "cursor count = " + c.getCount());
			String id = "", title = "", startdate = "", enddate = "", description = "", imageUrl = "";
			Date date, date2;
			if (c.getCount() > 0) {
				c.moveToFirst();
				id = c.getString(c.getColumnIndex("id"));
				title = c.getString(c.getColumnIndex("Title"));
				description = c.getString(c.getColumnIndex("Descriptions"));
				startdate = c.getString(c.getColumnIndex("StartDate"));
				enddate = c.getString(c.getColumnIndex("EndDate"));
				imageUrl = c.getString(c.getColumnIndex("Image"));
				try {
					date = new SimpleDateFormat("yyyy-MM-dd").parse(startdate);
					date2 = new SimpleDateFormat("yyyy-MM-dd").parse(enddate);
					SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");

					startdate = "" + format.format(date);
					enddate = "" + format.format(date2);

					// This setup sits inside the date-parsing try, so a date that fails to parse
					// skips the whole detail page and leaves selectedId unchanged.
					onListPage = false;
					((RelativeLayout) rootView.findViewById(R.id.firstpage))
							.setVisibility(View.GONE);
					((RelativeLayout) rootView.findViewById(R.id.rl_second))
							.setVisibility(View.VISIBLE);
					((TextView) rootView.findViewById(R.id.txt_tittle_detail))
							.setText(title);
					((TextView) rootView.findViewById(R.id.txt_date_detail))
							.setText(startdate);
					((TextView) rootView
							.findViewById(R.id.txt_description_detail))
							.setText(description);
					// Web addresses in the description become tappable links.
					Linkify.addLinks((TextView)rootView.findViewById(R.id.txt_description_detail), Linkify.WEB_URLS);
					if (!imageUrl.equals("")) {
						try {
							((RelativeLayout) rootView
									.findViewById(R.id.rl_loadimage))
									.setVisibility(View.VISIBLE);
							// If loading the cached image throws, the catch below shows the
							// bundled thumbnail at screen width instead.
							loadCachedImage(
									imageUrl,
									((ImageView) rootView
											.findViewById(R.id.img_detail)));
						} catch (Exception ex) {
							((RelativeLayout) rootView
									.findViewById(R.id.rl_loadimage))
									.setVisibility(View.GONE);
							Bitmap bitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.thumsnail);
							int width = bitmap.getWidth();
							int height = bitmap.getHeight();
							float calheight = MyActivity.screenWidth * 100 * height
									/ width / 100;
							detailBitmap = bitmap;
							((ImageView) rootView
									.findViewById(R.id.img_detail))
									.setImageBitmap(Bitmap.createScaledBitmap(
											bitmap, MyActivity.screenWidth,
											(int) calheight, false));
							System.gc();
						}
					} else {
						((RelativeLayout) rootView
								.findViewById(R.id.rl_loadimage))
								.setVisibility(View.GONE);
						// Without an image URL, the bundled thumbnail is shown, scaled the same
						// way as loaded images.
						Bitmap bitmap = BitmapFactory.decodeResource(
								getResources(), R.drawable.thumsnail);
						int width = bitmap.getWidth();
						int height = bitmap.getHeight();
						float calheight = MyActivity.screenWidth * 100 * height
								/ width / 100;
						detailBitmap = bitmap;
						((ImageView) rootView.findViewById(R.id.img_detail))
								.setImageBitmap(Bitmap.createScaledBitmap(
										bitmap, MyActivity.screenWidth,
										(int) calheight, false));
						System.gc();
					}

					// Keep the shown item in the fragment's fields, as WhatsHappeningItemClickListener
					// does.
					this.imageUrl = imageUrl;
					this.title = title;
					this.description = description;
					// t_whatshappeningId keeps the ids opened here. Only the first opening of an
					// id inserts it, clicks the count view and sets the adapter again so the list
					// redraws.
					Cursor  cursor = MyActivity.database
							.query("t_whatshappeningId", "id",
									id);
					if (cursor.getCount() == 0) {
						ContentValues values = new ContentValues();
						values.put("id", id);
						MyActivity.database.insert(
								"t_whatshappeningId", values);
						MyActivity.whatsHappeningCountView.performClick();
						((PullToRefreshListView) rootView.findViewById(
								R.id.listview_sec)).setAdapter(adapter);
					}

					cursor.close();
					// Cleared so a later onCreateView does not open this detail page again.
					MyActivity.selectedId = "";
				} catch (Exception ex) {

				}

			}
			c.close();
		}
		return rootView;
	}

}
