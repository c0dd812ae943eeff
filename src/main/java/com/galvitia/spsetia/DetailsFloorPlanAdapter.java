/*
 * List adapter for NearbyActivity that maps each ProjectItem to a list_floor row showing its title
 * and image. getView recycles rows and calls loadImage, which queries t_Img synchronously on the
 * calling thread. On a miss, loadImage starts a DetailsFloorPlanDownloadTask thread that stores
 * the bytes and posts back through the activity, so the row's ImageView is filled later. The items
 * list is kept by reference, not copied, so changes to it show up on the next getCount.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import java.util.ArrayList;

/**
 * Adapter for ProjectItem rows. Each row shows its title and an image taken from the t_Img cache
 * or fetched in the background.
 */
class DetailsFloorPlanAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ProjectItem> items;
    private Bitmap placeholderBitmap;
    private LayoutInflater inflater;
    final NearbyActivity activity;

    /**
     * projects is a raw ArrayList assigned to ArrayList<ProjectItem>, so its elements must be
     * ProjectItem or getProject and getView throw ClassCastException.
     */
    public DetailsFloorPlanAdapter(NearbyActivity activity, Context c, ArrayList projects) {
        this.activity = activity;
        context = c;
        items = projects;
        // The placeholder is decoded once here, when the adapter is built.
        placeholderBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.thumsnail);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * On a cache hit, the first matching row is decoded and scaled to screen width. On a miss, a
     * download starts only when the network is available, and this call sets nothing on the view.
     */
    private void loadImage(String url, ImageView img) {
        Cursor cur = MyActivity.database.queryByColumn("t_Img", "ImageURL", url);
        if(cur.getCount()>0) {
            cur.moveToFirst();

            // If several rows share the URL, only the first is read.
            byte[] data = cur.getBlob(cur.getColumnIndex("ImageData"));
            if(data != null)
            {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inPurgeable = true;
                // A blob that does not decode gives a null bitmap and leaves the view as it is.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, o);
                if (bitmap != null) {
                    // Keeps the aspect ratio in integer math, e.g. 400x300 at width 1080 gives
                    // 1080*100*300/400/100 = 810. It stays in int range only while
                    // screenWidth*100*height is below 2^31, e.g. height under about 19,800 at width
                    // 1080.
                    float imageViewHeight = MyActivity.screenWidth * 100 * bitmap.getHeight() / bitmap.getWidth() / 100;

                    Log.v("INFO", "bitmap height = " + bitmap.getHeight() + " , bitmap width = " + bitmap.getWidth()
                            + " , calheight = " + imageViewHeight);
                    Log.v("INFO", "MyActivity.screenWidth = " + MyActivity.screenWidth);
                    // The height was computed in int arithmetic, so the cast drops no fraction. In
                    // the 400x300 example at width 1080, the row image becomes 1080x810.
                    bitmap = Bitmap.createScaledBitmap(bitmap, MyActivity.screenWidth, (int) imageViewHeight, false);
                    img.setImageBitmap(bitmap);
                    System.gc();
                }
            }
        }else {
            // cache the image in the background
            if (MyActivity.globals.isNetworkAvailable()) {
                // Every miss starts its own thread. Offline, nothing is started, and the view
                // keeps whatever image it already had.
                new Thread(new DetailsFloorPlanDownloadTask(this, url, img)).start();
            }
        }
        // The cursor is closed on both the hit and the miss path.
        cur.close();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    /**
     * Typed accessor used by DetailsFloorPlanClickListener. position must lie in 0..getCount()-1,
     * or get throws IndexOutOfBoundsException.
     */
    public ProjectItem getProject(int position)
    {
        return items.get(position);
    }

    @Override
    public Object getItem(int position)
    {
        return getProject(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        // Recycled rows keep their earlier image until a cache hit replaces it. Only the title is
        // always reset.
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout_ attributes are not
            // resolved against the list.
            v = inflater.inflate(R.layout.list_floor, null);
        } else {
            v = convertView;
        }

        ProjectItem data = items.get(position);

        TextView titleView = (TextView) v.findViewById(R.id.txt_tittle);
        titleView.setText(data.title);

        ImageView imgView = (ImageView) v.findViewById(R.id.img_video);
        // Called on every bind, so scrolling back to a row queries the database and rescales its
        // bitmap again.
        loadImage(data.imageUrl, imgView);
        return v;
    }
}
