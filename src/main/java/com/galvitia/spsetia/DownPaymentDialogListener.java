/*
 * Opens the down payment rate prompt on click: an AlertDialog with a numeric EditText prefilled
 * from owner.downPaymentText. DownPaymentOkListener parses and applies the entry on Ok;
 * LoanDownPaymentCancelListener handles Cancel.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

class DownPaymentDialogListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	DownPaymentDialogListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(owner.getActivity());
        alert.setTitle("Down Payment Rate");
        alert.setMessage("Please enter Down Payment Rate");
        
        // Set an EditText view to get user input 
        EditText text = new EditText(owner.getActivity());
        // Decimal and signed flags let the keyboard offer a point and a minus sign, so negative
        // entries reach the below-0 check in DownPaymentOkListener.
        text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        text.setFocusable(true);
		InputFilter[] FilterArray = new InputFilter[1];
		// Five characters allow forms such as 12.50 or 50.00.
		FilterArray[0] = new InputFilter.LengthFilter(5);
		text.setFilters(FilterArray);
		text.setText("" + owner.downPaymentText);
		text.setSelection(text.length());
		
		alert.setView(text);        
        alert.setPositiveButton("Ok", 
    		new DownPaymentOkListener(this, text));
        alert.setNegativeButton("Cancel",
    		new LoanDownPaymentCancelListener(this));
        AlertDialog dialog = alert.create();
	    // Applied after create() so the keyboard shows as the dialog opens.
	    dialog.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
	}
}
