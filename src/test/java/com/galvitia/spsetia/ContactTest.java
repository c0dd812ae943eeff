/*
 * Robolectric tests of the Contact Us screen, reached from drawer position 10 once the company
 * info from CmsServer is in the t_aboutus table. They check the company details and map marker
 * against the served content, the intents started by its taps, and the consent links. They also
 * check the feedback form, which either posts to the server's "feedback" list or stops at an
 * alert. Started activities are only recorded, so each check takes the next recorded Intent in
 * order.
 */
package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitia.sp_setia.R;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Contact us: the company's details and map, and the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

	@Before
	public void setUp() throws Exception {
		AppHarness.startCms();
	}

	@After
	public void tearDown() {
		AppHarness.stopCms();
	}

	/** Starts the app, waits for the company info, opens "Contact Us" and gives its view. */
	private static View openContact() {
		MyActivity activity = AppHarness.startApp();
		AppHarness.waitUntil(() -> {
			// Polls the t_aboutus row count, closing each cursor; any row means the company info
			// is stored.
			Cursor cursor = MyActivity.database.queryTable("t_aboutus");
			int count = cursor.getCount();
			cursor.close();
			return count > 0;
		});
		((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 10, 0);
		// Returned only once the fragment is resumed, so the view it gives belongs to a running
		// screen.
		return AppHarness.waitFor(() -> MyActivity.contactFragment != null && MyActivity.contactFragment.isResumed() ? MyActivity.contactFragment.rootView : null);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static Intent started() {
		// Each call removes the Intent it returns from the shadow's queue, so successive calls
		// give activities in the order they were started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the feedback page and fills it in, consent ticked. */
	private static void fillFeedback(View root, String email) {
		// The feedback page opens from img_feedback on the contact view, and the fields below are
		// filled on it.
		root.findViewById(R.id.img_feedback).performClick();
		((EditText) root.findViewById(R.id.ed_name)).setText("Aminah");
		((EditText) root.findViewById(R.id.ed_contact)).setText("0123456789");
		((EditText) root.findViewById(R.id.ed_email)).setText(email);
		((EditText) root.findViewById(R.id.ed_feedback)).setText("Please send me the price list.");
		((CheckBox) root.findViewById(R.id.checkbox)).setChecked(true);
	}

	@Test
	public void feedbackSentReachesServer() throws Exception {
		View root = openContact();
		fillFeedback(root, "aminah@mail.example");
		root.findViewById(R.id.img_submit).performClick();
		// The form is sent in the background, so the test waits until exactly one submission has
		// reached the server.
		AppHarness.waitUntil(() -> AppHarness.cms.received("feedback").size() == 1);
		JSONObject sent = AppHarness.cms.received("feedback").get(0);
		assertEquals("Aminah", sent.getString("Name"));
		assertEquals("0123456789", sent.getString("MobileNumber"));
		assertEquals("aminah@mail.example", sent.getString("EmailAddress"));
		assertEquals("Please send me the price list.", sent.getString("Feedback"));
		// The thank-you dialog can come after the submission, so it is waited for as well.
		AlertDialog thanks = AppHarness.waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Thank you for your feedback. Our Customer Care personnel will be in touch with you soon.",
				shadowOf(thanks).getMessage().toString());
		thanks.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Ok on the thank-you dialog brings back the contact screen's first page.
		AppHarness.waitUntil(() -> root.findViewById(R.id.rl_firstpage).isShown());
	}

	@Test
	public void badEmailShowsAlertAndSendsNothing() {
		View root = openContact();
		fillFeedback(root, "aminah-at-mail");
		root.findViewById(R.id.img_submit).performClick();
		// The alert is checked right after the click, and the server is expected to have received
		// nothing.
		assertEquals("Please insert your valid Email.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(AppHarness.cms.received("feedback").isEmpty());
	}

	@Test
	public void contactShowsCompanyOnMapAndDialsMailsAndNavigates() throws Exception {
		View root = openContact();
		JSONObject company = AppHarness.cms.content().getJSONObject("company");
		assertEquals(company.getString("CompanyName"), text(root, R.id.txt_company_tittle));
		// The address is shown one part per line.
		assertEquals("Level 10, Tower One\n1 Example Avenue\n50000 City Centre\nMalaysia", text(root, R.id.txt_company_address));
		Marker marker = ContactFragment.map.getMarkers().get(0);
		assertEquals(company.getString("CompanyName"), marker.getTitle());
		// The marker carries the company name, and its position is matched to within 1e-9 degrees.
		assertEquals(3.1478, marker.getPosition().latitude, 1e-9);
		assertEquals(101.6953, marker.getPosition().longitude, 1e-9);

		root.findViewById(R.id.txt_company_tel).performClick();
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+60310000000", dial.getDataString());
		root.findViewById(R.id.txt_company_email).performClick();
		// The mail tap starts a chooser, and the mail intent itself is carried inside it as
		// EXTRA_INTENT.
		Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("info@example.com", mail.getData().getSchemeSpecificPart());
		root.findViewById(R.id.img_location).performClick();
		// Navigation opens a geo: URI with the same coordinates as the marker.
		assertEquals("geo:3.1478,101.6953", started().getDataString());
	}

	@Test
	public void socialLinkWithoutSchemeOpensAsWebPage() throws Exception {
		// Changed on the server before the app starts, so the app reads a link without a scheme.
		AppHarness.cms.content().getJSONObject("company").put("Facebook", "social.example/exampleproperty");
		View root = openContact();
		root.findViewById(R.id.txt_company_social).performClick();
		assertEquals("http://social.example/exampleproperty", started().getDataString());
	}

	@Test
	public void consentLinksOpenTheirPages() {
		View root = openContact();
		root.findViewById(R.id.img_feedback).performClick();
		TextView consent = (TextView) root.findViewById(R.id.text_1);
		ClickableSpan[] links = ((Spanned) consent.getText()).getSpans(0, consent.getText().length(), ClickableSpan.class);
		String[] pages = { "sp_setias_personal_data_and_privacy_policy", "terms_and_conditions_of_use", "consent_clause" };
		// Exactly three clickable spans, in the same order as pages.
		assertEquals(pages.length, links.length);
		for (int i = 0; i < links.length; i++) {
			links[i].onClick(consent);
			assertTrue(root.findViewById(R.id.rl_webview).isShown());
			// Each link shows the web view with the matching raw resource page, and img_close
			// hides it again before the next link is tried.
			assertEquals("file:///android_res/raw/" + pages[i] + ".html", shadowOf(MyActivity.contactFragment.webView).getLastLoadedUrl());
			root.findViewById(R.id.img_close).performClick();
		}
	}
}
