/*
 * Fragment that shows a pull-to-refresh list of news events and a detail page in one layout,
 * swapping between them by showing firstpage or rl_second and tracking which one is up in
 * showingList. The list is built from the local t_news_event table. On creation, and on each pull
 * while online, NewsFetchTask refreshes that table in the background and then reloads the list.
 * Detail state (title, description, image URL and full-size bitmap) lives in package fields that
 * the click, share and Back listeners read and write. The first opening of an item records its id
 * in t_newseventId and clicks newsCountView.
 */
package com.galvitia.spsetia;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.pulltorefresh.PullToRefreshListView;

import com.galvitia.sp_setia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.brickred.socialauth.android.SocialAuthAdapter;

public class NewsFragment extends Fragment
{
    /**
     * Set in onCreateView and used by every listener shown here to find its views.
     */
    View rootView;
    /**
     * Rebuilt from t_news_event by loadNewsList and handed to each new adapter.
     */
    ArrayList<NewsItem> newsItems = new ArrayList();
    NewsListAdapter adapter;

    /**
     * True while the list page is shown; the Back listener uses it to choose between leaving the
     * fragment and returning to the list.
     */
    boolean showingList = true;
    SocialAuthAdapter socialAuth ;
    /**
     * Detail fields of the item on screen. They are set when a detail page opens and read when
     * sharing, as the email listener does.
     */
    String detailTitle = "", detailImageUrl = "", detailDescription = "";
    int selectedIndex = 0;

    /**
     * Unscaled copy of the detail image or placeholder, kept apart from the scaled bitmap placed
     * in the view.
     */
    Bitmap detailBitmap;


    /**
     * Attaches every click, refresh and key listener to views inside rootView, so rootView must
     * already be inflated.
     */
    private void bindListeners()
    {
        ((ImageView) rootView.findViewById(R.id.img_menu)).setOnClickListener(new NewsMenuClickListener(this));

        ((ImageView) rootView.findViewById(R.id.img_search)).setOnClickListener(new NewsSearchClickListener(this));

        ((ImageView) rootView.findViewById(R.id.img_back)).setOnClickListener(new ResetDetailListener(this));

        ((ImageView) rootView.findViewById(R.id.img_detail)).setOnClickListener(new NewsDetailImageClickListener(this));

        ((ImageView) rootView.findViewById(R.id.img_background)).setOnClickListener(new HideShareSurfaceListener(this));

        ((TextView) rootView.findViewById(R.id.sharing_btn_cancel)).setOnClickListener(new DismissShareSurfaceListener(this));

        ((ImageView) rootView.findViewById(R.id.img_share)).setOnClickListener(new ShowShareSurfaceListener(this));

        ((RelativeLayout) rootView.findViewById(R.id.rl_facebook)).setOnClickListener(new FacebookShareListener(this));

        ((RelativeLayout) rootView.findViewById(R.id.rl_twitter)).setOnClickListener(new TwitterAuthorizeListener(this));

        ((RelativeLayout) rootView.findViewById(R.id.rl_email)).setOnClickListener(new EmailShareListener(this));


        ((PullToRefreshListView) rootView.findViewById(R.id.listview_sec)).setOnRefreshListener(new RefreshListener(this));

        ((PullToRefreshListView) rootView.findViewById(R.id.listview_sec)).setOnItemClickListener(new NewsItemClickListener(this));



        // rootView takes focus so that its key listener receives the Back key.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        rootView.setOnKeyListener(new FragmentBackKeyListener(this));
    }

    ProgressDialog progressDialog;



