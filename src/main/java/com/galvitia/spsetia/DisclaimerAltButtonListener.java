/*
 * Shows a disclaimer AlertDialog in the fragment's activity whenever its view is clicked, with a
 * single Ok button handled by DisclaimerAltDismissListener. The title and message match
 * DisclaimerButtonListener; the two differ only in the dismiss listener class they attach. A new
 * dialog is built on each click.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.view.View;

class DisclaimerAltButtonListener implements View.OnClickListener
{
	final LoanCalculatorFragment owner;
	
	DisclaimerAltButtonListener(LoanCalculatorFragment owner)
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
    		new DisclaimerAltDismissListener(this));
        alert.create().show();		
	}
}
