/*
 * List adapter that shows ScheduleRow entries in the four text columns of the list_cal layout:
 * month, principal, interest and balance. A row whose balance text is exactly "Balance" has all
 * four columns drawn in bold. Every other row uses the default style. getItem and getRow return
 * the row at a position, and every item id is 0.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import java.util.ArrayList;

class ScheduleAdapter extends BaseAdapter
{
    final Object owner;
    /**
     * The caller's list is kept, not copied; because it is a raw ArrayList, an element that is not
     * a ScheduleRow fails with ClassCastException when read.
     */
    private ArrayList<ScheduleRow> rows;
    private Bitmap icon;
    private LayoutInflater inflater;

    private Context context;

    public ScheduleAdapter(Object owner, Context aContext, ArrayList list) {
        this.owner = owner;
        this.context = aContext;
        this.rows = list;
        this.icon = BitmapFactory.decodeResource(aContext.getResources(), R.drawable.ic_launcher);
        this.inflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ScheduleRow getRow(int position) {
        return rows.get(position);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated for every non-null row, so convertView is returned only when the
        // row is null, in which case it may itself be null.
        View view = convertView;
        ScheduleRow row = rows.get(position);

        if (row != null) {

            view = inflater.inflate(R.layout.list_cal, null);

            // A row built with a null balance throws NullPointerException here.
            if (row.balance.equals("Balance")) {
                ((TextView) view.findViewById(R.id.txt_month)).setTypeface(null, Typeface.BOLD);
                ((TextView) view.findViewById(R.id.txt_principlee)).setTypeface(null, Typeface.BOLD);
                ((TextView) view.findViewById(R.id.txt_Interest)).setTypeface(null, Typeface.BOLD);
                ((TextView) view.findViewById(R.id.txt_balance)).setTypeface(null, Typeface.BOLD);

                ((TextView) view.findViewById(R.id.txt_month)).setText(row.month);
                ((TextView) view.findViewById(R.id.txt_principlee)).setText(row.principal);
                ((TextView) view.findViewById(R.id.txt_Interest)).setText(row.interest);
                ((TextView) view.findViewById(R.id.txt_balance)).setText(row.balance);
            } else {
                ((TextView) view.findViewById(R.id.txt_month)).setText(row.month);
                ((TextView) view.findViewById(R.id.txt_principlee)).setText(row.principal);
                ((TextView) view.findViewById(R.id.txt_Interest)).setText(row.interest);
                ((TextView) view.findViewById(R.id.txt_balance)).setText(row.balance);
            }
        }

        return view;
    }
}
