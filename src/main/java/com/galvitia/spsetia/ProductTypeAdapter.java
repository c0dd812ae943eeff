/*
 * Supplies product types to an Android list view. Each item's name goes into the title text of a
 * list_project row. The adapter keeps the caller's list object itself, so later changes to that
 * list appear after a refresh.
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

class ProductTypeAdapter extends BaseAdapter {

    final SearchFragment fragment;
    private Context context;
    private ArrayList<TitleValueItem> items;
    private LayoutInflater inflater;

    private Bitmap placeholder;


    public ProductTypeAdapter(SearchFragment parent, Context context, ArrayList<TitleValueItem> items) {
        this.fragment = parent;
        this.context = context;
        this.items = items;

        Resources resource = parent.getResources();
        placeholder = BitmapFactory.decodeResource(resource,
                R.drawable.thumsnail);

        // getActivity() is null while the fragment is detached, so the adapter must be created
        // while it is attached.
        inflater = (LayoutInflater) parent.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public TitleValueItem getItemAt(int position) {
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
        // All rows share id 0, so only the position identifies a row.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are and only their title is replaced.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_project, null);

        TitleValueItem item = this.items.get(position);

        ((TextView) convertView.findViewById(R.id.text_tittle)).setText(item.name);

        return convertView;
    }

}
