/*
 * Adapts a list of TitleItem objects to list rows, each one a newly constructed ItemView built
 * from the item at that position.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends BaseAdapter {

	private List<TitleItem> items = new ArrayList<TitleItem>();
	private Context context;

	public ItemAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ItemView row;

		if (convertView == null) {

			// Both branches build a new ItemView, so a recycled convertView is not reused.
			row = new ItemView(context, items.get(position));
		} else {
			row = new ItemView(context, items.get(position));
		}

		return row;
	}
}
