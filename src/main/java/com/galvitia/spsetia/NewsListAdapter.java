package com.galvitia.spsetia;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import java.util.ArrayList;

    /**
     * List adapter for news items. Thumbnails come from the t_Img cache, or are downloaded once
     * and cached, with the thumsnail drawable when neither works.
     */
    class NewsListAdapter extends BaseAdapter {
        final NewsFragment fragment;

        private Bitmap placeholderBitmap;
        private LayoutInflater inflater;
        private ArrayList<NewsItem> items;
        private Context context;

        public NewsListAdapter(NewsFragment paramNewsFragment, Context paramContext, ArrayList paramArrayList)
        {
            fragment=paramNewsFragment;
            this.context = paramContext;
            this.items = paramArrayList;
            this.placeholderBitmap = BitmapFactory
                    .decodeResource(paramNewsFragment.getResources(),
                            R.drawable.thumsnail);

            this.inflater = ((LayoutInflater)fragment.getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        }

        /**
         * Thumbnails are screenWidth/3 wide and two thirds of that high, using integer division.
         * On a 720-pixel screen: 720/3=240, 240/3=80, 80*2=160, so 240x160.
         */
        private void loadImage(String paramString, ImageView paramImageView) {
            Cursor localCursor = MyActivity.database.query("t_Img", "ImageURL", paramString);
            if (localCursor.getCount() > 0) {
                localCursor.moveToFirst();
                Bitmap localBitmap;
                try {
                    // Any exception while reading, decoding or scaling the cached blob falls back
                    // to the placeholder thumbnail.
                    byte[] arrayOfByte = localCursor.getBlob(localCursor
                            .getColumnIndex("ImageData"));
                    // A null blob leaves the image view as it was.
                    if (arrayOfByte != null) {
                        BitmapFactory.Options localOptions = new BitmapFactory.Options();
                        localOptions.inPurgeable = true;
                        localBitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0,
                                arrayOfByte.length, localOptions);
                        paramImageView
                                .setImageBitmap(Bitmap.createScaledBitmap(localBitmap,
                                        MyActivity.screenWidth / 3,
                                        MyActivity.screenWidth / 3 / 3 * 2, false));

                        System.gc();
                    }
                } catch (Exception localException) {
                    paramImageView.setImageBitmap(Bitmap.createScaledBitmap(
                            BitmapFactory.decodeResource(
                                    fragment.getResources(),
                                    R.drawable.thumsnail),
                            MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2,
                            false));

                    System.gc();
                }
            } else if (MyActivity.globals.isNetworkAvailable()) {
                // not cached yet: download in the background
                new Thread(
                        new com.galvitia.spsetia.AdapterImageDownloadTask(this,
                                paramString, paramImageView)).start();
            } else {
              // Offline with nothing cached: the placeholder is shown and no download starts. The
              // real image appears only on a later call made while online.
              paramImageView.setImageBitmap(Bitmap.createScaledBitmap(
                        BitmapFactory.decodeResource(fragment.getResources(),
                                R.drawable.thumsnail),
                        MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2,
                        false));

                System.gc();
            }
            // Closed on every path. The download thread runs its own query afterwards.
            localCursor.close();
        }

        public NewsItem getEntry(int paramInt)
        {
            return this.items.get(paramInt);
        }

        public int getCount()
        {
            return this.items.size();
        }

        public Object getItem(int paramInt)
        {
            return getEntry(paramInt);
        }

        public long getItemId(int paramInt)
        {
            // Every row reports id 0.
            return 0L;
        }

        /**
         * Reuses the recycled view when one is given; otherwise inflates list_whatshappening
         * without a parent.
         */
        public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
        {
            if (paramView == null){
                paramView = this.inflater.inflate(R.layout.list_whatshappening,null);}


            NewsItem localItem = this.items.get(paramInt);
            ((TextView)paramView.findViewById(R.id.txt_tittle)).setText(localItem.title);
            ((TextView)paramView.findViewById(R.id.txt_date)).setText(localItem.date);

            // An empty imageUrl skips the cache and shows the placeholder directly. A null
            // imageUrl throws here, outside the try.
            if (!localItem.imageUrl.equals("")) {
                // Exceptions escaping loadImage, including from its own placeholder scaling, fall
                // back to the placeholder here too.
                try {
                    loadImage(localItem.imageUrl, (ImageView)paramView.findViewById(R.id.img_logo));
                }
                catch (Exception localException) {
                    ImageView localImageView = (ImageView)paramView.findViewById(R.id.img_logo);
                    Bitmap localBitmap = BitmapFactory.decodeResource(
                            fragment.getResources(), R.drawable.thumsnail);
                    localImageView.setImageBitmap(Bitmap.createScaledBitmap(localBitmap,
                            MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2,
                            false));

                    System.gc();
                }
            }

            else
            {
                ImageView localImageView = (ImageView)paramView.findViewById(R.id.img_logo);
                Bitmap localBitmap = BitmapFactory.decodeResource(
                        fragment.getResources(), R.drawable.thumsnail);
                localImageView.setImageBitmap(Bitmap.createScaledBitmap(localBitmap,
                        MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2,
                        false));

                System.gc();
            }

            // items whose id is not stored yet are shown as unread
            Cursor localCursor = MyActivity.database.query("t_newseventId", "id", localItem.id);
            // Read items go back to the row's own plain background, so a reused view does not keep
            // the unread one.
            if (localCursor.getCount() == 0)
                ((RelativeLayout)paramView.findViewById(R.id.rl_background)).setBackgroundResource(R.drawable.whatshappening_unread_bg);
            else
                ((RelativeLayout)paramView.findViewById(R.id.rl_background)).setBackgroundResource(0);
            localCursor.close();

            return paramView;
        }
    }
