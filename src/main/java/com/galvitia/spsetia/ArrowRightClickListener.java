/*
 * Clicking switches the fragment to the amortization table page, which showPage does only from the
 * calculator page.
 */
package com.galvitia.spsetia;

import android.view.View;

class ArrowRightClickListener implements  View.OnClickListener{
			@Override
			public  void onClick(View view) {
				owner.showPage(2);
				
			}
			LoanCalculatorFragment owner;
		    ArrowRightClickListener(LoanCalculatorFragment owner) {
		    	this.owner = owner;
		    }
}
