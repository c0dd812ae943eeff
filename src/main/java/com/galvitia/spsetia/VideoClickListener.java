package com.galvitia.spsetia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class VideoClickListener implements View.OnClickListener {

	final NearbyActivity activity;

	VideoClickListener(
			final NearbyActivity activity) {
		this.activity = activity;
	}

	public void onClick(
			final View v) {
		// An empty video link does nothing.
		if (!this.activity.videoLink.equals("")) {
			// VideoPlayActivity receives the link's "v" value, e.g. "gp101" in "watch?v=gp101&t=30",
			// or, in a link without one, its last path piece, e.g. "gp101" in "youtu.be/gp101".
			final Uri videoUrl = Uri.parse(this.activity.videoLink);
			final Intent intent = new Intent(this.activity,
					VideoPlayActivity.class);
			intent.putExtra("videolink", videoUrl.getQueryParameter("v") != null
					? videoUrl.getQueryParameter("v") : videoUrl.getLastPathSegment());
			this.activity.startActivity(intent);
		}
	}
}
