/*
 * Backs the favourites list, where each row shows one PropertyItem's distance, names, type, size,
 * price and logo. Logos come from the t_Img cache in the shared database. On a cache miss with the
 * device connected, an ImageLoadTask thread fetches the image and later redraws the row. Rows are
 * recycled, and getView rewrites every field and the logo tag each time.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * List adapter for the favourite page. It reads the same list the fragment fills.
 */
class FavouriteAdapter extends BaseAdapter
{
	/**
	 * The owning fragment supplies the resources and the activity used for the layout inflater, so
	 * it must stay attached while the adapter is in use.
	 */
	final FavouriteFragment fragment;
	
	private Context context;
	private ArrayList<PropertyItem> items;
	private LayoutInflater inflater;
	
	private Bitmap placeholder;
	
	public FavouriteAdapter(FavouriteFragment fragment, Context context, ArrayList<PropertyItem> items)
	{
		super();
		
		this.fragment = fragment;
		this.context = context;
		this.items = items;
		
		placeholder = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.ic_launcher);
		
		// The inflater is taken from the fragment's activity, so the fragment must be attached
		// when the adapter is built, because getActivity() returns null otherwise.
		inflater = (LayoutInflater)fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	// Shows the cached image for the url, downloads it when online, or falls back to the thumbnail.
	// The thumbnail is shown first, so a reused row never keeps its previous item's image.
	private void loadImage(String url, ImageView imgView)
	{
		imgView.setImageBitmap(BitmapFactory.decodeResource(fragment.getResources(), R.drawable.thumsnail));
		// Images are cached in t_Img, keyed by URL. On a miss, a download thread stores the bytes
		// and then redraws the view.
		Cursor c = MyActivity.database.select("t_Img", "ImageURL", url);
		// A URL with a stored row is never downloaded again, even when its bytes are null or
		// cannot be decoded, and such a row keeps the thumbnail.
		if (c.getCount() > 0)
		{
			c.moveToFirst();
			
			byte[] imgbyte = null;
			imgbyte = c.getBlob(c.getColumnIndex("ImageData"));
			if (imgbyte != null)
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
		        // inPurgeable lets older Android versions reclaim the decoded pixels under memory
		        // pressure.
		        options.inPurgeable = true;
		        
		        Bitmap bmp = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length, options);
		        // Every decoded image is scaled to exactly 252x200 pixels, whatever its source
		        // aspect ratio. Bytes that are no image (a server's error page) keep the thumbnail.
		        if (bmp != null)
		        {
		        	bmp = Bitmap.createScaledBitmap(bmp, 252, 200, false);
		        	imgView.setImageBitmap(bmp);
		        }
		        
		        System.gc();
			}
		}
		else
		{
			// A miss while offline is not retried in the background. The next getView for that row
			// checks the cache and connection again.
			if (MyActivity.connectionDetector.isConnected())
			{
				// The download runs off the UI thread. Views may only be updated later through
				// runOnUiThread.
				Thread thread = new Thread(new ImageLoadTask(this, url, imgView));
				thread.start();
			}
			else
			{
				Bitmap thumb = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.thumsnail);
				imgView.setImageBitmap(thumb);
				System.gc();
			}
		}
		// The cursor is closed on every path, including hits whose bytes fail to decode.
		c.close();
	}
	
	public PropertyItem getItemAt(int index)
	{
		// Throws IndexOutOfBoundsException for a position outside the list.
		return items.get(index);
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0, so callers must identify an item by its position, as
		// FavouriteItemClickListener does.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Rows are recycled. Each field below is set on every call so that a reused view does not
		// keep the previous item's values.
		if (convertView==null)
		{
			// Inflated without a parent, so the layout params on the row's root element are not
			// applied.
			convertView = inflater.inflate(R.layout.list_nearby, null);
		}
		
		PropertyItem item = items.get(position);
		
		// "xx" marks an item without a usable distance. Any other value must parse as a double, or
		// parseDouble throws NumberFormatException.
		if (!item.distance.equals("xx"))
		{
			// "#.#" keeps at most one decimal, so 2.345 gives "2.3" and 3.04 gives "3".
			DecimalFormat df = new DecimalFormat("#.#");
			double distance = Double.parseDouble(item.distance);
			String res = df.format(distance);
			String split[] = MyActivity.appHelper.splitString(res, ".");
			// A result without a decimal point always gets " km". A result with one gets " km"
			// only when its decimal digit is not 0.
			if (split.length > 1)
			{
				if (split[1].equals("0"))
				{
					if (split[0].equals("0"))
					{
						res = "";
					}
					else
					{
						res = split[0];
						res = "";
					}
				}
				else
				{
					res = res + " km";
				}
			}
			else
			{
				res = res + " km";
			}
			
			// Distances over 1000 km are left blank.
			if (distance > 1000)
				((TextView) convertView.findViewById(R.id.txt_distance)).setText("");
			else
				((TextView) convertView.findViewById(R.id.txt_distance)).setText(res);
		}
		else
		{
			((TextView) convertView.findViewById(R.id.txt_distance)).setText("");
		}
		
		// The logo is tagged with its URL, so a late download paints only a row still showing it.
		convertView.findViewById(R.id.img_logo).setTag(item.imageUrl);
		// Rows without an image URL show the bundled thumbnail and skip the cache lookup.
		if (!item.imageUrl.equals(""))
		{
			loadImage(item.imageUrl, (ImageView) convertView.findViewById(R.id.img_logo));
		}
		else
		{
			Bitmap thumb = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.thumsnail);
			((ImageView) convertView.findViewById(R.id.img_logo)).setImageBitmap(thumb);
			System.gc();
		}
		
		((ImageView) convertView.findViewById(R.id.img_favourite)).setBackgroundResource(R.drawable.favourite_btnselect);
		
		// txt_tittle
		((TextView) convertView.findViewById(R.id.txt_tittle)).setText(item.projectName);
		
		// txt_productname
		((TextView) convertView.findViewById(R.id.txt_productname)).setText(item.productName);
		
		// txt_loc
		((TextView) convertView.findViewById(R.id.txt_loc)).setText(item.projectLocationName);
		
		// txt_type
		((TextView) convertView.findViewById(R.id.txt_type)).setText("Type : "+item.displayProductType);
		
		// txt_size
		((TextView) convertView.findViewById(R.id.txt_size)).setText("Size : "+item.landAreaSize);
		
		// txt_price
		((TextView) convertView.findViewById(R.id.txt_price)).setText("Price : "+item.maskedPrice);
		
		return convertView;
	}
}
