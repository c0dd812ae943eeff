package com.galvitia.spsetia;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Any click opens the calculator's property amount dialog.
 */
class CalculatorClickListener implements OnClickListener
{
	final CalculatorActivity activity;
	
	CalculatorClickListener(CalculatorActivity c)
	{
		activity = c;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.showPropertyAmountDialog();
	}
}