    /**
     * Cache-first. If t_Img has a row for the URL, the image is bound from it. Otherwise a
     * background NewsImageDownloadTask starts, but only when the network is up. With no cache and no
     * network, the view and loading indicator are left as they are.
     */
    final void loadImage(String url, ImageView view)
    {
        Cursor cursor = MyActivity.database.queryByColumn("t_Img", "ImageURL", url);


        if (cursor.getCount() > 0)
        {
            cursor.moveToFirst();


            try
            {

                byte[] blob = cursor.getBlob(cursor.getColumnIndex("ImageData"));

                if (blob != null)
                {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPurgeable = true;
                    // The same bytes are decoded twice: myBitmap is scaled for the view, while
                    // detailBitmap keeps the full size.
                    Bitmap myBitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length, options);
                    detailBitmap = null;
                    System.gc();
                    detailBitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length, options);



                    int w = myBitmap.getWidth();
                    int h = myBitmap.getHeight();

                    int height = myBitmap.getHeight();
                    int width = myBitmap.getWidth();

                    // height that keeps the aspect ratio at full screen width
                    float calheight = (MyActivity.screenWidth*100)*height/width/100;

                    Log.v("INFO", "bitmap height = " + myBitmap.getHeight() + " , bitmap width = " + myBitmap.getWidth() + " , calheight = " + calheight);


                    RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.rl_loadimage);
                    // The loading indicator is hidden as soon as a cached image is bound.
                    rl.setVisibility(View.GONE);
                    // With a 720-pixel screen and a 1000x500 image, calheight is 360, so the view
                    // gets a 720x360 bitmap.
                    myBitmap = Bitmap.createScaledBitmap(myBitmap, MyActivity.screenWidth, (int)calheight, false);
                    view.setImageBitmap(myBitmap);

                    System.gc();

                }
            }
            catch (Exception e)
            {
                // If the blob can't be decoded, decodeByteArray returns null and the calls after
                // it throw. This handler then empties the view and hides the indicator.
                view.setImageBitmap(null);
                RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.rl_loadimage);
                rl.setVisibility(View.GONE);
            }
            cursor.close();
        }
        else
        {

            // Downloads only when online; the task receives the view so it can bind the result
            // later.
            if(MyActivity.globals.isNetworkAvailable()) {
                new Thread(new NewsImageDownloadTask(this, url, view)).start();
            }

        }

        cursor.close();
    }

    /**
     * Runs NewsFetchTask on a new thread, keeping the network call off the UI thread; both callers
     * check connectivity first.
     */
    final void fetchNews()
    {
        new Thread(new NewsFetchTask(this)).start();
    }

    /**
     * Rebuilds newsItems from every row of t_news_event in cursor order and installs a new
     * adapter; with no rows no adapter is set.
     */
    final void loadNewsList()
    {
        newsItems.clear();
        Cursor cursor = MyActivity.database.queryAll("t_news_event");

        Log.v("INFO", "cursor count = " + cursor.getCount());

        if (cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++)
            {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String title = cursor.getString(cursor.getColumnIndex("Title"));
                String description = cursor.getString(cursor.getColumnIndex("Descriptions"));
                String startDate = cursor.getString(cursor.getColumnIndex("StartDate"));
                String endDate = cursor.getString(cursor.getColumnIndex("EndDate"));
                String imageUrl = cursor.getString(cursor.getColumnIndex("Image"));
                String thumbnailUrl = cursor.getString(cursor.getColumnIndex("ThumbnailImage"));

                String startDateText = "";
                String endDateText = "";
                try {

                    // Dates stored as yyyy-MM-dd are shown as dd MMM yyyy, with month names in the
                    // default locale. If either date fails to parse, both display strings stay
                    // empty, but the item is still listed.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                    Date startDay = format.parse(startDate);
                    Date endDay = format2.parse(endDate);
                    format = new SimpleDateFormat("dd MMM yyyy");
                    startDateText = format.format(startDay);
                    endDateText = "" + format.format(endDay);
                }
                catch(Exception e2)
                {

                }

                newsItems.add(new NewsItem(this,id, title, imageUrl, startDateText, endDateText, description, thumbnailUrl));

                cursor.moveToNext();
            }

            adapter = new NewsListAdapter(this, getActivity(), newsItems);
            ((PullToRefreshListView) rootView.findViewById(R.id.listview_sec)).setAdapter(adapter);
        }

        cursor.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_news, null);

        bindListeners();

        // The fetch only starts here. The list below is filled from whatever the table already
        // holds, and the fetch's own refresh reloads it later.
        if(MyActivity.globals.isNetworkAvailable())
            fetchNews();

        loadNewsList();

        socialAuth = new SocialAuthAdapter(new ShareDialogListener(this));



        // A non-empty MyActivity.selectedId opens that item's detail page straight away instead of
        // the list; it is reset to empty only after the page opens without error.
        if(!MyActivity.selectedId.equals(""))
        {
            Cursor cursor = MyActivity.database.queryByColumn("t_news_event","id",MyActivity.selectedId);

            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String title = cursor.getString(cursor.getColumnIndex("Title"));
                String description = cursor.getString(cursor.getColumnIndex("Descriptions"));
                String startDate = cursor.getString(cursor.getColumnIndex("StartDate"));
                String endDate = cursor.getString(cursor.getColumnIndex("EndDate"));
                String imageUrl = cursor.getString(cursor.getColumnIndex("Image"));

                try
                {

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                    Date startDay = format.parse(startDate);
                    Date endDay = format2.parse(endDate);
                    format = new SimpleDateFormat("dd MMM yyyy");
                    String startDateText = format.format(startDay);
                    String endDateText = "" + format.format(endDay);

                    // Here a date parse failure aborts the whole detail page, unlike in
                    // loadNewsList, and leaves selectedId set.
                    showingList = false;
                    RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.firstpage);
                    layout.setVisibility(View.GONE);
                    layout = (RelativeLayout) rootView.findViewById(R.id.rl_second);
                    layout.setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.txt_tittle_detail)).setText(title);
                    ((TextView) rootView.findViewById(R.id.txt_date_detail)).setText(startDateText);
                    ((TextView) rootView.findViewById(R.id.txt_description_detail)).setText(description);
                    Linkify.addLinks(((TextView) rootView.findViewById(R.id.txt_description_detail)), Linkify.WEB_URLS);
                    if (!imageUrl.equals(""))
                    {


                        try {
                            loadImage(imageUrl, (ImageView) rootView.findViewById(R.id.img_detail));

                        }
                        catch(Exception ex)
                        {

                            RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.rl_loadimage);
                            rl.setVisibility(View.GONE);
                            // On any error from loadImage the placeholder drawable is shown
                            // instead, and it becomes detailBitmap.
                            Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thumsnail);
                            float calheight = (MyActivity.screenWidth*100)*myBitmap.getHeight()/myBitmap.getWidth()/100;

                            detailBitmap = myBitmap;
                            myBitmap = Bitmap.createScaledBitmap(myBitmap, MyActivity.screenWidth, (int) calheight, false);
                            ((ImageView) rootView.findViewById(R.id.img_detail)).setImageBitmap(myBitmap);
                            System.gc();
                        }
                    }
                    else
                    {
                        RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.rl_loadimage);
                        rl.setVisibility(View.GONE);
                        Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thumsnail);
                        // The placeholder is scaled to the screen width with the same integer
                        // aspect-ratio formula as loadImage.
                        float calheight = (MyActivity.screenWidth * 100) * myBitmap.getHeight() / myBitmap.getWidth() / 100;

                        detailBitmap = myBitmap;
                        myBitmap = Bitmap.createScaledBitmap(myBitmap, MyActivity.screenWidth, (int) calheight, false);
                        ((ImageView) rootView.findViewById(R.id.img_detail)).setImageBitmap(myBitmap);
                        System.gc();
                    }
                    // These are stored after the image step, so sharing uses this item even when
                    // loading fell back to the placeholder.
                    detailImageUrl = imageUrl;
                    detailTitle = title;
                    detailDescription = description;

                    // t_newseventId holds the ids already opened. The first opening inserts the
                    // id, clicks newsCountView and sets the adapter on the list again.
                    Cursor cur = MyActivity.database.queryByColumn("t_newseventId","id",id);

                    if(cur.getCount() == 0)
                    {
                        ContentValues values = new ContentValues();
                        values.put("id", id);
                        MyActivity.database.insert("t_newseventId", values);
                        MyActivity.newsCountView.performClick();

                        ((PullToRefreshListView) rootView.findViewById(R.id.listview_sec)).setAdapter(adapter);
                    }

                    cur.close();
                    MyActivity.selectedId = "";

                }
                catch(Exception e2)
                {
                    Log.v("INFO","news detail page notification error");
                }

            }
            else
            {
                Log.v("INFO","news detail page notification cursor = 0");
            }


            cursor.close();

        }

        return  rootView;
    }
}
