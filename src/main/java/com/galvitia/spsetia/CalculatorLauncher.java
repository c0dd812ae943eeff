/*
 * Opens CalculatorActivity with the formatted price and currency, but only when a price range is
 * known. A click does nothing if maxPrice or minPrice is "-1" or empty, or if both are "0".
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CalculatorLauncher implements View.OnClickListener {

	final NearbyActivity activity;

	CalculatorLauncher(NearbyActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {

		// Each empty branch swallows the click; for example, max "0" with min "500" passes all
		// three tests and opens the calculator.
		if (activity.maxPrice.equals("-1")
				|| activity.maxPrice.equals("")) {
		} else if (activity.minPrice.equals("-1")
				|| activity.minPrice.equals("")) {
		} else if (activity.maxPrice.equals("0")
				&& activity.minPrice.equals("0")) {
		} else {

			// formattedPrice is kept in MyActivity.lastPropertyPrice and passed on as "price".
			MyActivity.lastPropertyPrice = activity.formattedPrice;

			Intent i = new Intent(activity, CalculatorActivity.class);

			Bundle bundle = new Bundle();

			bundle.putString("price", MyActivity.lastPropertyPrice);
			bundle.putString("currency", activity.currency);

			i.putExtras(bundle);

			activity.startActivity(i);

		}
	}

}
