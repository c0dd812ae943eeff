/*
 * Resets the contact page once the thank-you alert is acknowledged. It unticks the consent box so
 * the next submission needs consent again, shows the first page, hides the second and closes the
 * soft keyboard. Every view is reached through the stored chain of references back to the
 * fragment's rootView.
 */
package com.galvitia.spsetia;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class ThankYouDialogListener implements DialogInterface.OnClickListener {
	final ThankYouRunnable thankYouTask;
	ThankYouDialogListener(ThankYouRunnable thankYouTask) {
		this.thankYouTask = thankYouTask;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		((CheckBox)thankYouTask.sendTask.submitListener.fragment.rootView.findViewById(R.id.checkbox)).setChecked(false);
		((RelativeLayout)thankYouTask.sendTask.submitListener.fragment.rootView.findViewById(R.id.rl_firstpage)).setVisibility(View.VISIBLE);
		((RelativeLayout)thankYouTask.sendTask.submitListener.fragment.rootView.findViewById(R.id.rl_second)).setVisibility(View.GONE);
		// firstPageShown is set together with the visibility change, so the flag matches the
		// layout now on screen.
		thankYouTask.sendTask.submitListener.fragment.firstPageShown = true;
		
		// The keyboard is asked to hide once per form field, each time using that field's window
		// token.
		InputMethodManager imm = (InputMethodManager)thankYouTask.sendTask.submitListener.fragment.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(((EditText)thankYouTask.sendTask.submitListener.fragment.rootView.findViewById(R.id.ed_name)).getWindowToken(), 0);
		imm.hideSoftInputFromWindow(((EditText)thankYouTask.sendTask.submitListener.fragment.rootView.findViewById(R.id.ed_contact)).getWindowToken(), 0);
		imm.hideSoftInputFromWindow(((EditText)thankYouTask.sendTask.submitListener.fragment.rootView.findViewById(R.id.ed_email)).getWindowToken(), 0);
		imm.hideSoftInputFromWindow(((EditText)thankYouTask.sendTask.submitListener.fragment.rootView.findViewById(R.id.ed_feedback)).getWindowToken(), 0);
	}
}
