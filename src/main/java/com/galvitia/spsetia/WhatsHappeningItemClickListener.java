/*
 * Handles a tap on a list row. It swaps the list page for the detail page and fills in the detail
 * title, date, linkified description and image. It also copies the title, description and image
 * URL into the fragment, where the share listener reads them. If t_whatshappeningId has no row for
 * the item's id, it inserts one, clicks the count view and sets the adapter again, so the row's
 * unread background is redrawn.
 */
package com.galvitia.spsetia;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.util.Linkify;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.pulltorefresh.PullToRefreshListView;

import com.galvitia.sp_setia.R;

/**
 * Opens the tapped item in the detail page of the same layout. The first time an item is opened,
 * its id is recorded in t_whatshappeningId.
 */
class WhatsHappeningItemClickListener implements AdapterView.OnItemClickListener {

	final WhatsHappeningFragment fragment;

	WhatsHappeningItemClickListener(WhatsHappeningFragment f) {
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// pos is resolved against the inner refreshable ListView's adapter, not against
		// fragment.items.
		ListView lv = (ListView) ((PullToRefreshListView) fragment.rootView
				.findViewById(R.id.listview_sec)).getRefreshableView();
		// The cast assumes every row in that adapter is a WhatsHappeningItem, which is what
		// WhatsHappeningListAdapter.getItem returns.
		WhatsHappeningItem item = (WhatsHappeningItem) lv.getAdapter().getItem(
				pos);
		// Cleared so the back key returns to the list instead of leaving the screen.
		fragment.onListPage = false;
		((RelativeLayout) fragment.rootView.findViewById(R.id.firstpage))
				.setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_second))
				.setVisibility(View.VISIBLE);
		((TextView) fragment.rootView.findViewById(R.id.txt_tittle_detail))
				.setText(item.title);
		((TextView) fragment.rootView.findViewById(R.id.txt_date_detail))
				.setText(item.startDate);
		((TextView) fragment.rootView
				.findViewById(R.id.txt_description_detail))
				.setText(item.description);
		// Runs after setText because Linkify marks up the text that is already in the view.
		Linkify.addLinks((TextView)fragment.rootView.findViewById(R.id.txt_description_detail), Linkify.WEB_URLS);
		// An empty URL, or any exception from loadCachedImage, shows the bundled thumbnail
		// instead.
		if (!item.imageUrl.equals("")) {
			try {
				// On success rl_loadimage is left as it is; only the two fallback paths hide it.
				fragment.loadCachedImage(
						item.imageUrl,

						((ImageView) fragment.rootView
								.findViewById(R.id.img_detail)));

			} catch (Exception ex) {
				((RelativeLayout) fragment.rootView
						.findViewById(R.id.rl_loadimage))
						.setVisibility(View.GONE);
				// The bundled thumsnail drawable is scaled to the full screen width and keeps its
				// aspect ratio.
				Bitmap bitmap = BitmapFactory.decodeResource(
						fragment.getResources(), R.drawable.thumsnail);
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				// Example: screen width 720 and thumbnail 200x150 give 720*100*150/200/100 = 540
				// px, with integer truncation.
				float calheight = MyActivity.screenWidth * 100 * height / width / 100;
				// detailBitmap keeps the unscaled drawable, and that bitmap, not the scaled one
				// shown, is what the share listener uploads.
				fragment.detailBitmap = bitmap;
				((ImageView) fragment.rootView.findViewById(R.id.img_detail))
						.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
								MyActivity.screenWidth, (int) calheight, false));
				System.gc();
			}

		} else {
			((RelativeLayout) fragment.rootView.findViewById(R.id.rl_loadimage))
					.setVisibility(View.GONE);
			// Same fallback as in the catch branch, used when there is no URL at all.
			Bitmap bitmap = BitmapFactory.decodeResource(
					fragment.getResources(), R.drawable.thumsnail);
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// Same formula as above: the height is scaled by screenWidth/width using integer
			// arithmetic.
			float calheight = MyActivity.screenWidth * 100 * height / width / 100;
			fragment.detailBitmap = bitmap;
			((ImageView) fragment.rootView.findViewById(R.id.img_detail))
					.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
							MyActivity.screenWidth, (int) calheight, false));
			System.gc();
		}

		// The fragment fields mirror the item now shown.
		fragment.imageUrl = item.imageUrl;
		fragment.title = item.title;
		fragment.description = item.description;
		// Only the row count of this query is used, as a read marker for the item's id.
		Cursor cursor= MyActivity.database
				.query("t_whatshappeningId", "id", item.id);
		// Only the first opening inserts the id and clicks the count view. Setting the adapter
		// again rebinds the list rows.
		if (cursor.getCount() == 0) {
			ContentValues values = new ContentValues();
			values.put("id", item.id);
			MyActivity.database.insert("t_whatshappeningId",
					values);

			// Simulates a tap on MyActivity.whatsHappeningCountView, so that view's own click
			// handler runs.
			MyActivity.whatsHappeningCountView.performClick();
			((PullToRefreshListView) fragment.rootView
					.findViewById(R.id.listview_sec)).setAdapter(fragment.adapter);
		}
		// Closed on both paths, after the count has been read.
		cursor.close();

	}

}
