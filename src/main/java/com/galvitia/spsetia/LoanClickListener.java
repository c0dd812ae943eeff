/*
 * Switches the main content area to the loan calculator when the bound view is clicked. It works
 * only through static fields and helpers on MyActivity. It creates the calculator fragment on
 * first use, then removes each listed section fragment that is present and clears its field. Next
 * it marks home as hidden, passes the last property price to the calculator in a bundle, switches
 * from the current fragment, and sets the module title. The news fragment is not among those
 * removed here.
 */
package com.galvitia.spsetia;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

class LoanClickListener implements View.OnClickListener {
	final MyActivity activity;

	LoanClickListener(MyActivity activity) {
		this.activity = activity;
	}
	public void onClick(View view) {
		// The fragment is kept in a static field, so later clicks reuse the same calculator
		// instance instead of building a new one.
		if (MyActivity.calculatorFragment == null)
			MyActivity.calculatorFragment = new LoanCalculatorFragment();
		// Each block removes a section only if it was opened and then nulls its field, so that
		// section is built fresh the next time it is shown.
		if (MyActivity.homeFragment != null) {
			MyActivity.removeFragment(MyActivity.homeFragment);
			MyActivity.homeFragment = null;
			System.gc();
		}
		if (MyActivity.whatsHappeningFragment != null){
			MyActivity.removeFragment(MyActivity.whatsHappeningFragment);
			MyActivity.whatsHappeningFragment = null;
			System.gc();
		}
		if (MyActivity.infoFragment != null){
			MyActivity.removeFragment(MyActivity.infoFragment);
			MyActivity.infoFragment = null;
			System.gc();
		}
		if(MyActivity.infoFragment!=null)
		{
			MyActivity.removeFragment(MyActivity.infoFragment);
			MyActivity.infoFragment = null;
			System.gc();
		}
		if (MyActivity.awardsFragment != null){
			MyActivity.removeFragment(MyActivity.awardsFragment);
			MyActivity.awardsFragment = null;
			System.gc();
		}
		if (MyActivity.videoFragment != null){
			MyActivity.removeFragment(MyActivity.videoFragment);
			MyActivity.videoFragment = null;
			System.gc();
		}
		if (MyActivity.contactFragment != null){
			MyActivity.removeFragment(MyActivity.contactFragment);
			MyActivity.contactFragment = null;
			System.gc();
		}
		if(MyActivity.notificationFragment!=null)
		{
			MyActivity.removeFragment(MyActivity.notificationFragment);
			MyActivity.notificationFragment = null;
			System.gc();
		}
		if(MyActivity.nearbyFragment!=null)
		{
			MyActivity.removeFragment(MyActivity.nearbyFragment);
			MyActivity.nearbyFragment = null;
			System.gc();
		}
		if(MyActivity.favouritesFragment!=null)
		{
			MyActivity.removeFragment(MyActivity.favouritesFragment);
			MyActivity.favouritesFragment = null;
			System.gc();
		}
		if(MyActivity.searchFragment!=null)
		{
			MyActivity.removeFragment(MyActivity.searchFragment);
			MyActivity.searchFragment = null;
			System.gc();
		}
		MyActivity.homeShown = false;
		Bundle bundle = new Bundle();
		// lastPropertyPrice is handed to the calculator under the "price" key.
		bundle.putString("price", MyActivity.lastPropertyPrice);
		MyActivity.switchFragment(MyActivity.currentFragment, MyActivity.calculatorFragment, bundle, MyActivity.calculatorTag);
		System.gc();
		((TextView) this.activity.findViewById(R.id.txt_module)).setText("Loan Calculator");
	}
}
