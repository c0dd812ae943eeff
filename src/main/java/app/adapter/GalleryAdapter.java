/*
 * Turns product thumbnails into grid cells, each showing the scaled image, a status ribbon chosen
 * by a category code, and the product name. The constructor snapshots the caller's lists into
 * private vectors, and getCount reports how many images there are. getView fills a recycled or
 * newly inflated gallery_image cell for a position. On each getView call the image and ribbon are
 * rescaled to a box one third of MyActivity.screenWidth wide and two thirds of that high, and a
 * garbage collection is requested before the cell is returned.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitia.sp_setia.R;
import com.galvitia.spsetia.MyActivity;

import java.util.Vector;

/**
 * Grid adapter over four parallel lists indexed by position: image, category code, product id and
 * name.
 */
public class GalleryAdapter extends BaseAdapter {

	/**
	 * Fetched once from the context in the constructor and reused for every cell it inflates.
	 */
	private LayoutInflater inflater;
	/**
	 * Kept to reach Resources when decoding the ribbon drawables in getView.
	 */
	private Context context;
	/**
	 * Its size sets getCount, and a position indexes this vector and the three below in step.
	 */
	private Vector<Bitmap> images;
	/**
	 * Holds the codes that getView tests against "1" to "10".
	 */
	private Vector<String> categories;
	private Vector<String> productIds;
	private Vector<String> names;

	/**
	 * Copies the first images.size() entries of each list into the adapter's own vectors, so later
	 * changes to the caller's vectors do not show here, though the Bitmaps themselves are shared.
	 * cat, productIds and names must each hold at least that many entries, or Vector.get throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public GalleryAdapter(Context context, Vector<Bitmap> images, Vector<String> cat, Vector<String> productIds, Vector<String> names) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.images = new Vector<Bitmap>();
		categories = new Vector<String>();
		this.productIds = new Vector<String>();
		this.names = new Vector<String>();
		
		// The loop bound is images.size(), so any extra entries in the other lists are dropped,
		// and an empty images vector gives an adapter with no cells.
		for (int i = 0; i < images.size(); i++) {
			this.images.add(images.get(i));

			categories.add(cat.get(i));
			this.productIds.add(productIds.get(i));
			this.names.add(names.get(i));
		}
	}

	/**
	 * The constructor filled all four vectors to this same length.
	 */
	@Override
	public int getCount() {
		return images.size();
	}

	/**
	 * Returns the position itself rather than a list element, so callers get an Integer equal to
	 * index.
	 */
	@Override
	public Object getItem(int index) {
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only a missing convertView is inflated; a recycled cell is refilled in place below,
		// which is why every branch sets all three views.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gallery_image, null);
		}
		
