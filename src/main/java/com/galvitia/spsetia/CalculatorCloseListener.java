/*
 * Closes the calculator screen on click, then sets MyActivity's shared calculatorClosed flag to
 * true.
 */
package com.galvitia.spsetia;

import android.view.View;

class CalculatorCloseListener implements View.OnClickListener {
	final CalculatorActivity activity;

	CalculatorCloseListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		MyActivity.calculatorClosed = true;
	}
}
