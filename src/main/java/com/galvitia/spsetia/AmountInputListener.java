/*
 * Handles the Ok button of an amount dialog by reading the EditText and turning away empty, "0"
 * and unparsable text with a toast. Otherwise it stores the parsed value in the activity's shared
 * amount field. For values up to 100,000,000 it also writes that amount into propAmountDetail,
 * formatted with comma grouping and exactly two decimals.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

class AmountInputListener implements DialogInterface.OnClickListener {

    final CalculatorActivity activity;
    final EditText text;

    AmountInputListener(CalculatorActivity calculatorActivity, EditText editText) {
        activity = calculatorActivity;
        text = editText;
    }

    public void onClick(DialogInterface dialog, int which) {
        String input = text.getText().toString();
        new DecimalFormat("#.00");
        if (text.getText().toString().equals("")) {
            Toast.makeText(activity, "Please fill in the necessary information to compute the result.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the exact text "0" is turned away here, so an entry such as "0.00" parses and goes
        // on.
        if (input.equals("0")) {
            Toast.makeText(activity, "0 value are not acceptable for calculation.", Toast.LENGTH_SHORT).show();
            return;
        }
        Double enteredAmount;
        try {
            enteredAmount = Double.parseDouble(text.getText().toString());
        } catch (NumberFormatException e) {
            // A lone sign or decimal point is no amount; it is asked for as an empty entry is.
            Toast.makeText(activity, "Please fill in the necessary information to compute the result.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Amounts above 100,000,000 are still stored in activity.amount, but the detail text keeps
        // whatever it showed before.
        if (enteredAmount > 100000000.0D) {
            activity.amount = enteredAmount;
            return;
        }
        BigDecimal bigDecimal = new BigDecimal(enteredAmount);
        NumberFormat numberFormat = NumberFormat.getInstance(new Locale("en_US"));
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        // Both separators are set explicitly, so the output does not depend on the device locale's
        // symbols. For example, 1234567.5 formats as "1,234,567.50", and 0.5 formats as ".50"
        // because the pattern requires no integer digit.
        symbols.setGroupingSeparator(',');
        symbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat("###,###.00", symbols);
        activity.amount = enteredAmount;
        activity.propAmountDetail.setText(""+decimalFormat.format(activity.amount));
    }
}
