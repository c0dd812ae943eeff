/*
 * Checks the loan calculator screen against known figures: the default loan, edits made through
 * the seek bars and value dialogs, reset, the principal and interest split, the amortization
 * table, the stamp duty panel, and the refusal of empty or out-of-range entries. setUp opens the
 * calculator from the side menu and keeps its root view. enter types into the dialog that a tap
 * opens, confirms it, and idles the main looper so toasts and new results are in place before the
 * test asserts. Results are formatted strings, so the assertions compare exact grouping and
 * decimals.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorTest {

	private View root;

	@Before
	public void setUp() throws Exception {
		AppHarness.startCms();
		MyActivity activity = AppHarness.startApp();
		// "Loan Calculator" is the fifth side-menu entry.
		((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 4, 0);
		// Until the fragment is visible the lambda gives null, so the wait continues.
		root = AppHarness.waitFor(() -> MyActivity.calculatorFragment.isVisible() ? MyActivity.calculatorFragment.getView() : null);
	}

	@After
	public void tearDown() {
		AppHarness.stopCms();
	}

	private String text(int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Taps the view, types the value into the dialog it opens and presses Ok. */
	private void enter(int id, String value) {
		root.findViewById(id).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(value);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the posted work so the new result or toast is ready.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void knownLoanGivesKnownInstalmentAndResetRestoresDefaults() {
		// The defaults are MYR 200,000 with 10% down, so 180,000 is financed at 6.85% over 360
		// months, which gives this instalment.
		assertEquals("1,179.47", text(R.id.txt_result));

		((SeekBar) root.findViewById(R.id.seekbar_amount)).setProgress(500);
		// 20% down on 500,000 leaves 400,000 financed, as the comment below uses.
		enter(R.id.txt_downpayment, "20");
		enter(R.id.txt_interest_rate, "4.5");
		((SeekBar) root.findViewById(R.id.seekbar_loan_period)).setProgress(35);
		assertEquals("MYR 500,000", text(R.id.txt_amount));
		assertEquals("35 Years", text(R.id.txt_loan_period));
		// 400,000 financed at 4.5% over 420 months.
		assertEquals("1,893.03", text(R.id.txt_result));

		// Reset restores the default price and rate, and with them the default instalment.
		root.findViewById(R.id.img_reset).performClick();
		assertEquals("MYR 200,000", text(R.id.txt_amount));
		assertEquals("6.85", text(R.id.txt_interest_rate));
		assertEquals("1,179.47", text(R.id.txt_result));

		root.findViewById(R.id.txt_disclaimer).performClick();
		assertEquals("Disclaimer", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void principalAndInterestSplitThePayment() {
		// 180,000 over 360 months is 500.00 of principal a month; the rest of 1,179.47 is interest.
		assertEquals("500.00", text(R.id.txt_principle));
		// 1,179.47 minus 500.00 of principal leaves 679.47.
		assertEquals("679.47", text(R.id.txt_interest));
		// The right arrow moves to the next page, which shows the monthly interest on its own.
		root.findViewById(R.id.img_arrow_right).performClick();
		assertEquals("Monthly interest", text(R.id.text_montlyinterest));
		assertEquals("679.47", text(R.id.txt_montlyinterest));
	}

	@Test
	public void amortizationTableShowsFirstMonth() {
		root.findViewById(R.id.img_arrow_right).performClick();
		assertEquals("Amortization Table", text(R.id.txt_tittle));
		ListView table = (ListView) root.findViewById(R.id.listview_cal);
		assertTrue(table.isShown());
		// ListView children exist only after layout. populateItems builds them so that
		// getChildAt(0) is not null.
		shadowOf(table).populateItems();
		// 180,000 at 6.85%: the first month pays 1,027.50 interest out of 1,179.47.
		View first = table.getChildAt(0);
		// Interest is 180,000 × 6.85% / 12 = 1,027.50. Principal is 1,179.47 − 1,027.50 = 151.97.
		// The balance is 180,000 − 151.97 = 179,848.03.
		assertEquals("1 151.97 1,027.50 179,848.03", ((TextView) first.findViewById(R.id.txt_month)).getText() + " "
				+ ((TextView) first.findViewById(R.id.txt_principlee)).getText() + " "
				+ ((TextView) first.findViewById(R.id.txt_Interest)).getText() + " "
				+ ((TextView) first.findViewById(R.id.txt_balance)).getText());

		// The left arrow goes back to the calculator page and hides the table.
		root.findViewById(R.id.image_arrowleft2).performClick();
		assertEquals("Loan Calculator", text(R.id.txt_tittle));
		assertTrue(!table.isShown());
	}

	@Test
	public void stampDutyForKnownAmount() {
		root.findViewById(R.id.img_cal_stamp).performClick();
		assertTrue(root.findViewById(R.id.rl_stamp).isShown());
		// The amount is typed without grouping, and the detail shows it grouped with two decimals.
		enter(R.id.cal_relative_propamount, "600000");
		root.findViewById(R.id.cal_btn_stamp).performClick();
		// The tiers below add up to 1,000 + 8,000 + 3,000 = 12,000. The result text begins with a
		// space.
		assertEquals("600,000.00", text(R.id.cal_text_propamount_detail));
		// 1% of the first 100,000, 2% of the next 400,000, 3% of the last 100,000.
		assertEquals(" 12,000.00", text(R.id.cal_stampduty_RM_amount));
	}

	@Test
	public void emptyAmountAsksForIt() {
		root.findViewById(R.id.img_cal_stamp).performClick();
		// An empty entry is refused both in the dialog and when computing, and no result is
		// written.
		enter(R.id.cal_relative_propamount, "");
		assertEquals("Please fill in the necessary information to compute the result.", ShadowToast.getTextOfLatestToast());
		// Cleared so that the second assert sees only the toast from the compute button.
		ShadowToast.reset();
		root.findViewById(R.id.cal_btn_stamp).performClick();
		assertEquals("Please fill in the necessary information to compute the result.", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(R.id.cal_stampduty_RM_amount));
	}

	@Test
	public void aLonePointIsAskedForAgain() {
		root.findViewById(R.id.img_cal_stamp).performClick();
		// A lone decimal point is not a number, so it gets the same prompt as an empty entry.
		enter(R.id.cal_relative_propamount, ".");
		assertEquals("Please fill in the necessary information to compute the result.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void negativeDownPaymentIsRefused() {
		enter(R.id.txt_downpayment, "-5");
		assertEquals("Sorry, down payment cannot be below 0.", ShadowToast.getTextOfLatestToast());
		// A refused entry leaves the instalment at its default.
		assertEquals("1,179.47", text(R.id.txt_result));
	}

	@Test
	public void valueDialogsRefuseOutOfRangeEntries() {
		// Each field has its own limit: down payment 0 to 50, rate at most 12, and price above
		// 200,000.
		enter(R.id.txt_downpayment, "150");
		assertEquals("Sorry, down payment cannot exceed 50.", ShadowToast.getTextOfLatestToast());
		enter(R.id.txt_interest_rate, "13");
		assertEquals("Sorry, interest cannot exceed 12.", ShadowToast.getTextOfLatestToast());
		enter(R.id.txt_amount, "0");
		assertEquals("Sorry, selling price must exceed MYR 200,000.", ShadowToast.getTextOfLatestToast());
		assertEquals("1,179.47", text(R.id.txt_result));
	}
}
