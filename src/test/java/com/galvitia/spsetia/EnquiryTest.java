/*
 * Robolectric tests of EnquiryActivity, the form opened from the Enquiry button on the details
 * page of the first featured property. setUp starts the server and app and opens that details
 * page; it is kept in details and destroyed in tearDown before the server stops. Submissions that
 * pass the checks reach CmsServer as "feedback" with the property's id and name, and the tests pin
 * down the alert shown for each failed check and the order in which the checks run.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galvitia.sp_setia.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EnquiryTest {

	private ActivityController<NearbyActivity> details;

	@Before
	public void setUp() throws Exception {
		AppHarness.startCms();
		AppHarness.startApp();
		// Each test gets the details page of the first featured property, which the tests expect
		// to be "Green Park Terrace Homes" with id 101.
		details = AppHarness.openFeatured(0);
	}

	@After
	public void tearDown() {
		// Destroyed here because stopCms only tears down the main screen.
		details.pause().stop().destroy();
		AppHarness.stopCms();
	}

	/** Taps Enquiry on the details page and starts the form it opens. */
	private EnquiryActivity openEnquiry() {
		details.get().findViewById(R.id.img_enquiry).performClick();
		// The Intent is read from the details activity's shadow, and the form is built from it.
		return Robolectric.buildActivity(EnquiryActivity.class, shadowOf(details.get()).getNextStartedActivity()).setup().get();
	}

	/** Fills the form, ticks the consent box when asked, submits and gives the alert's message. */
	private static String submit(EnquiryActivity enquiry, String name, String contact, String email, String message, boolean consent) {
		((EditText) enquiry.findViewById(R.id.ed_name)).setText(name);
		((EditText) enquiry.findViewById(R.id.ed_contact)).setText(contact);
		((EditText) enquiry.findViewById(R.id.ed_email)).setText(email);
		((EditText) enquiry.findViewById(R.id.ed_feedback)).setText(message);
		((CheckBox) enquiry.findViewById(R.id.checkbox)).setChecked(consent);
		enquiry.findViewById(R.id.btn_submit).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert has been shown at all. Otherwise this is the latest alert's message,
		// which can be one left by an earlier submit in the same test.
		return alert == null ? null : shadowOf(alert).getMessage().toString();
	}

	@Test
	public void enquirySentReachesTheServerAndKeepsTheContact() throws Exception {
		EnquiryActivity enquiry = openEnquiry();
		assertEquals("Green Park Terrace Homes", ((TextView) enquiry.findViewById(R.id.ed_propertyname)).getText().toString());
		submit(enquiry, "Aisha Rahman", "0123456789", "aisha@example.com", "Is a corner unit available?", true);

		// The enquiry is sent in the background, so the wait ends with the first submission
		// received.
		JSONObject sent = AppHarness.waitFor(() -> AppHarness.cms.received("feedback").isEmpty() ? null
				: AppHarness.cms.received("feedback").get(0));
		assertEquals("101", sent.getString("ProductId"));
		assertEquals("Green Park Terrace Homes", sent.getString("ProductName"));
		assertEquals("Aisha Rahman", sent.getString("Name"));
		assertEquals("Is a corner unit available?", sent.getString("Feedback"));

		// Only a dialog that is showing is accepted.
		AlertDialog thanks = AppHarness.waitFor(() -> {
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			return latest != null && latest.isShowing() ? latest : null;
		});
		assertTrue(shadowOf(thanks).getMessage().toString().startsWith("Thank you for your enquiry."));
		thanks.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the Ok button posted, after which the form is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(enquiry.isFinishing());

		// The next enquiry starts with the contact details of this one.
		EnquiryActivity next = openEnquiry();
		assertEquals("Aisha Rahman", ((EditText) next.findViewById(R.id.ed_name)).getText().toString());
		assertEquals("0123456789", ((EditText) next.findViewById(R.id.ed_contact)).getText().toString());
		assertEquals("aisha@example.com", ((EditText) next.findViewById(R.id.ed_email)).getText().toString());
	}

	@Test
	public void enquiryTextOutsideLatin1ReachesTheServerIntact() throws Exception {
		// Characters outside Latin-1 must survive the request encoding and arrive unchanged.
		submit(openEnquiry(), "Aisha Rahman", "0123456789", "aisha@example.com", "Unit sudut? 角落单位", true);
		JSONObject sent = AppHarness.waitFor(() -> AppHarness.cms.received("feedback").isEmpty() ? null
				: AppHarness.cms.received("feedback").get(0));
		assertEquals("Unit sudut? 角落单位", sent.getString("Feedback"));
	}

	@Test
	public void emptyNameShowsTheAlertAndSendsNothing() {
		assertEquals("Please insert your Name.",
				submit(openEnquiry(), "", "0123456789", "aisha@example.com", "Is a corner unit available?", true));
		// The empty name stops the form before anything is sent.
		assertTrue(AppHarness.cms.received("feedback").isEmpty());
	}

	@Test
	public void checksComeInTheCodesOrder() {
		EnquiryActivity enquiry = openEnquiry();
		// Consent is checked first: with every field empty and the box unticked, the consent alert
		// wins over the missing name.
		assertEquals("Please consent to our PDPA terms.", submit(enquiry, "", "", "", "", false));
		assertEquals("Please insert your Contact.", submit(enquiry, "Aisha", "", "", "", true));
		// The 9-digit 012345678 is rejected as invalid, while the 10-digit 0123456789 in the next
		// line passes.
		assertEquals("Please insert your valid Contact.", submit(enquiry, "Aisha", "012345678", "", "", true));
		assertEquals("Please insert your Email.", submit(enquiry, "Aisha", "0123456789", "", "", true));
		// An address without "@" is rejected.
		assertEquals("Please insert your valid Email.", submit(enquiry, "Aisha", "0123456789", "aisha.example.com", "", true));
		assertEquals("Please insert your Feedback.", submit(enquiry, "Aisha", "0123456789", "aisha@example.com", "", true));
		// None of the failed submissions reaches the server.
		assertTrue(AppHarness.cms.received("feedback").isEmpty());
	}
}
