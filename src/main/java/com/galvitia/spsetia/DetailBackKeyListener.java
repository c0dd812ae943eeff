/*
 * Handles the Back key on the events screen and closes one layer per press. The order is: the
 * full-screen image viewer, then the share panel, then the detail page. Leaving the detail page
 * returns to the list and clears its fields. Only on the list page does Back go on to the home
 * view's click action. It reads and resets the fragment's shared onListPage flag.
 */
package com.galvitia.spsetia;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

class DetailBackKeyListener implements View.OnKeyListener {

	final WhatsHappeningFragment fragment;

	DetailBackKeyListener(WhatsHappeningFragment f) {
		fragment = f;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		boolean result = false;
		// Only key-down is acted on, so the key-up of the same press cannot close a second layer.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {

			case KeyEvent.KEYCODE_BACK:

				if (MyActivity.touchImageLayout.getVisibility() == View.VISIBLE) {
					MyActivity.touchImageLayout.setVisibility(View.GONE);
					// Clearing the bitmap drops the viewer's reference to the detail image.
					MyActivity.touchImageView.setImageBitmap(null);

				}

				else if (((RelativeLayout) fragment.rootView
						.findViewById(R.id.main_share_surface))
						.getVisibility() == View.VISIBLE) {
					((RelativeLayout) fragment.rootView
							.findViewById(R.id.main_share_surface))
							.setVisibility(View.GONE);

				} else {

					if (fragment.onListPage)
						MyActivity.homeView.performClick();
					else {
						((RelativeLayout) fragment.rootView
								.findViewById(R.id.firstpage))
								.setVisibility(View.VISIBLE);
						((RelativeLayout) fragment.rootView
								.findViewById(R.id.rl_second))
								.setVisibility(View.GONE);
						((TextView) fragment.rootView
								.findViewById(R.id.txt_tittle_detail))
								.setText("");
						((TextView) fragment.rootView
								.findViewById(R.id.txt_date_detail)).setText("");
						((TextView) fragment.rootView
								.findViewById(R.id.txt_description_detail))
								.setText("");

						((ImageView) fragment.rootView
								.findViewById(R.id.img_detail))
								.setImageBitmap(null);
						// The next Back press now takes the list-page branch.
						fragment.onListPage = true;
					}

				}

				break;

			}

			// only Back is consumed; other keys (volume and the like) keep their normal effect
			result = keyCode == KeyEvent.KEYCODE_BACK;
		}
		return result;
	}

}
