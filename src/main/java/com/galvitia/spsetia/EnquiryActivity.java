/*
 * Shows the enquiry form for one property. The title comes from the intent, and the contact fields
 * are prefilled from the application globals.
 */
package com.galvitia.spsetia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

/**
 * Enquiry form for one property (extras "id" and "productname"), sent by SubmitClickListener.
 */
public class EnquiryActivity extends Activity {

	/**
	 * The property id from the "id" extra. It is null when the starting intent does not carry that
	 * extra.
	 */
	String productId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enquiry);
		productId = getIntent().getStringExtra("id");
		((TextView) findViewById(R.id.ed_propertyname)).setText(getIntent().getStringExtra("productname"));
		// The contact details of the last enquiry sent are filled in again.
		((EditText) findViewById(R.id.ed_name)).setText(MyActivity.globals.getEnquiryNameData());
		((EditText) findViewById(R.id.ed_contact)).setText(MyActivity.globals.getEnquiryContactData());
		((EditText) findViewById(R.id.ed_email)).setText(MyActivity.globals.getEnquiryEmailData());
		// SubmitClickListener receives this activity, so it can read productId and the form fields
		// when the button is pressed.
		findViewById(R.id.btn_submit).setOnClickListener(new SubmitClickListener(this));
	}
}
