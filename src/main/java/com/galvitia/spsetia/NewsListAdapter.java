/*
 * Feeds the news list. For each row, getView sets the title and start date, chooses a thumbnail
 * through loadImage, and picks the background by whether t_newseventId already holds the item's
 * id. loadImage serves bytes from the t_Img cache. On a miss while the network is up it starts a
 * new AdapterImageDownloadTask thread, and otherwise it shows the placeholder. A row drawn again
 * before its download is stored starts another thread for the same URL. The items list is kept by
 * reference, so the caller's later changes show on the next redraw.
 */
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
        /**
         * Gives access to resources and the activity; getActivity must be non-null when the
         * constructor runs, because the inflater comes from it.
         */
        final NewsFragment fragment;

        private Bitmap placeholderBitmap;
        private LayoutInflater inflater;
        /**
         * Indexed directly by position; getCount reports its size, so rows follow list order.
         */
        private ArrayList<NewsItem> items;
        private Context context;

        public NewsListAdapter(NewsFragment newsFragment, Context context, ArrayList newsItems)
        {
            fragment=newsFragment;
            this.context = context;
            this.items = newsItems;
            this.placeholderBitmap = BitmapFactory
                    .decodeResource(newsFragment.getResources(),
                            R.drawable.thumsnail);

            this.inflater = ((LayoutInflater)fragment.getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        }

        /**
         * Thumbnails are screenWidth/3 wide and two thirds of that high, using integer division.
         * On a 720-pixel screen: 720/3=240, 240/3=80, 80*2=160, so 240x160.
         */
        private void loadImage(String imageUrl, ImageView imageView) {
            // Exact match on the URL; when several rows match, only the first is read.
            Cursor cursor = MyActivity.database.query("t_Img", "ImageURL", imageUrl);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                Bitmap bitmap;
                try {
                    // Any exception while reading, decoding or scaling the cached blob falls back
                    // to the placeholder thumbnail.
                    byte[] imageData = cursor.getBlob(cursor
                            .getColumnIndex("ImageData"));
                    // A null blob leaves the image view as it was.
                    if (imageData != null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inPurgeable lets the decoded pixel memory be reclaimed and decoded again
                        // when the bitmap is next drawn.
                        options.inPurgeable = true;
                        // decodeByteArray returns null for bytes that are not an image;
                        // createScaledBitmap then throws, which lands in the catch and shows the
                        // placeholder.
                        bitmap = BitmapFactory.decodeByteArray(imageData, 0,
                                imageData.length, options);
                        imageView
                                .setImageBitmap(Bitmap.createScaledBitmap(bitmap,
                                        MyActivity.screenWidth / 3,
                                        MyActivity.screenWidth / 3 / 3 * 2, false));

                        System.gc();
                    }
                } catch (Exception e) {
                    // The fallback also uses the 240x160-style size, so cached images and
                    // placeholders line up in the list.
                    imageView.setImageBitmap(Bitmap.createScaledBitmap(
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
                                imageUrl, imageView)).start();
            } else {
              // Offline with nothing cached: the placeholder is shown and no download starts. The
              // real image appears only on a later call made while online.
              imageView.setImageBitmap(Bitmap.createScaledBitmap(
                        BitmapFactory.decodeResource(fragment.getResources(),
                                R.drawable.thumsnail),
                        MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2,
                        false));

                System.gc();
            }
            // Closed on every path. The download thread runs its own query afterwards.
            cursor.close();
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside the list, as ArrayList.get does.
         */
        public NewsItem getEntry(int position)
        {
            return this.items.get(position);
        }

        public int getCount()
        {
            return this.items.size();
        }

        /**
         * Returns the same NewsItem as getEntry, typed as Object for the BaseAdapter contract.
         */
        public Object getItem(int position)
        {
            return getEntry(position);
        }

        public long getItemId(int position)
        {
            // Every row reports id 0.
            return 0L;
        }

        /**
         * Reuses the recycled view when one is given; otherwise inflates list_whatshappening
         * without a parent.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // With a null root, the layout's own root layout_ attributes are not applied against
            // the list.
            if (convertView == null){
                convertView = this.inflater.inflate(R.layout.list_whatshappening,null);}


            // Title and date are set on every call, so a recycled view never keeps another item's
            // text.
            NewsItem item = this.items.get(position);
            ((TextView)convertView.findViewById(R.id.txt_tittle)).setText(item.title);
            ((TextView)convertView.findViewById(R.id.txt_date)).setText(item.date);

            // An empty imageUrl skips the cache and shows the placeholder directly. A null
            // imageUrl throws here, outside the try.
            if (!item.imageUrl.equals("")) {
                // Exceptions escaping loadImage, including from its own placeholder scaling, fall
                // back to the placeholder here too.
                try {
                    loadImage(item.imageUrl, (ImageView)convertView.findViewById(R.id.img_logo));
                }
                catch (Exception e) {
                    ImageView imageView = (ImageView)convertView.findViewById(R.id.img_logo);
                    Bitmap placeholder = BitmapFactory.decodeResource(
                            fragment.getResources(), R.drawable.thumsnail);
                    imageView.setImageBitmap(Bitmap.createScaledBitmap(placeholder,
                            MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2,
                            false));

                    System.gc();
                }
            }

            else
            {
                ImageView imageView = (ImageView)convertView.findViewById(R.id.img_logo);
                Bitmap placeholder = BitmapFactory.decodeResource(
                        fragment.getResources(), R.drawable.thumsnail);
                imageView.setImageBitmap(Bitmap.createScaledBitmap(placeholder,
                        MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2,
                        false));

                System.gc();
            }

            // items whose id is not stored yet are shown as unread
            Cursor cursor = MyActivity.database.query("t_newseventId", "id", item.id);
            // Read items go back to the row's own plain background, so a reused view does not keep
            // the unread one.
            if (cursor.getCount() == 0)
                ((RelativeLayout)convertView.findViewById(R.id.rl_background)).setBackgroundResource(R.drawable.whatshappening_unread_bg);
            else
                ((RelativeLayout)convertView.findViewById(R.id.rl_background)).setBackgroundResource(0);
            // The background was chosen from the count above, so the cursor is needed only for
            // that check.
            cursor.close();

            // The same view object comes back whether it was recycled or newly inflated.
            return convertView;
        }
    }
