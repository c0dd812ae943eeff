/*
 * Ok handler of the amount prompt: it validates the typed whole number and, when it is in range,
 * pushes it to the amount seek bar and the fragment, then refreshes the results and rebuilds the
 * amortization table. Empty text, values under 200,000 and values over 10,000,000,000 each show a
 * toast and change nothing.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import com.galvitia.sp_setia.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

class AmountOkListener implements DialogInterface.OnClickListener
{
	final AmountDialogListener owner;
	final EditText text;
	
	AmountOkListener(AmountDialogListener owner, EditText text)
	{
		this.owner = owner;
		this.text = text;
	}

	public void onClick(DialogInterface dialog, int whichButton) 
	{
    	// An empty field maps to 0 here only so the parse cannot fail; the first check below
    	// catches the empty text and shows the fill-in toast.
    	long enteredAmount = text.getText().toString().equals("") ? 0 : Long.parseLong(text.getText().toString());
    	
    	if (text.getText().toString().equals(""))
    	{
    		Toast.makeText(owner.owner.getActivity(), "Please fill in the necessary information to compute the result.", Toast.LENGTH_SHORT).show();
    	}
    	else if (enteredAmount < 200000)
		{
			Toast.makeText(owner.owner.getActivity(), "Sorry, selling price must exceed MYR 200,000.", Toast.LENGTH_SHORT).show();
		}
		else if (Long.parseLong(text.getText().toString()) > Long.parseLong("10000000000"))
    	{
    		Toast.makeText(owner.owner.getActivity(), "Sorry, selling price cannot exceed MYR 10,000,000,000.", Toast.LENGTH_SHORT).show();
    	}
    	else 
    	{
    		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
            symbols.setGroupingSeparator(',');
            
            DecimalFormat decim = new DecimalFormat("###,###,###", symbols);
    		//to auto change seekbar when amount fill into edittext
    		long amount = Long.parseLong(text.getText().toString());
        	((SeekBar)owner.owner.rootView.findViewById(R.id.seekbar_amount)).setProgress((int) (amount / 1000));
        	
        	
        	// The seek bar gets amount / 1000, e.g. 350000 gives 350. At exactly 200,000,
        	// loanAmount is set to 1 rather than 200.
        	if (enteredAmount == 200000)
        	{
            	owner.owner.setLoanAmount(1); 
        	}
        	else
        	{
        		owner.owner.setLoanAmount(amount / 1000); 
        	}
        	
        	// updateResults runs before monthlyPayment is read below, so the table is built from
        	// the value as it stands after this refresh.
        	owner.owner.updateResults();
             
            // The down payment is loanAmount times downPaymentRate over 100, and the table gets
            // loanAmount minus that down payment as its principal.
            double downPayment = owner.owner.loanAmount * owner.owner.downPaymentRate  / 100;
            owner.owner.buildAmortizationTable(owner.owner.monthlyPayment, owner.owner.loanAmount - downPayment, owner.owner.annualInterestRate, owner.owner.loanYears);
            
    	}
	    
    }
}
