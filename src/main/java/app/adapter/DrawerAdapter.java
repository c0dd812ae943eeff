/*
 * Supplies side-menu rows from a list of MenuEntry objects and a parallel list of string tags,
 * both read at the same index. A tag equal to "header" yields a title-only row. Any other tag
 * yields a row with an icon, a title and a count badge, and the badge can appear only for entries
 * titled "News" or "What's Happening".
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import java.util.ArrayList;
import java.util.Vector;

import app.drawer.MenuEntry;

public class DrawerAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Read by the same position as entries, so tags must hold at least as many elements; getCount
	 * looks at entries alone.
	 */
	private ArrayList<MenuEntry> entries;
	private Vector<String> tags;

	public DrawerAdapter(Context context, ArrayList<MenuEntry> entries, Vector<String> tags) {
		this.context = context;
		this.entries = entries;
		this.tags = tags;
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int index) {
		return entries.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		// convertView is ignored: each call inflates a brand-new row with no parent.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = null;

		if (tags.get(index).equals("header")) {
			view = inflater.inflate(R.layout.sidemenu_tittle, null);
			
			((TextView) view.findViewById(R.id.txt_tittle)).setText(entries.get(index).getTitle());
		} else {
			view = inflater.inflate(R.layout.sidemenu_listitem, null);

			ImageView image = (ImageView) view.findViewById(R.id.img_drawer);
			TextView titleView = (TextView) view.findViewById(R.id.txt_tittle);
			titleView.setText(entries.get(index).getTitle());
			
			image.setImageResource(entries.get(index).getIconResId());
			
			// The badge text is a string from getBadgeCount. "0" or "" hides it, and any other
			// value goes through Integer.parseInt, so a non-numeric value throws
			// NumberFormatException and null throws NullPointerException. Values above 99 show
			// "..." instead: "150" shows "...", while "42" shows "42".
			if (entries.get(index).getTitle().equals("News") || entries.get(index).getTitle().equals("What's Happening")) {
				if (entries.get(index).getTitle().equals("News")) {
					TextView badgeView = (TextView) view.findViewById(R.id.tv_news);
					if (!entries.get(index).getBadgeCount().equals("0") && !entries.get(index).getBadgeCount().equals("")) {
						int count = Integer.parseInt(entries.get(index).getBadgeCount());
						badgeView.setVisibility(View.VISIBLE);
						if (count > 99) {
							badgeView.setText("...");
						} else {
							badgeView.setText(entries.get(index).getBadgeCount());
						}

					} else {
						badgeView.setVisibility(View.GONE);
					}
				} else if (entries.get(index).getTitle().equals("What's Happening")) {
					TextView badgeView = (TextView) view.findViewById(R.id.tv_news);
					if (!entries.get(index).getBadgeCount().equals("0") && !entries.get(index).getBadgeCount().equals("")) {
						int count = Integer.parseInt(entries.get(index).getBadgeCount());
						badgeView.setVisibility(View.VISIBLE);
						if (count > 99) {
							badgeView.setText("...");
						} else {
							badgeView.setText(entries.get(index).getBadgeCount());
						}

					} else {
						badgeView.setVisibility(View.GONE);
					}
				}
			} else {
				// Rows with any other title keep the badge hidden.
				TextView badgeView = (TextView) view.findViewById(R.id.tv_news);
				badgeView.setVisibility(View.GONE);
			}
		}
		
		return view;
	}
}
