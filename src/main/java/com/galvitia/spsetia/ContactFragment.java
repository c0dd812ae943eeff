/*
 * Builds the contact screen: a first page with company details from the local t_aboutus table and
 * a map marker at their coordinates, and a second feedback page prefilled from MyActivity.globals.
 * Android calls onCreateView, then onActivityCreated, then onResume; the map fragment is attached
 * in onActivityCreated, and views and listeners are wired in setupViews on each resume. Many small
 * listener classes receive this fragment and read or write its package-private rootView,
 * coordinates, company name and page flags, while the static map is shared with
 * LocationCameraClickListener. When online, a background thread is started as the view is created.
 */
package com.galvitia.spsetia;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitia.sp_setia.R;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class ContactFragment extends Fragment {
	/**
	 * Inflated layout; every listener looks up its views through it, so it must be set before any
	 * of them runs.
	 */
	View rootView;
	
	private com.google.android.gms.maps.SupportMapFragment mapFragment;
	
	/**
	 * Static, so LocationCameraClickListener reads it directly; it stays null while getMap gives
	 * no map.
	 */
	public static com.google.android.gms.maps.GoogleMap map;
	
	/**
	 * Coordinates loaded from t_aboutus; they stay 0,0 until a row is read, which
	 * NavigateClickListener takes as no location.
	 */
	double latitude = 0;
	double longitude = 0;
	String companyName = "";

	/**
	 * True while rl_firstpage is visible; FeedbackClickListener clears it and
	 * ContactBackClickListener sets it again.
	 */
	boolean firstPageShown = true;
	boolean webViewShown = false;
	
	private void setupViews() {

		// An empty string means no stored value; each getter must return non-null, since equals is
		// called on its result.
		if (!MyActivity.globals.getUserName().equals("")) {
			((EditText) rootView.findViewById(R.id.ed_name)).setText(MyActivity.globals.getUserName());
		}
		if (!MyActivity.globals.getUserContact().equals("")) {
			((EditText) rootView.findViewById(R.id.ed_contact)).setText(MyActivity.globals.getUserContact());
		}
		if (!MyActivity.globals.getUserEmail().equals("")) {
			((EditText) rootView.findViewById(R.id.ed_email)).setText(MyActivity.globals.getUserEmail());
		}
		
		((ImageView) rootView.findViewById(R.id.img_search)).setOnClickListener(new ContactSearchClickListener(this));
		((ImageView) rootView.findViewById(R.id.img_close)).setOnClickListener(new CloseWebViewListener(this));
		
		((TextView) rootView.findViewById(R.id.txt_company_web)).setOnClickListener(new WebsiteClickListener(this));
		((TextView) rootView.findViewById(R.id.txt_company_social)).setOnClickListener(new SocialClickListener(this));  
		
		webView = (WebView) rootView.findViewById(R.id.webview);
		webView.setWebViewClient(new UrlOverrideWebViewClient(this));
		
		// The non-breaking spaces keep each link phrase joined to its neighbours when the text
		// wraps; the span offsets below index into this exact text, so any edit means recounting
		// them.
		String text_1 = "Please check this box to confirm that you understand & accept our\u00a0Privacy Policy\u00a0and\u00a0Terms and Conditions of use of mobile app. By submitting this Form, you hereby agree that Sample Holdings Ltd (\"the Company\") and/or the Sample Holdings Group may collect, obtain, store and process your personal data that you provide in this Form.... [more]";
		SpannableString ss = new SpannableString(text_1);
		// Characters 66 to 80 are Privacy Policy and 85 to 105 are Terms and Conditions, with end
		// offsets exclusive.
		ss.setSpan(new ContactPrivacyPolicySpan(this), 66, 80, 0);
		ss.setSpan(new TermsSpan(this), 85, 105, 0);
		// The last six characters, the [more] marker, get the consent clause span.
		ss.setSpan(new ContactConsentClauseSpan(this), text_1.length()-6,
				text_1.length(), 0);
		((TextView) rootView.findViewById(R.id.text_1)).setText(ss);

		((TextView) rootView.findViewById(R.id.text_1)).setMovementMethod(LinkMovementMethod.getInstance());
		
		((ImageView) rootView.findViewById(R.id.img_menu)).setOnClickListener(new ContactMenuClickListener(this));
		((ImageView) rootView.findViewById(R.id.img_back)).setOnClickListener(new ContactBackClickListener(this));
		((TextView) rootView.findViewById(R.id.img_feedback)).setOnClickListener(new FeedbackClickListener(this));
		
		((ImageView) rootView.findViewById(R.id.img_current)).setOnClickListener(new LocationCameraClickListener(this));
	
		((TextView) rootView.findViewById(R.id.txt_company_email)).setOnClickListener(new EmailClickListener(this));
		((ImageView) rootView.findViewById(R.id.img_location)).setOnClickListener(new NavigateClickListener(this));
		
		Linkify.addLinks(((TextView) rootView.findViewById(R.id.txt_company_web)), Linkify.WEB_URLS);
		Linkify.addLinks(((TextView) rootView.findViewById(R.id.txt_company_social)), Linkify.WEB_URLS);
		Linkify.addLinks(((TextView) rootView.findViewById(R.id.txt_company_email)), Linkify.EMAIL_ADDRESSES);
		((TextView) rootView.findViewById(R.id.txt_company_tel)).setOnClickListener(new TelephoneClickListener(this));
		((TextView) rootView.findViewById(R.id.img_submit)).setOnClickListener(new FeedbackSubmitListener(this));
		
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		
		// Focus is required for ContactBackKeyListener to receive key events.
		rootView.setOnKeyListener(new ContactBackKeyListener(this));
		
		((ImageView) rootView.findViewById(R.id.img_transparent)).setOnTouchListener(new ScrollTouchListener(this));
		
		// Fills latitude, longitude and companyName before the marker below uses them.
		loadCompanyInfo();
		
		// map
		
		
		if (map == null) {
			Log.v("INFO","map = null");
			// Asks again, since onActivityCreated and onResume may both have received null.
			map = mapFragment.getMap();
		}

		// With an empty table, the marker sits at 0,0 with an empty title. While getMap gives null
		// (the map is not available) the marker is left out.
		if (map != null) {
		map.addMarker(new MarkerOptions()
		.position(new LatLng(latitude, longitude))
	    .title(companyName));
		// Jumps to zoom 15 on the company, then animates out to zoom 13 over 2000 ms.
		map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,
				longitude), 15));
		map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(13),2000, null);
		}


	}
	
	private void startBackgroundLoad() {
		// AboutUsLoadRunnable runs on a new plain thread, off the main thread.
		new Thread(new AboutUsLoadRunnable(this)).start();
	}
	
	WebView webView;
	
	private void loadCompanyInfo() {
		// Only the first row is read; with no rows the fields keep their defaults and the text
		// views keep their layout text.
		Cursor mCursor = MyActivity.database.queryTable("t_aboutus");
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
		
			String address1 = mCursor.getString(mCursor.getColumnIndex("Address1"));
			String address2 = mCursor.getString(mCursor.getColumnIndex("Address2"));
			String address3 = mCursor.getString(mCursor.getColumnIndex("Address3"));
			String address4 = mCursor.getString(mCursor.getColumnIndex("Address4"));
			String name = mCursor.getString(mCursor.getColumnIndex("CompanyName"));
			String fax = mCursor.getString(mCursor.getColumnIndex("FaxNo"));
			String tel = mCursor.getString(mCursor.getColumnIndex("ContactNo"));
			String email = mCursor.getString(mCursor.getColumnIndex("EmailAddress"));
			String website = mCursor.getString(mCursor.getColumnIndex("Website"));
			String facebook = mCursor.getString(mCursor.getColumnIndex("Facebook"));
			String latitudeText = mCursor.getString(mCursor.getColumnIndex("GPSCoordinateX"));
			String longitudeText = mCursor.getString(mCursor.getColumnIndex("GPSCoordinateY"));
			
			// parseDouble throws NumberFormatException for non-numeric text and
			// NullPointerException for a null column, and neither is caught here.
			latitude = Double.parseDouble(latitudeText);
			longitude = Double.parseDouble(longitudeText);
			// The address below joins Address1 to Address4 with newlines; string concatenation
			// turns a null column into the text null.
			companyName = name;
			
			
			((TextView) rootView.findViewById(R.id.txt_company_address)).setText(address1 + "\n" +
					address2 + "\n" +
					address3 + "\n" +
					address4);
			((TextView) rootView.findViewById(R.id.txt_company_tel)).setText(tel);
			((TextView) rootView.findViewById(R.id.txt_company_fax)).setText(fax);
			((TextView) rootView.findViewById(R.id.txt_company_email)).setText(email);
			((TextView) rootView.findViewById(R.id.txt_company_web)).setText(website);
			((TextView) rootView.findViewById(R.id.txt_company_social)).setText(facebook);
			((TextView) rootView.findViewById(R.id.txt_company_tittle)).setText(companyName);
			
			
		
			
		}
		// Reached on both paths, after the values are copied out of the cursor.
		mCursor.close();
	}
	

	 
	 
	 
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The child manager holds fragments nested in this fragment's layout; findFragmentById
		// reuses a map fragment already present under map2.
		FragmentManager fm = getChildFragmentManager();
	    mapFragment = (com.google.android.gms.maps.SupportMapFragment) fm.findFragmentById(R.id.map2);
	    Log.v("INFO","created 1");
	    if (mapFragment == null) {
	    	Log.v("INFO","created 2");
	      mapFragment = com.google.android.gms.maps.SupportMapFragment.newInstance();
	      // commit is asynchronous, so on this first add the map view may not exist yet and getMap
	      // can return null; onResume asks again.
	      fm.beginTransaction().replace(R.id.map2, mapFragment).commit();
	    }
	    map = mapFragment.getMap();

	    
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_contact, null);
		
		// The background load starts only when globals report the device online.
		if (MyActivity.globals.isOnline()) {
			startBackgroundLoad();
		}
		try {
		    // Initialising before use lets factories such as CameraUpdateFactory work; a failure
		    // is only logged and view creation continues.
		    MapsInitializer.initialize(getActivity());
		} catch (Exception e) {
			Log.v("INFO","Could not initialize google play",e);
		}
		return rootView;
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		// map
		Log.v("INFO","created 3");
	    // mapFragment was set in onActivityCreated, which runs before onResume.
	    map = mapFragment.getMap();
	    
		// Views, listeners and the marker are set up again on each resume.
		setupViews();
	}
		
}
