/*
 * Opens the full-screen image viewer when the detail image is tapped, showing the unscaled
 * detailBitmap stored on the fragment.
 */
package com.galvitia.spsetia;

import android.view.View;

class DetailImageClickListener implements View.OnClickListener {
	
	final WhatsHappeningFragment fragment;

	DetailImageClickListener(WhatsHappeningFragment f) {
		
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		MyActivity.touchImageLayout.setVisibility(View.VISIBLE);
        MyActivity.touchImageView
				.setImageBitmap(fragment.detailBitmap);

	}

}
