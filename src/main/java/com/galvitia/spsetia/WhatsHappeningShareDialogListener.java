/*
 * Receives the social login result for a share from the detail page. onComplete reads
 * fragment.title, description and detailBitmap, which the item click listener set, so a share
 * always reflects the last item opened.
 */
package com.galvitia.spsetia;

import android.os.Bundle;
import android.util.Log;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthError;

/**
 * Handles the authorization result. The fragment's offset, set before authorizing, decides what is
 * posted. Back, cancel and error close the progress dialog here. On completion
 * UploadResultListener closes it.
 */
final class WhatsHappeningShareDialogListener implements DialogListener {
	final WhatsHappeningFragment fragment;

	WhatsHappeningShareDialogListener(WhatsHappeningFragment whatshappeningfragment) {
		super();

		fragment = whatshappeningfragment;

	}

	@Override
	public void onBack() {
		fragment.progressDialog.dismiss();

		Log.d("SocialSharing", "Back");

	}

	@Override
	public void onCancel() {
		fragment.progressDialog.dismiss();

		Log.d("SocialSharing", "Cancelled");

	}

	@Override
	public void onComplete(Bundle bundle) {
		// The provider is only printed; which branch runs depends on offset alone.
		String provider = bundle.getString("provider");

		System.out.println(provider);

		// Offset 1 posts the title and description with the detail image as icon.png.
		if (fragment.offset == 1) {
			try {
				// Title and description are joined by a space and a newline.
				fragment.socialAuthAdapter.uploadImageAsync(fragment.title
						+ " \n" + fragment.description, "icon.png",
						fragment.detailBitmap, 0,
						new UploadResultListener(fragment));

			} catch (Exception e) {
				// Upload errors are only printed, and the status update below still runs.
				e.printStackTrace();

			}

			// An empty status update follows the upload, and StatusUpdateListener toasts its
			// result.
			fragment.socialAuthAdapter.updateStatus("",
					new StatusUpdateListener(fragment), false);

		} else {
			// Offset 0, set by TwitterLoginListener, posts a short text. Any other offset posts
			// nothing.
			if (fragment.offset == 0) {
				try {
					// Built by concatenation: the title part first, then globals.shareMessage and
					// shareUrl, with no separator added between them.
					String text = "";

					// Long titles are cut to 30 characters
					if (fragment.title.length() > 30) {
						// Example: a 40-character title becomes its first 30 characters, "...",
						// the share message and the URL.
						text = text + fragment.title.substring(0, 30);

						text = text + "...";

						text = text + MyActivity.globals.shareMessage;

						text = text + MyActivity.globals.shareUrl;

					} else {
						// Titles of 30 characters or fewer are used whole, without an ellipsis.
						text = text + fragment.title;

						text = text + MyActivity.globals.shareMessage;

						text = text + MyActivity.globals.shareUrl;

					}
					// Unlike offset 1, this posts the short text and uploads under the name
					// app_icon.png.
					fragment.socialAuthAdapter.uploadImageAsync(text,
							"app_icon.png", fragment.detailBitmap, 0,
							new UploadResultListener(fragment));

				} catch (Exception e1) {
					e1.printStackTrace();

				}

				// The same empty status update as offset 1, and it runs even when the upload
				// threw.
				fragment.socialAuthAdapter.updateStatus("",
						new StatusUpdateListener(fragment), false);

			}
		}
	}

	@Override
	public void onError(SocialAuthError error) {
		fragment.progressDialog.dismiss();

		Log.d("SocialSharing", "Error: " + error.getMessage());

	}
}