		// The category code picks the ribbon overlay, and "1" to "10" each map to one drawable. A
		// null code throws NullPointerException. Any other value empties the row, as a newly
		// inflated one is, so a recycled convertView keeps nothing it showed before.
		if (categories.get(position).equals("1")) {
			// Both bitmaps are scaled to the same box: width screenWidth / 3 and height
			// screenWidth / 3 / 3 * 2, with integer division at each step. A screenWidth of 1080
			// gives 360 by 240; 1000 gives 333, then 111, then 222, so 333 by 222. Below 9 the
			// height reaches 0 and createScaledBitmap throws IllegalArgumentException. The ribbon
			// is decoded again on every call, and filter false turns off bilinear filtering.
			Bitmap labelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_comingsoon_placeholder_ribbbon);
			((ImageView) convertView.findViewById(R.id.img_logo)).setImageBitmap(Bitmap.createScaledBitmap(images.get(position), MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((ImageView) convertView.findViewById(R.id.img_label)).setImageBitmap(Bitmap.createScaledBitmap(labelBitmap, MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((TextView) convertView.findViewById(R.id.txt_name)).setText(names.get(position));
			
		} else if (categories.get(position).equals("2")) {
			// Same sizing and name handling as code "1" with a different ribbon drawable; codes
			// "3" to "10" follow the same pattern.
			Bitmap labelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_new_placeholder_ribbbon);
			((ImageView) convertView.findViewById(R.id.img_logo)).setImageBitmap(Bitmap.createScaledBitmap(images.get(position), MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((ImageView) convertView.findViewById(R.id.img_label)).setImageBitmap(Bitmap.createScaledBitmap(labelBitmap, MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((TextView) convertView.findViewById(R.id.txt_name)).setText(names.get(position));
			
		} else if (categories.get(position).equals("3")) {
			Bitmap labelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_openforregistration_placeholder_ribbbon);
			((ImageView) convertView.findViewById(R.id.img_logo)).setImageBitmap(Bitmap.createScaledBitmap(images.get(position), MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((ImageView) convertView.findViewById(R.id.img_label)).setImageBitmap(Bitmap.createScaledBitmap(labelBitmap, MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((TextView) convertView.findViewById(R.id.txt_name)).setText(names.get(position));
			
		} else if (categories.get(position).equals("4")) {
			Bitmap labelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_openforsale_placeholder_ribbbon);
			((ImageView) convertView.findViewById(R.id.img_logo)).setImageBitmap(Bitmap.createScaledBitmap(images.get(position), MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((ImageView) convertView.findViewById(R.id.img_label)).setImageBitmap(Bitmap.createScaledBitmap(labelBitmap, MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((TextView) convertView.findViewById(R.id.txt_name)).setText(names.get(position));
			
		} else if (categories.get(position).equals("5")) {
			Bitmap labelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_openforleasing_placeholder_ribbbon);
			((ImageView) convertView.findViewById(R.id.img_logo)).setImageBitmap(Bitmap.createScaledBitmap(images.get(position), MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((ImageView) convertView.findViewById(R.id.img_label)).setImageBitmap(Bitmap.createScaledBitmap(labelBitmap, MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((TextView) convertView.findViewById(R.id.txt_name)).setText(names.get(position));
			
		} else if (categories.get(position).equals("6")) {
			Bitmap labelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_available_placeholder_ribbbon);
			((ImageView) convertView.findViewById(R.id.img_logo)).setImageBitmap(Bitmap.createScaledBitmap(images.get(position), MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((ImageView) convertView.findViewById(R.id.img_label)).setImageBitmap(Bitmap.createScaledBitmap(labelBitmap, MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((TextView) convertView.findViewById(R.id.txt_name)).setText(names.get(position));
			
		} else if (categories.get(position).equals("7")) {
			Bitmap labelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_hotselling_placeholder_ribbbon);
			((ImageView) convertView.findViewById(R.id.img_logo)).setImageBitmap(Bitmap.createScaledBitmap(images.get(position), MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((ImageView) convertView.findViewById(R.id.img_label)).setImageBitmap(Bitmap.createScaledBitmap(labelBitmap, MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((TextView) convertView.findViewById(R.id.txt_name)).setText(names.get(position));
			
		} else if (categories.get(position).equals("8")) {
			Bitmap labelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_completedunit_placeholder_ribbbon);
			((ImageView) convertView.findViewById(R.id.img_logo)).setImageBitmap(Bitmap.createScaledBitmap(images.get(position), MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((ImageView) convertView.findViewById(R.id.img_label)).setImageBitmap(Bitmap.createScaledBitmap(labelBitmap, MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((TextView) convertView.findViewById(R.id.txt_name)).setText(names.get(position));
			
		} else if (categories.get(position).equals("9")) {
			Bitmap labelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_limitedunits_placeholder_ribbbon);
			((ImageView) convertView.findViewById(R.id.img_logo)).setImageBitmap(Bitmap.createScaledBitmap(images.get(position), MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((ImageView) convertView.findViewById(R.id.img_label)).setImageBitmap(Bitmap.createScaledBitmap(labelBitmap, MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((TextView) convertView.findViewById(R.id.txt_name)).setText(names.get(position));
			
		} else if (categories.get(position).equals("10")) {
			Bitmap labelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_soldout_placeholder_ribbbon);
			((ImageView) convertView.findViewById(R.id.img_logo)).setImageBitmap(Bitmap.createScaledBitmap(images.get(position), MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((ImageView) convertView.findViewById(R.id.img_label)).setImageBitmap(Bitmap.createScaledBitmap(labelBitmap, MyActivity.screenWidth / 3, MyActivity.screenWidth / 3 / 3 * 2, false));
			((TextView) convertView.findViewById(R.id.txt_name)).setText(names.get(position));
			
		} else {
			((ImageView) convertView.findViewById(R.id.img_logo)).setImageBitmap(null);
			((ImageView) convertView.findViewById(R.id.img_label)).setImageBitmap(null);
			((TextView) convertView.findViewById(R.id.txt_name)).setText("");
		}
		
		// Asks the runtime for a garbage collection on every getView call. System.gc is only a
		// hint, and bitmaps decoded or scaled earlier can be reclaimed once no view refers to
		// them.
		System.gc();

		// Returns the recycled instance when one was passed in, otherwise the new one.
		return convertView;
	}
}
