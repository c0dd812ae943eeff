/*
 * Handles key events for the loan calculator's root view and acts only on the back key. The title
 * text serves as the screen state: when it reads Amortization Table, a back press restores the
 * calculator layout in place, and on any other title the press becomes a click on
 * MyActivity.homeView. Either way the back press is consumed, so default back handling does not
 * also run.
 */
package com.galvitia.spsetia;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.TasksCompletedView;

import com.galvitia.sp_setia.R;

class BackKeyListener implements View.OnKeyListener
{
	final LoanCalculatorFragment owner;
	
	BackKeyListener(LoanCalculatorFragment owner)
	{
		this.owner = owner;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) 
	{
    	// Only a back ACTION_DOWN is consumed, so other key-downs reach default handling while
    	// this listener is attached. ACTION_UP events always pass through unconsumed.
    	boolean isConsumed = false;
    	if (event.getAction() == KeyEvent.ACTION_DOWN) 
    	{
    		if (keyCode == KeyEvent.KEYCODE_BACK)
    		{
    			// The title is the only marker that the table view is open, so this must match the
    			// exact title text used when the table is shown; inside, the title returns to Loan
    			// Calculator, the menu icon comes back and the back icon goes, both list views and
    			// the table pointer are hidden, the result summary, reset, search and bottom bar
    			// reappear, and the payment, interest, term and total label and value fields are
    			// hidden again.
    			if (((TextView) owner.rootView.findViewById(R.id.txt_tittle)).getText().equals("Amortization Table"))
    			{
    				((TextView)owner.rootView.findViewById(R.id.txt_tittle)).setText("Loan Calculator");
    				((ImageView)owner.rootView.findViewById(R.id.img_menu)).setVisibility(View.VISIBLE);
    				((ImageView)owner.rootView.findViewById(R.id.img_back)).setVisibility(View.GONE);
    				((ListView)owner.rootView.findViewById(R.id.listview_cal)).setVisibility(View.GONE);
    				((ListView)owner.rootView.findViewById(R.id.listview_caltext)).setVisibility(View.GONE);
    				((ImageView)owner.rootView.findViewById(R.id.image_arrowleft2)).setVisibility(View.INVISIBLE);
    				((ImageView)owner.rootView.findViewById(R.id.img_search2)).setVisibility(View.GONE);
    				((TasksCompletedView)owner.rootView.findViewById(R.id.ts)).setVisibility(View.VISIBLE);
					((TextView)owner.rootView.findViewById(R.id.text_principle)).setVisibility(View.VISIBLE);
					((TextView)owner.rootView.findViewById(R.id.txt_principle)).setVisibility(View.VISIBLE);
					((ImageView)owner.rootView.findViewById(R.id.img_arrow_right)).setVisibility(View.INVISIBLE);
					((TextView)owner.rootView.findViewById(R.id.text_interest)).setVisibility(View.VISIBLE);
					((TextView)owner.rootView.findViewById(R.id.txt_interest)).setVisibility(View.VISIBLE);
					((RelativeLayout)owner.rootView.findViewById(R.id.rl_result)).setVisibility(View.VISIBLE);
					((ImageView)owner.rootView.findViewById(R.id.img_reset)).setVisibility(View.VISIBLE);
					((ImageView)owner.rootView.findViewById(R.id.img_search)).setVisibility(View.VISIBLE);
					((RelativeLayout)owner.rootView.findViewById(R.id.rl_cal_bottom)).setVisibility(View.VISIBLE);
					((RelativeLayout)owner.rootView.findViewById(R.id.rl_pointer_amortization)).setVisibility(View.GONE);
					((RelativeLayout)owner.rootView.findViewById(R.id.rl_pointer_loan)).setVisibility(View.VISIBLE);
					((TextView)owner.rootView.findViewById(R.id.txt_montlypayment)).setVisibility(View.GONE);
					((TextView)owner.rootView.findViewById(R.id.txt_montlyinterest)).setVisibility(View.GONE);
					((TextView)owner.rootView.findViewById(R.id.txt_loanterm)).setVisibility(View.GONE);				
					((TextView)owner.rootView.findViewById(R.id.txt_totalloanamount)).setVisibility(View.GONE);
					((TextView)owner.rootView.findViewById(R.id.txt_totalinterest)).setVisibility(View.GONE);
					((TextView)owner.rootView.findViewById(R.id.txt_totalpayment)).setVisibility(View.GONE);
					
					((TextView)owner.rootView.findViewById(R.id.text_montlypayment)).setVisibility(View.GONE);
					((TextView)owner.rootView.findViewById(R.id.text_montlyinterest)).setVisibility(View.GONE);
					((TextView)owner.rootView.findViewById(R.id.text_loanterm)).setVisibility(View.GONE);				
					((TextView)owner.rootView.findViewById(R.id.text_totalloanamount)).setVisibility(View.GONE);
					((TextView)owner.rootView.findViewById(R.id.text_totalinterest)).setVisibility(View.GONE);
					((TextView)owner.rootView.findViewById(R.id.text_totalpayment)).setVisibility(View.GONE);					
					((TextView)owner.rootView.findViewById(R.id.text_specrator)).setVisibility(View.GONE);
					
    			}
    			else
    			{
    				// Leaving the calculator from its main view is delegated to the activity's
    				// shared home view, reached through its click handler.
    				MyActivity.homeView.performClick();
    			}
    		}
    		// Set outside the title check, so a back press handled by the else branch also returns
    		// true.
    		isConsumed = keyCode == KeyEvent.KEYCODE_BACK;
    	}
    	return isConsumed;
	}
}
