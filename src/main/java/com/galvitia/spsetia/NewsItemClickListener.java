/*
 * Opens the detail page for a tapped list row. It swaps the list page for the detail page, fills
 * in title, start date and description from the row's NewsItem, loads the image through
 * NewsFragment.loadImage or shows the placeholder, and stores the item in the fragment's detail
 * fields for sharing. The first opening of each id is recorded in t_newseventId, after which
 * newsCountView is clicked and the adapter is set again.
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

class NewsItemClickListener implements AdapterView.OnItemClickListener
{
    final NewsFragment owner;

    NewsItemClickListener(NewsFragment newsFragment)
    {
        this.owner = newsFragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The item comes from the adapter of the inner refreshable ListView, at the clicked
        // position.
        NewsItem item = (NewsItem) ((ListView)((PullToRefreshListView) owner.rootView.findViewById(R.id.listview_sec)).getRefreshableView()).getAdapter().getItem(position);

        // With showingList false, the next Back returns to the list instead of leaving the
        // fragment.
        owner.showingList = false;
        RelativeLayout rl = (RelativeLayout) owner.rootView.findViewById(R.id.firstpage);
        rl.setVisibility(View.GONE);
        rl = (RelativeLayout) owner.rootView.findViewById(R.id.rl_second);
        rl.setVisibility(View.VISIBLE);

        ((TextView) owner.rootView.findViewById(R.id.txt_tittle_detail)).setText(item.title);
        ((TextView) owner.rootView.findViewById(R.id.txt_date_detail)).setText(item.dateDisplay);
        ((TextView) owner.rootView.findViewById(R.id.txt_description_detail)).setText(item.description);
        Linkify.addLinks(((TextView) owner.rootView.findViewById(R.id.txt_description_detail)), Linkify.WEB_URLS);
        // An empty imageUrl goes straight to the placeholder. Otherwise the loading indicator is
        // shown first: loadImage hides it once a cached image is bound, but leaves it visible
        // while a download runs or when offline with no cache.
        if (!item.imageUrl.equals(""))
        {


            try {
                rl = (RelativeLayout) owner.rootView.findViewById(R.id.rl_loadimage);
                rl.setVisibility(View.VISIBLE);
                owner.loadImage(item.imageUrl, (ImageView) owner.rootView.findViewById(R.id.img_detail));
            }
            catch(Exception ex)
            {

                RelativeLayout rl2 = (RelativeLayout) owner.rootView.findViewById(R.id.rl_loadimage);
                rl2.setVisibility(View.GONE);
                Bitmap myBitmap = BitmapFactory.decodeResource(owner.getResources(), R.drawable.thumsnail);
                // Same integer aspect-ratio formula as loadImage: a placeholder 480 wide and 240
                // high on a 720-pixel screen gives 720*100*240/480/100 = 360.
                float calheight = (MyActivity.screenWidth * 100) * myBitmap.getHeight() / myBitmap.getWidth() / 100;

                // The unscaled placeholder becomes detailBitmap, matching what loadImage stores
                // for real images.
                owner.detailBitmap = myBitmap;
                myBitmap = Bitmap.createScaledBitmap(myBitmap, MyActivity.screenWidth, (int) calheight, false);
                ((ImageView) owner.rootView.findViewById(R.id.img_detail)).setImageBitmap(myBitmap);
                System.gc();
            }
        }
        else
        {
            RelativeLayout rl2 = (RelativeLayout) owner.rootView.findViewById(R.id.rl_loadimage);
            rl2.setVisibility(View.GONE);
            Bitmap myBitmap = BitmapFactory.decodeResource(owner.getResources(), R.drawable.thumsnail);
            float calheight = (MyActivity.screenWidth * 100) * myBitmap.getHeight() / myBitmap.getWidth() / 100;

            owner.detailBitmap = myBitmap;
            myBitmap = Bitmap.createScaledBitmap(myBitmap, MyActivity.screenWidth, (int) calheight, false);
            ((ImageView) owner.rootView.findViewById(R.id.img_detail)).setImageBitmap(myBitmap);
            System.gc();
        }

        // The detail fields are set last, after the image step, for the share listeners to read.
        owner.detailImageUrl = item.imageUrl;
        owner.detailTitle = item.title;
        owner.detailDescription = item.description;
        // A row already present means the item was opened before, so nothing more happens.
        Cursor cursor = MyActivity.database.queryByColumn("t_newseventId","id",item.id);
        if(cursor.getCount() == 0)
        {
            ContentValues values = new ContentValues();
            values.put("id", item.id);
            MyActivity.database.insert("t_newseventId", values);
            MyActivity.newsCountView.performClick();
            ((PullToRefreshListView) owner.rootView.findViewById(R.id.listview_sec)).setAdapter(owner.adapter);
        }

        cursor.close();

    }
}
