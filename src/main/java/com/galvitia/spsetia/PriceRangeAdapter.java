/*
 * Supplies price ranges to an Android list view. Each row is the list_project layout with only its
 * title text filled in. The adapter holds the caller's list object itself, so changes made to that
 * list show once the view is refreshed.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import java.util.ArrayList;

class PriceRangeAdapter extends BaseAdapter {

    final SearchFragment fragment;
    private Context context;
    private ArrayList<PriceRangeItem> items;
    private LayoutInflater inflater;

    private Bitmap placeholder;


    public PriceRangeAdapter(SearchFragment parent, Context context, ArrayList<PriceRangeItem> items) {
        this.fragment = parent;
        this.context = context;
        this.items = items;

        Resources resource = parent.getResources();
        placeholder = BitmapFactory.decodeResource(resource,
                R.drawable.thumsnail);

        // The inflater comes from the fragment's activity, and getActivity() is null while the
        // fragment is detached, so the adapter must be built while the fragment is attached.
        inflater = (LayoutInflater) parent.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public PriceRangeItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so only the position tells rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is available to recycle, so a new one is inflated. A
        // recycled row simply has its title overwritten.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_project, null);

        PriceRangeItem item = this.items.get(position);

        // The entry named "All" shows that name. Every other entry shows its displayName, so an
        // item named "All" reads "All" whatever its displayName is.
        if (item.name.equals("All"))
            ((TextView) convertView.findViewById(R.id.text_tittle)).setText(item.name);
        else
            ((TextView) convertView.findViewById(R.id.text_tittle)).setText(item.displayName);

        return convertView;
    }

}
