/*
 * Lists the saved favourite properties and tags each one with its distance from the device.
 * onCreateView inflates the layout and calls setupListeners, which builds the LocationHelper and
 * reads a position, before loadFavourites runs, so distances use that position. loadFavourites
 * turns every row of t_favourite into a PropertyItem and gives the list a new adapter. On later
 * resumes, static flags in MyActivity decide whether to open search, click a redirect button or
 * rebuild the list.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import api.LocationHelper;
import com.galvitia.sp_setia.R;

import java.util.ArrayList;

public class FavouriteFragment extends Fragment
{
	View rootView;
	/**
	 * Reused across loads: it is cleared at the start of each loadFavourites before being handed
	 * to a fresh adapter.
	 */
	ArrayList<PropertyItem> items = new ArrayList<PropertyItem>();
	LocationHelper locationHelper;
	/**
	 * Device position; the pair 0,0 is read by loadFavourites as "no position known".
	 */
	double latitude = 0, longitude = 0;
	/**
	 * Set false at the end of every loadFavourites, so onResume only acts once a list has been
	 * built at least once.
	 */
	boolean initialLoad = true;
	
	private void setupListeners()
	{
		// Must exist before updateLocation, which dereferences it, and setupListeners must run
		// before loadFavourites so the distance check sees the fetched coordinates.
		locationHelper = new LocationHelper(getActivity());
        updateLocation();
		
		ImageView imgMenu = (ImageView) rootView.findViewById(R.id.img_menu);
		imgMenu.setOnClickListener(new FavouriteMenuClickListener(this));
		
		ImageView imgSearch = (ImageView) rootView.findViewById(R.id.img_search);
		imgSearch.setOnClickListener(new FavouriteSearchClickListener(this));
		
		ListView listview = (ListView) rootView.findViewById(R.id.listview);
		listview.setOnItemClickListener(new FavouriteItemClickListener(this));
		
		// The root view must hold focus for FavouriteBackKeyListener to receive the back key.
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		
		rootView.setOnKeyListener(new FavouriteBackKeyListener(this));
	}
	
	private void loadFavourites()
	{
		// The cursor covers every favourite row and is closed after the loop, whether or not it
		// held rows.
		Cursor c = MyActivity.database.selectAll("t_favourite");
		items.clear();
		
		// An empty table skips the loop and still installs an adapter over the now-empty list.
		if (c.getCount() > 0)
		{
			c.moveToFirst();
			
			// Walks exactly getCount rows, advancing with moveToNext at the end of each pass.
			for (int i = 0; i < c.getCount(); i++)
			{
				String id = c.getString(c.getColumnIndex("str_id"));
				String productname = c.getString(c.getColumnIndex("str_productname"));
				String projectname = c.getString(c.getColumnIndex("str_projectname"));
				c.getString(c.getColumnIndex("str_distance"));
				
				String minprice = c.getString(c.getColumnIndex("str_minprice"));
				String maxprice = c.getString(c.getColumnIndex("str_maxprice"));
				String maskedPrice = c.getString(c.getColumnIndex("str_maskedPrice"));
				
				String productTypeName = c.getString(c.getColumnIndex("str_productTypeName"));
				String displayProductType = c.getString(c.getColumnIndex("str_displayProductType"));
				String landAreaSize = c.getString(c.getColumnIndex("str_landAreaSize"));
				String builtUp = c.getString(c.getColumnIndex("str_builtUp"));
				String totalUnit = c.getString(c.getColumnIndex("str_totalUnit"));
				String feature_MobileApp = c.getString(c.getColumnIndex("str_feature_MobileApp"));
				String featuredProductLabelId = c.getString(c.getColumnIndex("str_featuredProductLabelId"));
				String imageurl = c.getString(c.getColumnIndex("str_imageurl"));
				
				String contactNo = c.getString(c.getColumnIndex("str_contactNo"));
				// These local strings shadow the device fields, which is why the distance code
				// uses this.latitude and this.longitude for the device position.
				String latitude = c.getString(c.getColumnIndex("str_latitude"));
				String longitude = c.getString(c.getColumnIndex("str_longitude"));
				String videoLink = c.getString(c.getColumnIndex("str_videoLink"));
				String videoCoverImage = c.getString(c.getColumnIndex("str_videoCoverImage"));
				String productGalleryBo = c.getString(c.getColumnIndex("str_productGalleryBo"));
				String productFloorPlanBo = c.getString(c.getColumnIndex("str_productFloorPlanBo"));
				String price = c.getString(c.getColumnIndex("str_price"));
				String ProjectLocationName = c.getString(c.getColumnIndex("str_projectLocationName"));
				String currency = c.getString(c.getColumnIndex("str_currency"));
				
				// The computed distance is stored on the item as a string, so 2.345 becomes
				// "2.345". Without a device position (still 0,0) the distance is unknown.
				if (!latitude.equals("") && !longitude.equals("") && (this.latitude != 0 || this.longitude != 0))
				{
					double lat = Double.parseDouble(latitude);
					double lon = Double.parseDouble(longitude);
					
					// The item's coordinates go first and the device's second.
					double distance = MyActivity.appHelper.distance(lat, lon, this.latitude, this.longitude, 'K');
					
					items.add(new PropertyItem(this, id, distance+"", productname, projectname, minprice, maxprice, maskedPrice, productTypeName, displayProductType, landAreaSize, builtUp, totalUnit, feature_MobileApp, featuredProductLabelId, imageurl, contactNo, latitude, longitude, videoLink, videoCoverImage, productGalleryBo, productFloorPlanBo, price, ProjectLocationName, currency));
				}
				else
				{
					// "xx" marks an item without a known distance
					items.add(new PropertyItem(this, id, "xx", productname, projectname, minprice, maxprice, maskedPrice, productTypeName, displayProductType, landAreaSize, builtUp, totalUnit, feature_MobileApp, featuredProductLabelId, imageurl, contactNo, latitude, longitude, videoLink, videoCoverImage, productGalleryBo, productFloorPlanBo, price, ProjectLocationName, currency));
				}
				
				c.moveToNext();
			}
		}
		
		c.close();
		
		ListView listview = (ListView) rootView.findViewById(R.id.listview);
		// A new adapter on each load makes the list show the rebuilt items.
		FavouriteAdapter adapter = new FavouriteAdapter(this, getActivity(), items);
		listview.setAdapter(adapter);
		
		initialLoad = false;
	}
	
	private void updateLocation()
	{
		// When no location is available, the fields keep their previous values, 0,0 if never set,
		// so every item gets "xx".
		if (locationHelper.canGetLocation())
        {
			locationHelper.updateLocation();
			Log.v("INFO", "latidute = "+locationHelper.getLatitude()+" , longitude = "+locationHelper.getLongitude());
			
			latitude = locationHelper.getLatitude();
			longitude = locationHelper.getLongitude();
        }
		else
		{
			// the location settings prompt is shown only once
			if (!MyActivity.locationPromptShown)
			{
				locationHelper.promptEnableLocation();
				MyActivity.locationPromptShown = true;
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		rootView = inflater.inflate(R.layout.fragment_favourite, null);
		
		setupListeners();
		loadFavourites();
		
		return rootView;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		Log.v("INFO", "created 3");
		
		// One-shot flag: it is cleared after the click so the next resume falls through to the
		// normal path.
		if (MyActivity.openSearchOnResume )
		{
			MyActivity.searchButton.performClick();
			MyActivity.openSearchOnResume = false;
		}
		else
		{
			// When currentTag matches a redirect page, the matching button is clicked instead of
			// reloading the list.
			if (!initialLoad)
			{
				if (MyActivity.currentTag.equals(MyActivity.calculatorTag))
				{
					MyActivity.redirectButton.performClick();
				}
				else if (MyActivity.currentTag.equals(MyActivity.propertyTag))
				{
					MyActivity.altRedirectButton.performClick();
				}
				else
				{
					// The reload reuses the coordinates read in setupListeners, since
					// updateLocation is not called again here.
					loadFavourites();
				}
			}
		}
	}
}
