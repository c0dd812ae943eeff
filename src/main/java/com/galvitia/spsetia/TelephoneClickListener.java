/*
 * Dials the company number shown on the contact screen, or shows an alert when that field is
 * empty. ACTION_DIAL only opens the dialer with the number filled in, without placing the call.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

class TelephoneClickListener implements View.OnClickListener{

final ContactFragment fragment;
	
	TelephoneClickListener(ContactFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void onClick(View v) {
		if(!((TextView) fragment.rootView.findViewById(R.id.txt_company_tel)).getText().toString().equals("")) {
			// Inside the character class | is literal, so digits, + and | are kept; +1 (555)
			// 010-2000 becomes tel:+15550102000.
			String telUri = "tel:" + ((TextView) fragment.rootView.findViewById(R.id.txt_company_tel)).getText().toString().replaceAll("[^0-9|\\+]", "");
	     	Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telUri));
		
			fragment.startActivity(intent);
		} else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.getActivity());
	 		 alertDialog.setTitle("ALERT");
	 		 alertDialog.setMessage("No phone number provided.");
	 		 // AlertOkClickListener only dismisses the dialog.
	 		 alertDialog.setPositiveButton("OK", new AlertOkClickListener(this));
	 		 AlertDialog finalDialog = alertDialog.create();
	 		 finalDialog.show();
		}
    }
}
