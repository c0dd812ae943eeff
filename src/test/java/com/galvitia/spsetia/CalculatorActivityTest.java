/*
 * Robolectric tests of CalculatorActivity, the loan and stamp-duty calculator. Most tests start it
 * directly from an Intent carrying a price string and a currency; one reaches it from a property's
 * details page. Each test changes inputs through the tap-to-edit dialogs using enter or cancel,
 * then checks the formatted figures on screen, so the expected strings pin down both the
 * arithmetic and the number format. The defaults seen here are a 10% down payment, 6.85% interest
 * and 30 years.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

	/**
	 * The activity under test. setUp builds a fresh one, and the stamp-duty test replaces it with
	 * one opened from the app.
	 */
	private CalculatorActivity calculator;

	@Before
	public void setUp() {
		// The Intent CalculatorLauncher builds for a property priced MYR 450,000.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class);
		Bundle bundle = new Bundle();
		// The price arrives as a formatted string with a thousands comma and is shown back as "MYR
		// 450,000".
		bundle.putString("price", "450,000");
		bundle.putString("currency", "MYR");
		intent.putExtras(bundle);
		calculator = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
	}

	@After
	public void tearDown() {
		// Only the stamp-duty test starts the server and app; for the other tests both fields are
		// null and this does nothing.
		AppHarness.stopCms();
	}

	private String text(int id) {
		return ((TextView) calculator.findViewById(id)).getText().toString();
	}

	/** Taps the view, sets the value in the dialog it opens (null keeps what it shows) and presses Ok. */
	private void enter(int id, String value) {
		calculator.findViewById(id).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		View view = shadowOf(dialog).getView();
		// A null value leaves the field as the dialog filled it, which checks that Ok on an
		// unchanged value keeps it.
		if (value != null)
			((EditText) (view instanceof EditText ? view : ((ViewGroup) view).getChildAt(0))).setText(value);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the button posted to the main thread, so the screen is updated before the
		// caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the view and presses Cancel in the dialog it opens. */
	private void cancel(int id) {
		calculator.findViewById(id).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void propertyPriceGivesInstalmentAndTable() {
		assertEquals("MYR 450,000", text(R.id.txt_amount));
		// 405,000 financed at 6.85% over 30 years.
		assertEquals("2,653.80", text(R.id.txt_result));

		// The amount dialog counts thousands.
		enter(R.id.txt_amount, "300");
		// "300" in thousands becomes 300,000. With 10% down, 270,000 is financed, and because the
		// instalment scales with the amount financed, 2,653.80 × 270,000 / 405,000 = 1,769.20.
		assertEquals("MYR 300,000", text(R.id.txt_amount));
		assertEquals("1,769.20", text(R.id.txt_result));

		calculator.findViewById(R.id.rl_pointer_loan).performClick();
		assertEquals("Amortization Table", text(R.id.txt_tittle));
		ListView table = (ListView) calculator.findViewById(R.id.listview_cal);
		// populateItems lays out the list rows, so getChildAt(0) returns the first month's row.
		shadowOf(table).populateItems();
		// The first month's interest is on the 270,000 now financed.
		assertEquals("1,541.25", ((TextView) table.getChildAt(0).findViewById(R.id.txt_Interest)).getText().toString());

		// Back from the table returns to the calculator title; the menu button then closes the
		// activity.
		calculator.findViewById(R.id.img_back).performClick();
		assertEquals("Loan Calculator", text(R.id.txt_tittle));
		calculator.findViewById(R.id.img_menu).performClick();
		assertTrue(calculator.isFinishing());
	}

	@Test
	public void okOnWhatTheDialogsShowKeepsTheLoan() {
		enter(R.id.txt_amount, null);
		enter(R.id.txt_downpayment, null);
		enter(R.id.txt_interest_rate, null);
		enter(R.id.txt_loan_period, null);
		// Pressing Ok on all four unchanged dialogs leaves the amount, rate and instalment as the
		// launch Intent set them.
		assertEquals("MYR 450,000", text(R.id.txt_amount));
		assertEquals("6.85", text(R.id.txt_interest_rate));
		assertEquals("2,653.80", text(R.id.txt_result));
	}

	@Test
	public void principalAndInterestSplitThePayment() {
		// 405,000 over 360 months is 1,125.00 of principal a month; the rest of 2,653.80 is interest.
		assertEquals("1,125.00", text(R.id.txt_principle));
		assertEquals("1,528.80", text(R.id.txt_interest));
	}

	@Test
	public void cancelOnTheDialogsKeepsTheLoan() {
		// Cancel on each of the four dialogs, in a different order from the Ok test, must leave
		// every field and the instalment unchanged.
		cancel(R.id.txt_amount);
		cancel(R.id.txt_interest_rate);
		cancel(R.id.txt_downpayment);
		cancel(R.id.txt_loan_period);
		assertEquals("MYR 450,000", text(R.id.txt_amount));
		assertEquals("6.85", text(R.id.txt_interest_rate));
		assertEquals("10.00", text(R.id.txt_downpayment));
		assertEquals("30 Years", text(R.id.txt_loan_period));
		assertEquals("2,653.80", text(R.id.txt_result));
	}

	@Test
	public void aLonePointOrSignInTheDialogsIsNoNumber() {
		// A lone "." or "-" is not read as a number. The test expects the rate to become 0.01, the
		// down payment 0.00 and the amount 200,000, and the stamp-duty tab to show the toast
		// asking for the missing information.
		enter(R.id.txt_interest_rate, ".");
		assertEquals("0.01", text(R.id.txt_interest_rate));
		enter(R.id.txt_downpayment, ".");
		assertEquals("0.00", text(R.id.txt_downpayment));
		enter(R.id.txt_amount, "-");
		assertEquals("MYR 200,000", text(R.id.txt_amount));
		// The property amount field for stamp duty is reached only after switching to that tab.
		calculator.findViewById(R.id.img_cal_stamp).performClick();
		enter(R.id.cal_relative_propamount, ".");
		assertEquals("Please fill in the necessary information to compute the result.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOnTheTableBringsBackTheCalculatorButtons() {
		calculator.findViewById(R.id.rl_pointer_loan).performClick();
		calculator.onBackPressed();
		assertEquals("Loan Calculator", text(R.id.txt_tittle));
		assertEquals(View.VISIBLE, calculator.findViewById(R.id.img_reset).getVisibility());
		assertEquals(View.VISIBLE, calculator.findViewById(R.id.img_search).getVisibility());
		assertEquals(View.GONE, calculator.findViewById(R.id.img_search2).getVisibility());
	}

	@Test
	public void commaDecimalLocaleStillShowsAPointBeforeTheDecimals() {
		// The default locale is saved and restored in the finally block, because Locale.setDefault
		// is JVM-wide and would change formatting for tests that run later.
		Locale locale = Locale.getDefault();
		// German formatting would write 1.769,20, so these checks fail if the screen formats
		// through the default locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			enter(R.id.txt_amount, "300");
			assertEquals("1,769.20", text(R.id.txt_result));
			calculator.findViewById(R.id.img_cal_stamp).performClick();
			enter(R.id.cal_relative_propamount, "300000");
			// Stamp-duty figures carry two decimals and a grouping comma, and the duty text starts
			// with a space.
			assertEquals("300,000.00", text(R.id.cal_text_propamount_detail));
			calculator.findViewById(R.id.cal_btn_stamp).performClick();
			assertEquals(" 5,000.00", text(R.id.cal_stampduty_RM_amount));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void downPaymentDialogTakesAPercent() {
		enter(R.id.txt_downpayment, "15");
		// The value is a percent shown with two decimals: 15 shows 15.00 and 12.5 shows 12.50.
		assertEquals("15.00", text(R.id.txt_downpayment));
		enter(R.id.txt_downpayment, "12.5");
		assertEquals("12.50", text(R.id.txt_downpayment));
		// 393,750 financed at 6.85% over 30 years.
		assertEquals("2,580.08", text(R.id.txt_result));
	}

	@Test
	public void stampDutyTabFromAPropertyGivesTheDutyByTier() throws Exception {
		// Only this test needs the server, since the calculator is reached through the featured
		// strip and a property's details page.
		AppHarness.startCms();
		AppHarness.startApp();
		NearbyActivity details = AppHarness.openFeatured(0).get();
		details.findViewById(R.id.img_calculator).performClick();
		// The details page's calculator button only records the Intent; the activity is built from
		// it here.
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		calculator = Robolectric.buildActivity(CalculatorActivity.class, open).setup().get();

		calculator.findViewById(R.id.img_cal_stamp).performClick();
		assertTrue(calculator.findViewById(R.id.rl_stamp).isShown());
		enter(R.id.cal_relative_propamount, "80000");
		calculator.findViewById(R.id.cal_btn_stamp).performClick();
		// 80,000 gives 800, which is 1%. 300,000 gives 5,000, which fits 1% on the first 100,000
		// (1,000) plus 2% on the remaining 200,000 (4,000).
		assertEquals(" 800.00", text(R.id.cal_stampduty_RM_amount));
		enter(R.id.cal_relative_propamount, "300000");
		calculator.findViewById(R.id.cal_btn_stamp).performClick();
		assertEquals(" 5,000.00", text(R.id.cal_stampduty_RM_amount));

		calculator.findViewById(R.id.cal_btn_stampreset).performClick();
		// Reset empties the duty field. Switching back to the loan tab shows the loan panel with
		// the price carried from the details page.
		assertEquals("", text(R.id.cal_stampduty_RM_amount));
		calculator.findViewById(R.id.img_cal_loan).performClick();
		assertTrue(calculator.findViewById(R.id.rl_loan_progressbar).isShown());
		assertEquals("MYR 450,000", text(R.id.txt_amount));
	}
}
