/*
 * Takes the contact screen from its feedback page back to the first page and closes any soft
 * keyboard that one of the four feedback fields opened. It sets the fragment's firstPageShown flag
 * so other code can tell which page is showing, the reverse of FeedbackClickListener.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.galvitia.sp_setia.R;

class ContactBackClickListener implements View.OnClickListener {
final ContactFragment fragment;
	
	ContactBackClickListener(ContactFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_firstpage)).setVisibility(View.VISIBLE);
		((RelativeLayout) fragment.rootView.findViewById(R.id.rl_second)).setVisibility(View.GONE);
		fragment.firstPageShown = true;
		
		// getActivity must be non-null here, so the fragment has to be attached when the tap
		// arrives.
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(((EditText) fragment.rootView.findViewById(R.id.ed_name)).getWindowToken(), 0);
        imm.hideSoftInputFromWindow(((EditText) fragment.rootView.findViewById(R.id.ed_contact)).getWindowToken(), 0);
        imm.hideSoftInputFromWindow(((EditText) fragment.rootView.findViewById(R.id.ed_email)).getWindowToken(), 0);
        imm.hideSoftInputFromWindow(((EditText) fragment.rootView.findViewById(R.id.ed_feedback)).getWindowToken(), 0);
	}
}
