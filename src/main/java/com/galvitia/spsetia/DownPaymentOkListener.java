/*
 * Ok handler of the down payment prompt: it turns the typed rate into an integer in hundredths of
 * a percent and, if that lies from 0 to 5000 (0.00 to 50.00), sets the seek bar and the fragment,
 * refreshes the results and rebuilds the amortization table. Text that cannot form a rate is
 * cleared, so the empty-field toast fires instead.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import com.galvitia.sp_setia.R;

class DownPaymentOkListener implements DialogInterface.OnClickListener
{
	final DownPaymentDialogListener owner;
	final EditText text;
	
	DownPaymentOkListener(DownPaymentDialogListener owner, EditText text)
	{
		this.owner = owner;
		this.text = text;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) 
	{
		String[] rateParts = MyActivity.appHelper.splitString(text.getText().toString(), ".");
		int downPaymentRate = 0;
		// The whole part and up to two fraction digits are joined as text: parts 12 and 5 give
		// 1250, parts 12 and 50 give 1250, and parts 12 and 345 give 1234, with the third digit
		// dropped.
		if (rateParts.length > 1)
		{
			if (rateParts[1].length() == 1)
			{
				downPaymentRate = Integer.parseInt(rateParts[0] + rateParts[1] + "0");
			}
			else if (rateParts[1].length() == 2)
			{
				downPaymentRate = Integer.parseInt(rateParts[0] + rateParts[1]);
			}
			else if (rateParts[1].length() == 3)
			{
				String value = "" + rateParts[1].subSequence(0, 2);
				downPaymentRate = Integer.parseInt(rateParts[0] + value);
			}
			else if (rateParts[1].length() == 4)
			{
				// Four fraction digits are refused by clearing the field, which sends the entry to
				// the fill-in toast below.
				downPaymentRate = 0;
				text.setText("");
			}
		}
		else
		{
			if (rateParts[0].equals(".") || rateParts[0].equals("-") || rateParts[0].equals(",") || rateParts[0].equals("+"))
			{
				downPaymentRate = 0;
				text.setText("");
			}
			else
			{
				// A whole number is scaled by appending 00, so 20 becomes 2000.
				downPaymentRate = Integer.parseInt(rateParts[0] + "00");	
			}
		}
		
    	if (text.getText().toString().equals(""))
    	{
    		Toast.makeText(owner.owner.getActivity(), "Please fill in the necessary information to compute the result.", Toast.LENGTH_SHORT).show();
    	}
    	else if (downPaymentRate < 0)
    	{
    		Toast.makeText(owner.owner.getActivity(), "Sorry, down payment cannot be below 0.", Toast.LENGTH_SHORT).show();
    	}
    	else if (downPaymentRate > 5000)
    	{
    		Toast.makeText(owner.owner.getActivity(), "Sorry, down payment cannot exceed 50.", Toast.LENGTH_SHORT).show();
    	}
    	else 
    	{
    		((SeekBar)owner.owner.rootView.findViewById(R.id.seekbar_downpayment)).setProgress(downPaymentRate);
        	owner.owner.setDownPaymentRate(downPaymentRate); 
        	owner.owner.updateResults();
                        
            double downPayment = owner.owner.loanAmount * owner.owner.downPaymentRate  / 100;
            owner.owner.buildAmortizationTable(owner.owner.monthlyPayment, owner.owner.loanAmount - downPayment, owner.owner.annualInterestRate, owner.owner.loanYears);
    	}
	    
    }
}
