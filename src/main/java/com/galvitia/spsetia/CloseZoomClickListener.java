/*
 * Click handler for the zoom close button: marks the fragment's zoom as dismissed, then starts the
 * fade-out through hideZoomImage.
 */
package com.galvitia.spsetia;

import android.view.View;

class CloseZoomClickListener implements View.OnClickListener {
	final ZoomEndListener zoomEndListener;
	
	CloseZoomClickListener(ZoomEndListener _zoomEndListener){
		zoomEndListener = _zoomEndListener;
	}
	
	@Override
	public void onClick(View v) {
		zoomEndListener.home.zoomDismissed = true;

		zoomEndListener.home.hideZoomImage();
	}
}
