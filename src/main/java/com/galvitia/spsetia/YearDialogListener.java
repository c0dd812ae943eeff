/*
 * Builds the loan period prompt for the fragment: a digits-only EditText of at most two
 * characters, prefilled with the current loan term, placed in an AlertDialog that opens with the
 * keyboard shown.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

class YearDialogListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	YearDialogListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	/**
	 * Opens a prompt prefilled with loanYears. PeriodDialogClickListener handles Ok and
	 * LoanPeriodCancelListener handles Cancel.
	 */
	public void onClick(View v)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(owner.getActivity());
        alert.setTitle("Year");
        alert.setMessage("Please enter Year");
        
        // Set an EditText view to get user input 
		EditText yearText = new EditText(owner.getActivity());		       
		// No decimal or signed flag is set, so the keyboard offers whole digits only.
		yearText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL);
		yearText.setFocusable(true);
		InputFilter[] FilterArray = new InputFilter[1];
		// Two characters cap the entry at 99 years.
		FilterArray[0] = new InputFilter.LengthFilter(2);
		yearText.setFilters(FilterArray);
		yearText.setText("" + owner.loanYears);
		// The cursor goes after the prefilled digits, so typing adds to them.
		yearText.setSelection(yearText.length());
		
		alert.setView(yearText);
			         
		alert.setPositiveButton("Ok", 
				new PeriodDialogClickListener(this, yearText));		            						
	    alert.setNegativeButton("Cancel",
				new LoanPeriodCancelListener(this));

	    AlertDialog dialog = alert.create();
	    // Set after create(), when the dialog window exists, so the keyboard opens with the
	    // dialog.
	    dialog.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.show();
	}
}
