/*
 * Opens EnquiryActivity with the current product's id under "id" and its name under "productname".
 * Both values are read from the activity at click time.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class EnquiryLauncher implements View.OnClickListener {

	final NearbyActivity activity;

	EnquiryLauncher(NearbyActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(View v) {

		Intent i = new Intent(activity, EnquiryActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("id", activity.productId);
		bundle.putString("productname", activity.productName);

		i.putExtras(bundle);
		activity.startActivity(i);

	}

}
