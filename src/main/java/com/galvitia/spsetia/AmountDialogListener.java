/*
 * Opens the loan amount prompt when its view is clicked: an AlertDialog holding a numeric EditText
 * prefilled from the fragment's loanAmount. Ok hands the EditText to AmountOkListener, which
 * validates and applies the value; Cancel goes to LoanAmountCancelListener.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

class AmountDialogListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	AmountDialogListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(owner.getActivity());
        alert.setTitle("Amount");
        alert.setMessage("Please enter Amount");
        
        // Set an EditText view to get user input 
        EditText text = new EditText(owner.getActivity());
        text.setInputType(InputType.TYPE_CLASS_NUMBER  | InputType.TYPE_NUMBER_VARIATION_NORMAL);
        text.setFocusable(true);
		InputFilter[] FilterArray = new InputFilter[1];
		// 11 characters fit the 11-digit value 10000000000, the largest amount AmountOkListener
		// accepts.
		FilterArray[0] = new InputFilter.LengthFilter(11);
		text.setFilters(FilterArray);
		MyActivity.appHelper.splitString("" + owner.loanAmount, ".");
		if (owner.loanAmount == 10000000L * 1000L)
		{
			text.setText("10000000000");
		}
		else
		{
			// The cast to long drops any fractional part, so the field holds whole digits only.
			text.setText("" + (long) owner.loanAmount);
		}
		text.setSelection(text.length());
		
		alert.setView(text);        
        alert.setPositiveButton("Ok", 
    		new AmountOkListener(this, text));
        alert.setNegativeButton("Cancel",
    		new LoanAmountCancelListener(this));
        AlertDialog dialog = alert.create();
	    // Set after create(), once the dialog has a window, so the keyboard opens together with
	    // the dialog.
	    dialog.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
	}
}
