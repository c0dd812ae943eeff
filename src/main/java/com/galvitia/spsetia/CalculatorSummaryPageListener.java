/*
 * Click adapter with the same effect as CalculatorShowSummaryListener; page switching is left to
 * the activity's showPage.
 */
package com.galvitia.spsetia;

import android.view.View;

class CalculatorSummaryPageListener implements View.OnClickListener {
	final CalculatorActivity activity; 
    CalculatorSummaryPageListener(CalculatorActivity activity){
    	this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		// Every click switches the calculator activity to page 1.
		activity.showPage(1);
	}//on click
}//CalculatorSummaryPageListener
