package com.galvitia.spsetia;

import android.content.Intent;
import android.view.View;

class VideoClickListener implements View.OnClickListener {

	final NearbyActivity activity;

	VideoClickListener(
			final NearbyActivity a) {
		this.activity = a;
	}

	public void onClick(
			final View v) {
		// An empty video link does nothing.
		if (!this.activity.videoLink.equals("")) {
			// The second piece of the link split on "=" is what VideoPlayActivity receives, e.g.
			// the value after "v=" in a query-string link.
			final String[] videoUrl = MyActivity.appHelper.splitString(
					this.activity.videoLink, "=");
			final Intent intent = new Intent(this.activity,
					VideoPlayActivity.class);
			intent.putExtra("videolink", videoUrl[1]);
			this.activity.startActivity(intent);
		}
	}
}
