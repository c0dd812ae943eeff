/*
 * Ok handler of the interest rate prompt: it converts the typed rate to an integer in hundredths
 * of a percent and accepts 1 to 1200 (0.01 to 12.00). It then moves the rate seek bar, stores the
 * rate, refreshes the results and rebuilds the amortization table. Entries it cannot turn into a
 * rate are cleared and get the empty-field toast.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import com.galvitia.sp_setia.R;

class InterestRateOkListener implements DialogInterface.OnClickListener
{
	final InterestRateDialogListener owner;
	final EditText text;
	
	InterestRateOkListener(InterestRateDialogListener owner, EditText text)
	{
		this.owner = owner;
		this.text = text;
	}
	public void onClick(DialogInterface dialog, int whichButton) 
	{
		String[] rateParts = MyActivity.appHelper.splitString(text.getText().toString(), ".");
		int intRate = 0;
		// Fraction digits are padded or cut to two before joining: parts 6 and 85 give 685, parts
		// 6 and 8 give 680, and parts 6 and 855 give 685.
		if (rateParts.length > 1)
		{
			if (rateParts[1].length() == 1)
			{
				intRate = Integer.parseInt(rateParts[0] + rateParts[1] + "0");
			}
			else if (rateParts[1].length() == 2)
			{
				intRate = Integer.parseInt(rateParts[0] + rateParts[1]);
			}
			else if (rateParts[1].length() == 3)
			{
				String value = "" + rateParts[1].subSequence(0, 2);
				intRate = Integer.parseInt(rateParts[0] + value);
			}
			else if (rateParts[1].length() == 4)
			{
				intRate = 0;
				text.setText("");
			}
		}
		else
		{
			// A lone sign or separator is cleared rather than parsed, so it ends up at the fill-in
			// toast.
			if (rateParts[0].equals(".") || rateParts[0].equals("-") || rateParts[0].equals(",") || rateParts[0].equals("+"))
			{
				intRate = 0;
				text.setText("");
			}
			else
			{
				// Whole rates gain two zeros, so 7 becomes 700.
				intRate = Integer.parseInt(rateParts[0] + "00");	
			}
		}
		
    	if (text.getText().toString().equals(""))
    	{
    		Toast.makeText(owner.owner.getActivity(), "Please fill in the necessary information to compute the result.", Toast.LENGTH_SHORT).show();
    	}
    	else if (intRate < 1)
		{
			Toast.makeText(owner.owner.getActivity(), "Sorry, interest must exceed 0.01.", Toast.LENGTH_SHORT).show();
		}
		else if (intRate > 1200)
    	{
    		Toast.makeText(owner.owner.getActivity(), "Sorry, interest cannot exceed 12.", Toast.LENGTH_SHORT).show();
    	}
    	else 
    	{
    		
    		((SeekBar)owner.owner.rootView.findViewById(R.id.seekbar_interest_rate)).setProgress(intRate);
        	owner.owner.setInterestRate(intRate); 
        	owner.owner.updateResults();
            
            double downPayment = owner.owner.loanAmount * owner.owner.downPaymentRate  / 100;
            owner.owner.buildAmortizationTable(owner.owner.monthlyPayment, owner.owner.loanAmount - downPayment, owner.owner.annualInterestRate, owner.owner.loanYears);
    	}
    }
}
