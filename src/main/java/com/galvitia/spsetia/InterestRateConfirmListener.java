/*
 * Ok handler for the interest-rate dialog that turns the typed text into an integer rate in
 * hundredths of a percent. Empty input, rates below 1 and rates above 1200 get a toast instead.
 * Otherwise it moves the interest seek bar, stores the rate, recomputes results and rebuilds the
 * schedule. It reaches the activity through the owning InterestRateDialogClickListener.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import com.galvitia.sp_setia.R;
import com.galvitia.spsetia.utils.AppHelper;

class InterestRateConfirmListener implements DialogInterface.OnClickListener {

    final InterestRateDialogClickListener owner;
    final EditText text;

    InterestRateConfirmListener(InterestRateDialogClickListener interestratedialoglistener, EditText editText) {
        owner = interestratedialoglistener;
        text = editText;
    }

    public void onClick(DialogInterface dialog, int which) {
        // rate in hundredths of a percent, e.g. "6.85" becomes 685
        int rate = 0;
        AppHelper appHelper = MyActivity.appHelper;
        String[] parts = AppHelper.splitString(text.getText().toString(), ".");
        // One decimal digit is padded and two are used as they are, so "6.5" becomes 650 and
        // "6.85" becomes 685. Three digits are cut to two, so "6.857" gives 685, and four clear
        // the field, which then fails the empty check.
        if (parts.length > 1) {
            if (parts[1].length() == 1)
                rate = Integer.parseInt(parts[0] + parts[1] + "0");
            else if (parts[1].length() == 2)
                rate = Integer.parseInt(parts[0] + parts[1]);
            else if (parts[1].length() == 3) {
                String decimals = "";
                decimals = decimals + parts[1].subSequence(0, 2);
                rate = Integer.parseInt(parts[0] + decimals);
            } else if (parts[1].length() == 4)
                text.setText("");
        } else if (parts[0].equals(".") || parts[0].equals("-") || parts[0].equals(",") || parts[0].equals("+"))
            text.setText("");
        else
            rate = Integer.parseInt(parts[0] + "00");
        // Text made only of a sign or separator was cleared above, so it also ends up here.
        if (text.getText().toString().equals("")) {
            Toast.makeText(owner.activity, "Please fill in the necessary information to compute the result.", Toast.LENGTH_SHORT).show();
            return;
        }
        // A rate that works out to zero, such as "0.00" or "0.005", stops here.
        if (rate < 1) {
            Toast.makeText(owner.activity, "Sorry, interest must exceed 0.01.", Toast.LENGTH_SHORT).show();
            return;
        }
        // 1200 is 12.00 percent, so "12" is accepted while "12.01" (1201) is not.
        if (rate > 1200) {
            Toast.makeText(owner.activity, "Sorry, interest cannot exceed 12.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            ((SeekBar) owner.activity.findViewById(R.id.seekbar_interest_rate)).setProgress(rate);
            owner.activity.setInterestRate(rate);
            owner.activity.updateResults();
            double downPayment = (owner.activity.propertyPrice * owner.activity.downPaymentRate) / 100.0D;
            owner.activity.buildSchedule(owner.activity.monthlyPayment, owner.activity.propertyPrice - downPayment, owner.activity.interestRate, owner.activity.loanYears);
        }
    }
}
