/*
 * Click handler on the stamp duty calculator. It rejects a zero amount with a toast; otherwise it
 * asks the loan calculator for the fee and writes it into the result view.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Shows the stamp duty for the entered amount with two decimals and comma grouping.
 */
class CalculateClickListener implements View.OnClickListener{

	final CalculatorActivity activity;
	
	CalculateClickListener(CalculatorActivity calculatorActivity){
		activity = calculatorActivity;
	}
	
	@Override
	public void onClick(View v) {
		DecimalFormat decimalFormat = new DecimalFormat("#.##");

		if(activity.amount == 0)
		{
			Toast.makeText(activity, "Please fill in the necessary information to compute the result.", Toast.LENGTH_SHORT).show();
		}
		else{
			double stampDuty = activity.loanCalculator.calculateFee(activity.amount);
			decimalFormat.format(stampDuty);
			// The pattern ###,###.00 prints no integer digit below 1, so 0.5 formats as ".50" and
			// gets a leading 0 to read " 0.50". In the other branch, 1234.5 shows as " 1,234.50".
			if(stampDuty < 1)
			{
				// Separators are fixed to comma and dot so the output does not vary with the
				// device locale.
				DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
				symbols.setGroupingSeparator(',');
				symbols.setDecimalSeparator('.');
				DecimalFormat formatter = new DecimalFormat("###,###.00",symbols);
				activity.stampDutyAmount.setText(" 0" + formatter.format(stampDuty));
			}

			else{
				DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
				symbols.setGroupingSeparator(',');
				symbols.setDecimalSeparator('.');
				DecimalFormat formatter = new DecimalFormat("###,###.00",symbols);
				activity.stampDutyAmount.setText(" " + formatter.format(stampDuty));
			}
		}
	}

}
