/*
 * Runs a live property search on ed_search. Each text change rebuilds SearchFragment.propertyItems
 * from the first t_properties row's informationJason array. It keeps products whose product name
 * or project name contains the typed text, ignoring case. Each kept product becomes a PropertyItem
 * carrying its fields plus a distance to the fragment's latitude and longitude, computed by
 * appHelper.distance. The list is sorted and placed in a PropertyAdapter on listview6, which
 * replaces listview while text is present. Clearing the field swaps the two lists back without
 * touching the data, and the before and after callbacks only log.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvitia.sp_setia.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

class PropertySearchWatcher implements TextWatcher {
	final SearchFragment fragment;

	PropertySearchWatcher(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {

		Log.d("TAG", "afterTextChanged--------------->");

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

		Log.d("TAG", "beforeTextChanged--------------->");

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// EditText.length() is the raw text length, so a lone space still counts as text and
		// triggers a full search.
		if (((EditText) fragment.rootView.findViewById(R.id.ed_search))
				.length() != 0) {
			((ListView) fragment.rootView.findViewById(R.id.listview6))
					.setVisibility(View.VISIBLE);
			((ListView) fragment.rootView.findViewById(R.id.listview))
					.setVisibility(View.GONE);

			// The list is cleared before the query. With no t_properties rows it therefore ends
			// empty, while listview6 keeps its previous adapter and no alert is shown.
			fragment.propertyItems.clear();

			AppDatabase.DatabaseHelper database = MyActivity.database;

			Cursor curSearch = database.queryTable("t_properties");

			Log.v("INFO", "property count = " + curSearch.getCount());

			if (curSearch.getCount() > 0) {
				curSearch.moveToFirst();

				// An empty catch takes any exception in the loop, such as malformed JSON, a
				// missing key or a non-numeric coordinate in parseDouble. That stops the rebuild
				// with only the items added so far and skips the sort, the adapter and the alert.
				try {
					String strSearchInfo = curSearch
							.getString(curSearch
									.getColumnIndex("informationJason"));

					JSONArray properties = new JSONArray(strSearchInfo);

					Log.v("INFO", "property array = " + properties.length());

					for (int i = 0; i < properties.length(); i++) {
						JSONObject obj = new JSONObject(properties.getString(i));

						// Every key read below must exist in each element, or JSONObject.get
						// throws. A key that is present but holds JSON null arrives as the string
						// "null", through JSONObject.NULL.toString().
						String ProductId = obj.get("ProductId").toString();

						String ProductName = obj.get("ProductName").toString();

						String ProjectName = obj.get("ProjectName").toString();

						String MinPrice = obj.get("MinPrice").toString();

						String MaxPrice = obj.get("MaxPrice").toString();

						String MaskedPrice = obj.get("MaskedPrice").toString();

						String ProductTypeName = obj
								.get("ProductTypeName").toString();

						String DisplayProductType = obj
								.get("DisplayProductType").toString();

						String LandAreaSize = obj.get("LandAreaSize").toString();

						String BuiltUp = obj.get("BuiltUp").toString();

						String TotalUnit = obj.get("TotalUnit").toString();

						String Feature_MobileApp = obj.get(
								"Feature_MobileApp").toString();

						String FeaturedProductLabelId = obj.get(
								"FeaturedProductLabelId").toString();

						String ThumbnailImage = obj.get("ThumbnailImage")
								.toString();

						String ContactNo = obj.get("ContactNo").toString();

						String latitude = obj.get("Latitude").toString();

						String longitude = obj.get("Longitude").toString();

						String Video = obj.get("Video").toString();

						String VideoCoverImage = obj.get("VideoCoverImage")
								.toString();

						String ProductGalleryBo = obj.get("ProductGalleryBo")
								.toString();

						String ProductFloorPlanBo = obj.get("ProductFloorPlanBo")
								.toString();
						String Price = obj.get("Price")
								.toString();
						String ProjectLocationName = obj.get("ProjectLocationName")
								.toString();
						String strCurrency = obj.get("Currency")
								.toString();

						// The distance is boxed so that intValue() can truncate it for
						// PropertyItem's int argument. For example, 12.9 becomes 12.
						Double distance = 0.0;

						// Without usable coordinates the distance is measured from 0,0 and shown as "xx"
						if (!MyActivity.appHelper.isValidLocation(latitude,
								longitude)) {

							// The int passed to PropertyItem on this path is still this
							// origin-based figure, not 0, even though the shown text is "xx".
							distance = MyActivity.appHelper.distance(0.0,
									0.0, fragment.latitude,
									fragment.longitude, 'K');

							// Negative results are clamped to 1.0, so no negative distance reaches
							// PropertyItem. For example, -3.2 becomes 1.0, which is int 1.
							if (distance < 0)
								distance = 1.0;

							// An item is kept when either the product name or the project name
							// contains the text, ignoring case. For example, "park" matches a
							// project named "Green Park".
							if (ProductName
									.toLowerCase()
									.contains(
											((EditText) fragment.rootView.findViewById(R.id.ed_search))
													.getText()
													.toString()
													.toLowerCase())
									|| ProjectName
											.toLowerCase()
											.contains(
													((EditText) fragment.rootView.findViewById(R.id.ed_search))
															.getText()
															.toString()
															.toLowerCase()))
								fragment.propertyItems.add(new PropertyItem(fragment,
										ProductId, "xx",
										ProductName, ProjectName,
										MinPrice, MaxPrice,
										MaskedPrice, ProductTypeName,
										DisplayProductType,
										LandAreaSize, BuiltUp,
										TotalUnit, Feature_MobileApp,
										FeaturedProductLabelId,
										ThumbnailImage, ContactNo,
										latitude, longitude,
										Video, VideoCoverImage,
										ProductGalleryBo,
										ProductFloorPlanBo, distance.intValue(),Price,ProjectLocationName, strCurrency));

						} else {

							// Here the product's own coordinates are used, and the shown text is
							// the double as is. For example, 12.5 gives "12.5" and an int of 12.
							distance = MyActivity.appHelper.distance(Double
									.parseDouble(latitude),
									Double.parseDouble(longitude),
									fragment.latitude, fragment.longitude, 'K');

							if (distance < 0)
								distance = 1.0;

							if (ProductName
									.toLowerCase()
									.contains(
											((EditText) fragment.rootView.findViewById(R.id.ed_search))
													.getText()
													.toString()
													.toLowerCase())
									|| ProjectName
											.toLowerCase()
											.contains(
													((EditText) fragment.rootView.findViewById(R.id.ed_search))
															.getText()
															.toString()
															.toLowerCase()))
								fragment.propertyItems.add(new PropertyItem(fragment,
										ProductId, distance + "",
										ProductName, ProjectName,
										MinPrice, MaxPrice,
										MaskedPrice, ProductTypeName,
										DisplayProductType,
										LandAreaSize, BuiltUp,
										TotalUnit, Feature_MobileApp,
										FeaturedProductLabelId,
										ThumbnailImage, ContactNo,
										latitude, longitude,
										Video, VideoCoverImage,
										ProductGalleryBo,
										ProductFloorPlanBo, distance.intValue(),Price,ProjectLocationName, strCurrency));

						}
					}

					// The order comes from PropertyItem's natural ordering.
					Collections.sort(fragment.propertyItems);

					((ListView) fragment.rootView.findViewById(R.id.listview6))
							.setAdapter(new PropertyAdapter(fragment, fragment
									.getActivity(), fragment.propertyItems));

					// The alert appears after the adapter is set, so the empty list is already on
					// screen. Another alert follows on every further keystroke that matches
					// nothing.
					if (fragment.propertyItems.size() == 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								fragment.getActivity());
						builder.setTitle("ALERT");
						builder.setMessage("No result found.");
						builder.setPositiveButton("OK",
								new PropertyNoResultDialogListener(PropertySearchWatcher.this));

						AlertDialog alert = builder.create();
						alert.show();
					}
				} catch (Exception e) {
				}
			}
			// The cursor is closed whether or not rows were found; the empty-text branch never
			// opens a cursor.
			curSearch.close();
		} else {
			((ListView) fragment.rootView.findViewById(R.id.listview6))
					.setVisibility(View.GONE);
			((ListView) fragment.rootView.findViewById(R.id.listview))
					.setVisibility(View.VISIBLE);
		}
	}

}
