/*
 * Supplies rows for the location list from a list of LocationListItem entries; the callers shown
 * pass SearchFragment.projectItems. Items typed "header" render with list_header and every other
 * type with list_language. This lets location headers and project rows share one ListView, showing
 * only each item's title.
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

class LocationListAdapter extends BaseAdapter {
	final SearchFragment fragment;
	
		private Context context;
		private ArrayList<LocationListItem> items;
		private Bitmap thumbnail;
		private LayoutInflater inflater;

		/**
		 * items is stored as given, so rows show whatever the caller's list holds when drawn. The
		 * untyped ArrayList must hold LocationListItem objects, or getView fails with a
		 * ClassCastException.
		 */
		public LocationListAdapter(SearchFragment fragment, Context context, ArrayList items) {
			super();
			this.fragment = fragment;
			this.context = context;
			this.items = items;
			thumbnail = BitmapFactory.decodeResource(fragment.getResources(),
					R.drawable.thumsnail);
			inflater = (LayoutInflater) fragment.getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		public LocationListItem getLocationItem(int position) {
			return items.get(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getLocationItem(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so ids cannot tell rows apart.
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {

			if (view == null) {
				view = inflater.inflate(R.layout.list_language, null);
			}

			final LocationListItem item = items.get(position);

			// The layout is chosen per item, so a fresh view is inflated on every call rather than
			// reusing the one passed in. The type string is compared exactly and case-sensitively,
			// so "Header" would render as an ordinary item.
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
