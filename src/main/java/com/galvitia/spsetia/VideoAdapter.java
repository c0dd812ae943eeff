/*
 * Binds video entries to list_video rows, each holding a title and a thumbnail. The thumbnail is
 * stretched to the full screen width, and its height is scaled to keep the image's proportions.
 * Thumbnails are read from the t_Img cache by URL. On a miss with network, a VideoImageLoader
 * thread downloads and stores the bytes, and a VideoImageUpdater later paints them on the UI
 * thread. Offline, or when the URL is empty, the thumsnail drawable is shown, scaled the same way.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.content.res.Resources;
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

class VideoAdapter extends BaseAdapter {

    final VideoFragment fragment;
    private Context context;
    private ArrayList<VideoItem> items;
    private LayoutInflater inflater;

    private Bitmap placeholder;


    public VideoAdapter(VideoFragment parent, Context context, ArrayList<VideoItem> items) {
        this.fragment = parent;
        this.context = context;
        this.items = items;

        Resources resource = parent.getResources();
        placeholder = BitmapFactory.decodeResource(resource,
                R.drawable.thumsnail);

        // Requires an attached fragment, since getActivity() is null otherwise.
        inflater = (LayoutInflater) parent.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void loadThumbnail(String url, ImageView imageView) {
        Cursor cursor = MyActivity.database.queryByColumn("t_Img", "ImageURL", url);
        // Only the first cached row for the URL is used.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            byte[] thumbnailImage = cursor.getBlob(cursor
                    .getColumnIndex("ImageData"));

            if (thumbnailImage != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                // decodeByteArray returns null for bytes that are not an image. The getHeight call
                // below then throws, and getView catches that and shows the placeholder.
                Bitmap thumbBitmap = BitmapFactory.decodeByteArray(
                        thumbnailImage, 0, thumbnailImage.length, options);
                // Scale to screen width, keeping the aspect ratio
                float height = (float)(MyActivity.screenWidth * 100 * thumbBitmap.getHeight()/thumbBitmap.getWidth() / 100);
                Log.v("INFO", "bitmap height = " + thumbBitmap.getHeight() + " , bitmap width = " + thumbBitmap.getWidth() + " , calheight = " + height);
                thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, MyActivity.screenWidth, (int)height, false);
                imageView
                        .setImageBitmap(thumbBitmap);

                System.gc();
            }

        } else {

            // With network, the view keeps whatever it shows until the updater paints the
            // downloaded image.
            if (MyActivity.globals.isNetworkAvailable()) {
                Thread thread = new Thread(new VideoImageLoader(this, url,
                        imageView));
                thread.start();
            }
            else{
            	// Offline, nothing is downloaded, and the placeholder is scaled to full width by
            	// the same formula.
            	Bitmap bmp = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.thumsnail);
            	float height = (float)(MyActivity.screenWidth * 100 * bmp.getHeight()/bmp.getWidth() / 100);
            	bmp = Bitmap.createScaledBitmap(bmp, MyActivity.screenWidth, (int)height, false);
                imageView
                        .setImageBitmap(bmp);

                System.gc();
            }
        }

        // Reached only when no exception was thrown above.
        cursor.close();

    }

    public VideoItem getItemAt(int position) {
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
        // Every row has id 0, so only the position identifies a row.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row has both its title and its image rewritten below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_video, null);

        VideoItem item = this.items.get(position);

        ((TextView) convertView.findViewById(R.id.txt_tittle)).setText(item.title);

        // thumbnailUrl must not be null. An empty one skips the cache and shows the scaled
        // placeholder.
        if (!item.thumbnailUrl.equals("")){
        	// Any exception while loading, such as cached bytes that do not decode, falls back to
        	// the placeholder scaled to screen width.
        	try{
			loadThumbnail(item.thumbnailUrl, (ImageView) convertView.findViewById(R.id.img_video));
        	}catch(Exception e){
        		Bitmap bmp = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.thumsnail);
    			float height = (float)(MyActivity.screenWidth * 100 * bmp.getHeight()/bmp.getWidth() / 100);
    			bmp = Bitmap.createScaledBitmap(bmp, MyActivity.screenWidth, (int)height, false);
        		((ImageView) convertView.findViewById(R.id.img_video)).setImageBitmap(bmp);
        	}
        }
        else{
    		Bitmap bmp = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.thumsnail);
			float height = (float)(MyActivity.screenWidth * 100 * bmp.getHeight()/bmp.getWidth() / 100);
			bmp = Bitmap.createScaledBitmap(bmp, MyActivity.screenWidth, (int)height, false);
    		((ImageView) convertView.findViewById(R.id.img_video)).setImageBitmap(bmp);
    	}

        return convertView;
    }

}
