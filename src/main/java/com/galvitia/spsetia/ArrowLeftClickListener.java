/*
 * Clicking returns the fragment to the calculator page; showPage ignores the click when that page
 * is already showing.
 */
package com.galvitia.spsetia;

import android.view.View;

class ArrowLeftClickListener implements View.OnClickListener{

			@Override
			public void onClick(View view) {
				owner.showPage(1);
				
			}
			LoanCalculatorFragment owner;
		    ArrowLeftClickListener(LoanCalculatorFragment owner) {
		    	this.owner = owner;
		    }
}
