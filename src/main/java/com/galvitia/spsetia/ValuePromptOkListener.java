/*
 * Ok handler for the property value prompt: it checks the typed text, stores the parsed amount in
 * owner.propertyAmount and shows it in the property detail field. Empty text, the exact text 0 and
 * unparseable text each produce a toast and leave propertyAmount untouched.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

class ValuePromptOkListener implements DialogInterface.OnClickListener
{
	final LoanCalculatorFragment owner;
	final EditText text;
	
	ValuePromptOkListener(LoanCalculatorFragment owner, EditText text)
	{
		this.owner = owner;
		this.text = text;
	}

	public void onClick(DialogInterface dialog, int whichButton) 
	{
    	String value = text.getText().toString();
    	DecimalFormat df = new DecimalFormat("#.00");
    	if (text.getText().toString().equals(""))
    	{
    		Toast.makeText(owner.getActivity(), "Please fill in the necessary information to compute the result.", Toast.LENGTH_SHORT).show();
    	}
    	else 
    	{
    		// Only the literal string 0 is caught here; text such as 0.0 parses and is stored.
    		if (value.equals("0"))
    		{
    			Toast.makeText(owner.getActivity(), "0 value are not acceptable for calculation.", Toast.LENGTH_SHORT).show();
    		}
    		else
    		{
    			Double propertyAm;
    			try
    			{
    				propertyAm = Double.parseDouble(text.getText().toString());
    			}
    			catch (NumberFormatException e)
    			{
    				// A lone sign or decimal point is no amount; it is asked for as an empty entry is.
    				Toast.makeText(owner.getActivity(), "Please fill in the necessary information to compute the result.", Toast.LENGTH_SHORT).show();
    				return;
    			}
    			// Above 100,000,000 the amount is stored but the detail text keeps its previous
    			// content; exactly 100,000,000 takes the formatting branch.
    			if (propertyAm > 100000000)
    			{
    				owner.propertyAmount = propertyAm;
    			}
    			else
    			{
    				BigDecimal bigDecimal = new BigDecimal(propertyAm);
            		NumberFormat nf = NumberFormat.getInstance(new Locale("en_US"));
            		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
            		symbols.setGroupingSeparator(',');
            		symbols.setDecimalSeparator('.');
            		// Comma grouping and a point before two decimals, whatever the device's locale,
            		// e.g. 1234567.5 shows as "1,234,567.50".
            		DecimalFormat decim = new DecimalFormat("###,###.00", symbols);
            		// Stored first, and the detail field is then filled from the stored value.
            		owner.propertyAmount = propertyAm;
            		owner.propAmountDetailText.setText("" + decim.format(owner.propertyAmount));
    			}
        	}
    	}    	
	}
}
