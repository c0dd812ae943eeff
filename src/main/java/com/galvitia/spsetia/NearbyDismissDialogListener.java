/*
 * Dialog button handler that leaves the nearby page. It hides rl_secondpage and rl_five and shows
 * rl_main, and only then dismisses the dialog. The layout is therefore already back on the main
 * page when the dialog closes.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class NearbyDismissDialogListener implements
		DialogInterface.OnClickListener {
	final SearchFragment fragment;

	NearbyDismissDialogListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_secondpage))
				.setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_five))
				.setVisibility(View.GONE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_main))
				.setVisibility(View.VISIBLE);
		dialog.dismiss();

	}
}
