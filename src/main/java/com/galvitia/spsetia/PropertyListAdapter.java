/*
 * Builds each row of the nearby-property list from a PropertyItem: a rounded distance label, a
 * favourite marker looked up in the t_favourite table, a logo and the text fields. The logo comes
 * from loadImage. It reads the t_Img cache or, when the device is online, hands the URL and view
 * to a NearbyListImageDownloadTask thread. Each logo view is tagged with its URL before loadImage
 * runs. Rows are recycled through convertView, so getView sets every widget on each call.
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
import android.widget.TextView;

import com.galvitia.sp_setia.R;
import utils.GeoHttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Adapter for list_nearby rows. Items must be PropertyItem objects, because the raw list is read
 * through a typed field.
 */
class PropertyListAdapter extends BaseAdapter {
	
    final PropertyFragment fragment;
	public PropertyListAdapter(PropertyFragment fragment,Context context,ArrayList items) {
		super();
		this.fragment = fragment;
		
		this.context = context;
		this.items=items;
		placeholderBitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.ic_launcher);
		// The inflater is taken from the fragment's activity, so the fragment must be attached
		// when the adapter is built.
		inflater = (LayoutInflater)fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	private LayoutInflater inflater; 
	private Context context;
	private ArrayList<PropertyItem> items;
	private Bitmap placeholderBitmap;
	
	/**
	 * Cached bytes are stretched to a fixed 252x200 whatever their shape; the view shows the
	 * thumbnail first, which a null blob or bytes that are no image leave. If nothing is cached,
	 * an online device downloads on a new thread and an offline one keeps the thumbnail.
	 */
	private void loadImage(String url, ImageView imageView ) {
		imageView.setImageBitmap(BitmapFactory.decodeResource(this.fragment.getResources(), R.drawable.thumsnail));
		
		// Only the ImageData column of the first matching row is used.
		Cursor cursor =MyActivity.database.query("t_Img", "ImageURL", url);
   		
		if(cursor.getCount()>0){
			
			cursor.moveToFirst();
			
			byte[] bitmapdata = cursor.getBlob(cursor.getColumnIndex("ImageData"));
			if(bitmapdata!=null){

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPurgeable = true;
				Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapdata, 0, bitmapdata.length, options);
				if(bitmap!=null){
					imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 252, 200, false));
				}
				System.gc();
			}
			
		}else{
			
			if(MyActivity.globals.isOnline()){
			    // getView tags the view with the URL before calling loadImage, so the tag is
			    // already in place when this thread starts.
			    new Thread(new NearbyListImageDownloadTask(this, url, imageView)).start();
			}else{
			 	Bitmap thumbnail = BitmapFactory.decodeResource(this.fragment.getResources(), R.drawable.thumsnail);
			 	imageView.setImageBitmap(thumbnail);
      		 	System.gc();
			}
		}
		cursor.close();
	}
	
	public PropertyItem getItemAt(int position){
		return items.get(position);
	}
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
	@Override
	public long getItemId(int position) {
		
		return 0;
	}


	
	@Override
	public View getView(int position, View convertView, android.view.ViewGroup parent) {

		
		if (convertView == null) {
			// Inflated with a null parent, so the layout params of the row's root element in the
			// XML are not applied.
			convertView = inflater.inflate(R.layout.list_nearby, null);
		}
		
	
		final PropertyItem item = items.get(position);
		
		// "xx" marks an item with no distance and leaves the label blank. Any other value must be
		// non-null and parse as a double, or parseDouble throws NumberFormatException.
		if(!item.distance.equals("xx"))
		{
			// The "#.#" pattern keeps at most one decimal and drops a trailing zero. If
			// splitString returns the parts around the dot, 2.34 formats to "2.3", splits into "2"
			// and "3", and gives "2.3 km". 5.0 formats to "5", gives one part, and becomes "5 km".
			// The separator follows the default locale, so a comma locale yields "2,3", which does
			// not split on "." and shows as "2,3 km".
			DecimalFormat df = new DecimalFormat("#.#");
			double dis = Double.parseDouble(item.distance);
			String distance = df.format(dis);
			String [] result = GeoHttpUtils.splitString(distance, ".");
		
			if(result.length>1)
			{
				if(result[1].equals("0"))
				{
					if(result[0].equals("0"))
					{
						distance="";
					}else{
						distance = result[0];
						distance="";
					}
				}else{
					distance = distance + " km";
				}
			}else{
				distance = distance + " km";
			}
		
			// Distances above 1000 blank the label even though a text was built. For example,
			// 1500.2 shows nothing.
			if(dis>1000)	{
				((TextView) convertView.findViewById(R.id.txt_distance)).setText("");
			}else{
				((TextView) convertView.findViewById(R.id.txt_distance)).setText(distance);
			}
		}else{
			((TextView) convertView.findViewById(R.id.txt_distance)).setText("");
		}

		//check if favourite
		Cursor cursor =MyActivity.database.query("t_favourite", "str_id", item.id);
		// Any matching row, one or several, selects the favourite_btnselect background. Zero rows
		// select favourite_btn.
		if(cursor.getCount()>0){
			((ImageView) convertView.findViewById(R.id.img_favourite)).setBackgroundResource(R.drawable.favourite_btnselect);
		}else{
			((ImageView) convertView.findViewById(R.id.img_favourite)).setBackgroundResource(R.drawable.favourite_btn);
		}
		
		cursor.close();
		
		// tagged with its URL, so a late download paints only a row still showing it
		convertView.findViewById(R.id.img_logo).setTag(item.imageUrl);
		// imageUrl must be non-null. An empty string skips both the cache and the download and
		// shows the thumsnail drawable directly.
		if(!item.imageUrl.equals("")) {
			loadImage(item.imageUrl,  (ImageView)convertView.findViewById(R.id.img_logo) );
		 }else{
		    	final Bitmap thumbnail = BitmapFactory.decodeResource(this.fragment.getResources(), R.drawable.thumsnail);
			 	((ImageView)convertView.findViewById(R.id.img_logo)).setImageBitmap(thumbnail);
	      		System.gc();
		}
		//init value
		((TextView) convertView.findViewById(R.id.txt_tittle)).setText(item.title);
		((TextView) convertView.findViewById(R.id.txt_productname)).setText(item.productName);
		((TextView) convertView.findViewById(R.id.txt_loc)).setText(item.location);
		((TextView) convertView.findViewById(R.id.txt_type)).setText("Type : " + item.type);
		((TextView) convertView.findViewById(R.id.txt_size)).setText("Size : " + item.size);
		((TextView) convertView.findViewById(R.id.txt_price)).setText("Price : " + item.price);
		
		return convertView;

	}//get view
	
	

}//PropertyListAdapter
