/*
 * Adapter from View.OnClickListener to the activity's showPropertyAmountDialog; the dialog's
 * content and behaviour belong to the activity.
 */
package com.galvitia.spsetia;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Any click opens the calculator's property amount dialog.
 */
class CalculatorPropertyAmountClickListener implements OnClickListener
{
	final CalculatorActivity activity;
	
	CalculatorPropertyAmountClickListener(CalculatorActivity calculatorActivity)
	{
		activity = calculatorActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.showPropertyAmountDialog();
	}
}
