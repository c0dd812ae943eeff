/*
 * Shows the stamp duty for the fragment's property amount, or a prompt to enter one while that
 * amount is still zero.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

class StampDutyClickListener implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				DecimalFormatSymbols symbols;

				DecimalFormat formatter= new DecimalFormat("#.##");
				if(owner.propertyAmount==0){
					Toast.makeText(owner.getActivity(), "Please fill in the necessary information to compute the result.", Toast.LENGTH_SHORT).show();
				}else{
					double stampDuty=owner.calculator.calculateFee(owner.propertyAmount);
					
					formatter.format(stampDuty);
					// The pattern ###,###.00 prints no integer digit below 1, e.g. 0.5 formats as
					// .50, so a 0 is prepended to give 0.50.
					if(stampDuty<1){
						symbols = DecimalFormatSymbols.getInstance();
						symbols.setGroupingSeparator(',');
						symbols.setDecimalSeparator('.');
						formatter = new DecimalFormat("###,###.00", symbols);
		    	
						owner.stampDutyAmountText.setText(" 0"+formatter.format(stampDuty));
					}else{
						symbols = DecimalFormatSymbols.getInstance();
						symbols.setGroupingSeparator(',');
						symbols.setDecimalSeparator('.');
						formatter = new DecimalFormat("###,###.00", symbols);
						
						// Amounts of 1 or more get grouping, e.g. 1234.5 shows as 1,234.50; both
						// branches start the text with a space.
						owner.stampDutyAmountText.setText(" "+formatter.format(stampDuty));
					}
				}
			}
			LoanCalculatorFragment owner;
		    StampDutyClickListener(LoanCalculatorFragment owner) {
		    	this.owner = owner;
		    }
}
