/*
 * Renders ProjectListItem rows in a ListView, using list_header for items typed "header" and
 * list_language for all others. Only each item's title is shown. It mirrors LocationListAdapter
 * but works over ProjectListItem, and the item's value field is never displayed.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import java.util.ArrayList;

class ProjectListAdapter extends BaseAdapter {
	final SearchFragment fragment;
	private Context context;
		private ArrayList<ProjectListItem> items;
		private Bitmap thumbnail;
		private LayoutInflater inflater;

		/**
		 * items is stored as given, so rows reflect whatever the caller's list holds when drawn.
		 * The untyped ArrayList must contain ProjectListItem objects, or getView fails with a
		 * ClassCastException.
		 */
		public ProjectListAdapter(SearchFragment fragment, Context context, ArrayList items) {
			super();
			this.fragment = fragment;
			this.context = context;
			this.items = items;
			thumbnail = BitmapFactory.decodeResource(fragment.getResources(),
					R.drawable.ic_launcher);
			inflater = (LayoutInflater) fragment.getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		public ProjectListItem getProjectItem(int position) {
			return items.get(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getProjectItem(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so ids carry no information about position or content.
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {

			if (view == null) {
				view = inflater.inflate(R.layout.list_language, null);
			}

			final ProjectListItem item = items.get(position);

			// Headers and items use different layouts, so a new view is inflated for every row
			// instead of reusing the one passed in. The "header" comparison is exact and
			// case-sensitive.
			if (item.type.equals("header")) {
				view = inflater.inflate(R.layout.list_header, null);
				((TextView) view.findViewById(R.id.txt_header))
						.setText(item.title);
			} else {
				view = inflater.inflate(R.layout.list_language, null);
				((TextView) view.findViewById(R.id.txt_tittle))
						.setText(item.title);
			}

			return view;
		}

	}
