/*
 * Opens a dialog asking for the annual interest rate and prefills it with the activity's current
 * interestRate. On Ok the typed text goes to an InterestRateConfirmListener, and on Cancel to a
 * CancelDialogClickListener. Both listeners receive this object, and the confirm listener reaches
 * the activity through its activity field.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

class InterestRateDialogClickListener implements View.OnClickListener {

    final CalculatorActivity activity;

    InterestRateDialogClickListener(CalculatorActivity calculatorActivity) {
        activity = calculatorActivity;
    }

    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Annual Interest Rate");
        builder.setMessage("Please enter Annual Interest Rate");
        EditText editText = new EditText(activity);
        // The signed and decimal flags let the number keyboard offer a sign and a point, so the
        // confirm listener has to cope with a lone "-" or ".".
        editText.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        editText.setFocusable(true);
        // Five characters still fit entries such as "11.25" or "6.855".
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        editText.setText(activity.interestRate+"");
        // The cursor goes to the end so the user can edit the prefilled value from its last digit.
        editText.setSelection(editText.length());
        builder.setView(editText);
        builder.setPositiveButton("Ok", new InterestRateConfirmListener(this, editText));
        builder.setNegativeButton("Cancel", new CancelDialogClickListener(this));
        AlertDialog dialog = builder.create();
        // SOFT_INPUT_STATE_VISIBLE opens the keyboard with the dialog. The window
        // exists only after create(), so this has to run between create() and show().
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }
}
