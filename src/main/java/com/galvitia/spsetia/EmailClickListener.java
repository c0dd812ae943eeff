/*
 * Opens a chooser of mail apps addressed to the company email shown on the contact screen, with a
 * fixed subject and an empty body.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

class EmailClickListener implements View.OnClickListener{
final ContactFragment fragment;
	
	EmailClickListener(ContactFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onClick(View v) {
        // fromParts takes the displayed text as the address part; an empty field still yields a
        // bare mailto: with no recipient.
        Intent email = new Intent(
                Intent.ACTION_SENDTO,
                Uri.fromParts(
                        "mailto",
                        ((TextView) fragment.rootView
                                .findViewById(R.id.txt_company_email))
                                .getText().toString(), null));
        email.putExtra(Intent.EXTRA_SUBJECT,
                "[Mobile App] Contact Us ");
        email.putExtra(Intent.EXTRA_TEXT, "");
        fragment.startActivity(Intent.createChooser(email,
                "Send email..."));
    }
}
