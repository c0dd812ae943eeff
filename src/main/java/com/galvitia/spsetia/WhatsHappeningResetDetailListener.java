/*
 * Back action of the detail page: it reverses what WhatsHappeningItemClickListener does on a tap
 * by showing firstpage again and hiding rl_second.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

/**
 * Resets only the views and onListPage. The fragment's title, description, imageUrl and
 * detailBitmap fields keep the last opened item.
 */
class WhatsHappeningResetDetailListener implements View.OnClickListener {
	/**
	 * Gives access to rootView, with both pages, and to the onListPage flag.
	 */
	final WhatsHappeningFragment fragment;

	WhatsHappeningResetDetailListener(WhatsHappeningFragment whatshappeningfragment) {
		super();
		fragment = whatshappeningfragment;
	}

	/**
	 * Returns from the detail page to the list. Title, date, description and image are cleared so
	 * the next item never shows stale content, and onListPage records which page is up.
	 */
	@Override
	public void onClick(View view) {
		((RelativeLayout) fragment.rootView.findViewById(R.id.firstpage))
				.setVisibility(View.VISIBLE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_second))
				.setVisibility(View.GONE);
		((TextView) fragment.rootView.findViewById(R.id.txt_tittle_detail))
				.setText("");
		((TextView) fragment.rootView.findViewById(R.id.txt_date_detail))
				.setText("");
		((TextView) fragment.rootView.findViewById(R.id.txt_description_detail))
				.setText("");
		((ImageView) fragment.rootView.findViewById(R.id.img_detail))
				.setImageBitmap(null);
		fragment.onListPage = true;
	}
}
