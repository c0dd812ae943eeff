/*
 * Clicking the property amount row opens the fragment's numeric entry dialog for the property
 * amount.
 */
package com.galvitia.spsetia;

import android.view.View;

class PropertyAmountClickListener implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				owner.showPropertyAmountDialog();

			}
			LoanCalculatorFragment owner;
		    PropertyAmountClickListener(LoanCalculatorFragment owner) {
		    	this.owner = owner;
		    }
}
