/*
 * Opens NearbyActivity for the property last picked on the map. It splits fragment.filterText, the
 * marker title saved by MarkerClickListener, on ':-:'. It then copies fields 0 to 23 into a Bundle
 * under the same keys ListItemClickListener uses, so the detail screen gets one layout of extras
 * from either source.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

 class OpenPropertyClickListener implements android.view.View.OnClickListener{
     final PropertyFragment fragment;
    OpenPropertyClickListener(PropertyFragment fragment)
    {
    	this.fragment=fragment;
    }

		@Override
		public void onClick(View v) {
		 
				// filterText must already hold a title with at least 24 fields. A shorter split
				// makes the index reads below throw, and nothing here catches that.
				String[] array_tittle =  MyActivity.appHelper.splitString(fragment.filterText,
						":-:");
				
				Log.v("ID", "array_tittle = " + fragment.filterText);

//				0- id
//				1- productName
//				2- projectName
//				3- MinPrice (Display price)
//				4- MaxPrice (Display price)
//				5- MaskedPrice (Display price)
//				6- ProductTypeName
//				7- DisplayProductType
//				8- LandAreaSizeDisplay
//				9- BuiltUpDisplay
//				10- ProductTotalUnitDisplay
//				11- Feature_MobileApp
//				12- FeaturedProductLabelId
//				13- ImageURL
//				14- contactNo
//				15- latitude
//				16- longitude
//				17- videoLink
//				18- videoCoverImage
//				19- productGalleryBo
//				20- productFloorPlanBo	
//				21- Price (Original price)	
//				22- ProjectLocationName
//				23- Currency
				
				Bundle bundle = new Bundle();
				bundle.putString("type", "property");
				bundle.putString("id", array_tittle[0]);// id
				bundle.putString("productname", array_tittle[1]);// name
				bundle.putString("projectname", array_tittle[2]);
				// A marker title has no distance field, so this key is set to an empty string to
				// keep the extras the same as on the list path.
				bundle.putString("distance", "");
				bundle.putString("minprice", array_tittle[3]);
				bundle.putString("maxprice", array_tittle[4]);
				// Field 21 is the original price and is read out of order here. The order does not
				// matter because extras are looked up by key.
				bundle.putString("price", array_tittle[21]);
				bundle.putString("maskedPrice", array_tittle[5]);
				bundle.putString("productTypeName", array_tittle[6]);
				bundle.putString("displayProductType", array_tittle[7]);
				bundle.putString("landAreaSize", array_tittle[8]);
				bundle.putString("builtUp", array_tittle[9]);
				bundle.putString("totalUnit", array_tittle[10]);
				bundle.putString("feature_MobileApp", array_tittle[11]);
				bundle.putString("featuredProductLabelId", array_tittle[12]);

				bundle.putString("imageurl", array_tittle[13]);
				bundle.putString("contactNo", array_tittle[14]);
				bundle.putString("latitude", array_tittle[15]);
				bundle.putString("longitude", array_tittle[16]);
				bundle.putString("videoLink", array_tittle[17]);
				bundle.putString("videoCoverImage", array_tittle[18]);
				bundle.putString("productGalleryBo", array_tittle[19]);
				bundle.putString("productFloorPlanBo", array_tittle[20]);
				bundle.putString("ProjectLocationName", array_tittle[22]);
				bundle.putString("currency", array_tittle[23]);

				Log.v("ID", "ProjectLocationName = "
						+ array_tittle[22]);
				Intent intent = new Intent(fragment.getActivity(), NearbyActivity.class);
				intent.putExtras(bundle);
				fragment.startActivity(intent);
			 
		}

}
