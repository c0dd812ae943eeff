/*
 * Shows SearchSuggestionItem rows in the list_search layout, setting each item's title as the text
 * and its hint as the hint of the same text_tittle view. Unlike the location and project adapters,
 * it reuses the view it is given and inflates one only when none is passed.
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

class SearchSuggestionAdapter extends BaseAdapter {
	final SearchFragment fragment;
	
		private Context context;
		private ArrayList<SearchSuggestionItem> items;
		private Bitmap thumbnail;
		private LayoutInflater inflater;

		/**
		 * items is stored as given, so the adapter reflects the caller's list, and a null list
		 * fails on the first getCount.
		 */
		public SearchSuggestionAdapter(SearchFragment fragment, Context context, ArrayList items) {
			super();
			this.fragment = fragment;
			this.context = context;
			this.items = items;
			thumbnail = BitmapFactory.decodeResource(fragment.getResources(),
					R.drawable.thumsnail);
			inflater = (LayoutInflater) fragment.getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		public SearchSuggestionItem getSuggestion(int position) {
			return items.get(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getSuggestion(position);
		}

		@Override
		public long getItemId(int position) {
			// All rows report id 0, so ids cannot distinguish suggestions.
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {

			// Recycled rows keep their earlier text until it is overwritten below, so both title
			// and hint must be set on every call.
			if (view == null) {
				view = inflater.inflate(R.layout.list_search, null);
			}

			final SearchSuggestionItem item = items.get(position);

			((TextView) view.findViewById(R.id.text_tittle)).setText(item.title);
			((TextView) view.findViewById(R.id.text_tittle)).setHint(item.hint);

			return view;
		}
}
