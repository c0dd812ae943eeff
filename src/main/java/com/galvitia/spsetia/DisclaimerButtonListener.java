/*
 * Builds and shows a disclaimer AlertDialog in the fragment's activity on each click of its view.
 * The only button, Ok, is wired to DisclaimerDismissListener, which closes the dialog;
 * DisclaimerAltButtonListener shows the same text with its own dismiss listener.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.view.View;

class DisclaimerButtonListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	DisclaimerButtonListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(owner.getActivity());
        alert.setTitle("Disclaimer");
        alert.setMessage("Reasonable efforts are made to maintain accuracy of rate published. " +
        	"The rate could contain inaccuracies and is presented without warranty and " +
        	"statutory means. Viewers are advised to consult their banker or financial " +
        	"consultant for complete information and their professional advise.");
        alert.setPositiveButton("Ok", 
    		new DisclaimerDismissListener(this));
        alert.create().show();		
	}
}
