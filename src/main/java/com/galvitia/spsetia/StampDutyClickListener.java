package com.galvitia.spsetia;

import android.view.View;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Computes stamp duty from the entered property amount and shows it with two decimals.
 */
class StampDutyClickListener implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				DecimalFormatSymbols s;

				DecimalFormat f= new DecimalFormat("#.##");
				// Zero means nothing was entered yet, so only a hint is shown.
				if(owner.propertyAmount==0){
					Toast.makeText(owner.getActivity(), "Please fill in the necessary information to compute the result.", Toast.LENGTH_SHORT).show();
				}else{
					double ans=owner.calculator.calculateFee(owner.propertyAmount);
					
					f.format(ans);
					// The ".00" pattern prints no leading zero below 1, e.g. 0.5 becomes ".50",
					// hence the added "0".
					if(ans<1){
						s = DecimalFormatSymbols.getInstance();
						s.setGroupingSeparator(',');
						s.setDecimalSeparator('.');
						f = new DecimalFormat("###,###.00", s);
		    	
						owner.stampDutyAmountText.setText(" 0"+f.format(ans));
					}else{
						s = DecimalFormatSymbols.getInstance();
						s.setGroupingSeparator(',');
						s.setDecimalSeparator('.');
						f = new DecimalFormat("###,###.00", s);
						
						owner.stampDutyAmountText.setText(" "+f.format(ans));
					}
				}
			}
			LoanCalculatorFragment owner;
		    StampDutyClickListener(LoanCalculatorFragment owner) {
		    	this.owner = owner;
		    }
}
