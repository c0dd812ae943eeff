/*
 * Hosts the app's single content area and side drawer, and keeps most app state in static fields
 * that other screens, listeners and tasks read and write directly. onCreate builds the shared
 * helpers and wires hidden tab views whose click listeners do the actual screen switching. It then
 * fills the drawer, shows Home and starts a background sync of every server table. switchFragment
 * is the one place here that adds or shows a screen and records currentTag, which background tasks
 * compare before posting UI work. Because the fields are static, a new instance overwrites the
 * previous one's views and helpers, so onCreate clears the old screen references first.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.TouchImageView;
import app.adapter.DrawerAdapter;
import app.drawer.MenuEntry;

import com.facebook.UiLifecycleHelper;
import com.galvitia.sp_setia.R;
import com.galvitia.spsetia.utils.AppHelper;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.ArrayList;
import java.util.Vector;

import utils.Globarvar;

/**
 * The main screen: a side menu over one content area. Screens are fragments kept in the static
 * fields below; the tab listeners and the menu switch between them with switchFragment.
 */
public class MyActivity extends FragmentActivity {

	// helpers shared by every screen and task
	public static Globarvar globals, networkHelper, connectionDetector;
	/**
	 * Two names for the same AppDatabase.DatabaseHelper instance, created in onCreate. Both are
	 * null until the first onCreate runs.
	 */
	public static AppDatabase.DatabaseHelper database, dbHelper;
	/**
	 * Two names for one AppHelper instance. Its fetchImageData serves the image download tasks.
	 */
	public static AppHelper appHelper, imageDownloader;
	public static UiLifecycleHelper fbHelper;
	public static Context appContext;
	/**
	 * The display size in pixels, taken from the display metrics in the most recent onCreate.
	 */
	public static int screenWidth, screenHeight;

	// screens
	public static HomeFragment homeFragment;
	public static SearchFragment searchFragment;
	public static PropertyFragment nearbyFragment;
	public static LoanCalculatorFragment calculatorFragment;
	public static WhatsHappeningFragment whatsHappeningFragment;
	public static NewsFragment newsFragment;
	public static InfoFragment infoFragment;
	public static AwardsFragment awardsFragment;
	public static VideoFragment videoFragment;
	public static ContactFragment contactFragment;
	public static NotificationSettingsFragment notificationFragment;
	public static FavouriteFragment favouritesFragment;
	public static BlrChartFragment blrFragment;
	/**
	 * The screen last passed to switchFragment, or null after clearScreens.
	 */
	public static Fragment currentFragment;
	public static FragmentManager fragmentManager;
	public static FragmentTransaction fragmentTransaction;

	public static final String homeTag = "home", searchTag = "search", propertyTag = "property",
			favouriteTag = "favourite", calculatorTag = "calculator", newsTag = "news",
			whatsHappeningTag = "whatshappening", infoTag = "info", videoTag = "video",
			awardsTag = "awards", contactTag = "contact", notificationTag = "notification",
			blrTag = "blr";
	/**
	 * Set by switchFragment and reset in onCreate. Tasks such as DetailsThumbnailCacheTask compare
	 * it with the tag constants above.
	 */
	public static String currentTag = homeTag;

	// views that the screens click or fill
	public static SideMenuLayout mainLayout, menu, sideMenu;
	public static View homeView, backButton, searchView, searchButton, calculatorView,
			calculatorButton, redirectButton, nearbyView, altRedirectButton, newsCountView,
			whatsHappeningCountView, exitView;
	public static RelativeLayout touchImageLayout;
	public static TouchImageView touchImageView;

	// state
	// openSearchOnResume: open Search once when the screen on display resumes
	public static boolean homeShown, openSearchOnResume, locationPromptShown, calculatorClosed,
			isRunning, exitRequested;
	// the last property price opened in the calculator, handed to it as "price"
	public static String lastPropertyPrice = "200,000";
	// the news or event to open at once on its detail page
	public static String selectedId = "";
	// the property the nearby tab opens
	public static String propertyId, propertyProductName, propertyProjectName, propertyDistance,
			propertyMinPrice, propertyMaxPrice, propertyMaskedPrice, propertyProductTypeName,
			propertyDisplayProductType, propertyLandAreaSize, propertyBuiltUp, propertyTotalUnit,
			propertyFeatureMobileApp, propertyFeaturedProductLabelId, propertyImageUrl,
			propertyContactNo, propertyLatitude, propertyLongitude, propertyVideoLink,
			propertyVideoCoverImage, propertyProductGalleryBo, propertyProductFloorPlanBo,
			propertyPrice, propertyLocationName, propertyCurrency;

	// push registration
	GoogleCloudMessaging gcmInstance;
	String pushToken;
	String projectNumber = "100000000000";

	/**
	 * Parallel lists, where drawer row N shows menuEntries[N] and opens menuTags[N]. Both lists
	 * are filled together through addMenuEntry so their positions stay aligned.
	 */
	private final ArrayList<MenuEntry> menuEntries = new ArrayList<MenuEntry>();
	private final Vector<String> menuTags = new Vector<String>();
	private DrawerAdapter drawerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		appContext = getApplicationContext();
		// One Application object serves as globals, network helper and connection detector. The
		// cast throws ClassCastException unless the application class is Globarvar.
		globals = networkHelper = connectionDetector = (Globarvar) getApplication();
		database = dbHelper = new AppDatabase.DatabaseHelper(this);
		appHelper = imageDownloader = new AppHelper();
		fbHelper = new UiLifecycleHelper(this, null);
		// UiLifecycleHelper needs every lifecycle callback, which is why the overrides below
		// forward each one to it.
		fbHelper.onCreate(savedInstanceState);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// Installed for the whole process, replacing any earlier default handler for all threads.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

		fragmentManager = getSupportFragmentManager();
		mainLayout = menu = sideMenu = (SideMenuLayout) findViewById(R.id.drawer_layout);
		touchImageLayout = (RelativeLayout) findViewById(R.id.rl_touchimage);
		touchImageView = (TouchImageView) findViewById(R.id.t_imageview);
		findViewById(R.id.img_x).setOnClickListener(new HideTouchImageListener(this));

		// The tab views are never shown; screens click them to switch tabs.
		homeView = backButton = new View(this);
		// backButton is this same view, so screens that click backButton go Home.
		homeView.setOnClickListener(new HomeTabListener(this));
		searchView = searchButton = new View(this);
		searchView.setOnClickListener(new SearchTabListener(this));
		// Three names for one view, so redirect buttons on other screens open the calculator
		// through LoanClickListener.
		calculatorView = calculatorButton = redirectButton = new View(this);
		calculatorView.setOnClickListener(new LoanClickListener(this));
		// altRedirectButton is the same view, so it also opens the nearby tab.
		nearbyView = altRedirectButton = new View(this);
		nearbyView.setOnClickListener(new NearbyTabListener(this));
		newsCountView = new View(this);
		newsCountView.setOnClickListener(new NewsCountClickListener(this));
		whatsHappeningCountView = new View(this);
		whatsHappeningCountView.setOnClickListener(new WhatsHappeningCountClickListener(this));
		exitView = new View(this);
		exitView.setOnClickListener(new FinishActivityListener(this));

		addMenuEntry("Home", homeTag);
		addMenuEntry("Search", searchTag);
		addMenuEntry("Nearby Location", propertyTag);
		addMenuEntry("Favourites", favouriteTag);
		addMenuEntry("Loan Calculator", calculatorTag);
		addMenuEntry("What's Happening", whatsHappeningTag);
		addMenuEntry("News", newsTag);
		addMenuEntry("Awards", awardsTag);
		addMenuEntry("Videos", videoTag);
		addMenuEntry("About Us", infoTag);
		addMenuEntry("Contact Us", contactTag);
		addMenuEntry("Notification Settings", notificationTag);
		addMenuEntry("BLR Chart", blrTag);
		drawerAdapter = new DrawerAdapter(this, menuEntries, menuTags);
		ListView menuList = (ListView) findViewById(R.id.left_drawer);
		menuList.setAdapter(drawerAdapter);
		menuList.setOnItemClickListener(new ItemClickListener(this));

		// Set before any thread below starts, and reversed in onDestroy.
		isRunning = true;
		exitRequested = false;
		// Screens of an earlier instance belong to its fragment manager.
		clearScreens();
		// Reset because the static field may still hold the previous instance's tag.
		currentTag = homeTag;
		homeView.performClick();
		// Badges are counted from the local tables before the syncs below finish, so they show the
		// stored data until the sync tasks refresh them.
		refreshWhatsHappeningBadge();
		refreshNewsBadge();

		// Loads every table from the server now; the refresh thread reloads empty ones and
		// refreshes all of them every three minutes.
		syncWhatsHappeningData();
		syncNewsEventData();
		syncAboutUsData();
		syncPropertiesData();
		syncSearchData();
		new DataRefreshThread(this).start();
		// The cast to Void[] selects execute's varargs form with a null array. The task runs off
		// the UI thread.
		new GcmRegisterTask(this).execute((Void[]) null);
	}

	private void addMenuEntry(String title, String tag) {
		// Every entry uses the same icon, and only the title and tag differ.
		menuEntries.add(new MenuEntry(title, R.drawable.sidemenu_icon));
		menuTags.add(tag);
	}

	@Override
	protected void onResume() {
		super.onResume();
		fbHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		fbHelper.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		fbHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		fbHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		isRunning = false;
		exitRequested = true;
		fbHelper.onDestroy();
		super.onDestroy();
	}

	/**
	 * commitAllowingStateLoss lets the removal run after onSaveInstanceState without throwing, but
	 * the change is lost if the state is later restored.
	 */
	public static void removeFragment(Fragment fragment) {
		fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
	}

	/**
	 * Hides the screen on display and shows the given one, adding it on its first use. Arguments
	 * reach a screen that is already added through its own arguments bundle.
	 */
	public static void switchFragment(Fragment from, Fragment to, Bundle args, String tag) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// from is hidden, not removed, so its view and state remain until removeAllFragments runs.
		if (from != null && from != to && from.isAdded())
			transaction.hide(from);
		// Arguments are merged into an existing bundle, so {a=1} plus args {b=2} ends as {a=1,
		// b=2}. setArguments is called only before the fragment is added, because an active
		// fragment rejects it, so an added screen with no bundle gets nothing.
		if (args != null) {
			if (to.getArguments() != null)
				to.getArguments().putAll(args);
			else if (!to.isAdded())
				to.setArguments(args);
		}
		if (to.isAdded())
			transaction.show(to);
		else
			transaction.add(R.id.activity_main_content_fragment, to, tag);
		transaction.commitAllowingStateLoss();
		// Recorded at once, although the committed transaction runs later on the main thread.
		currentFragment = to;
		currentTag = tag;
	}

	/** Side menu: opens the screen of the chosen entry and closes the menu. */
	public void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position must be a drawer row index, and a value past the last entry makes Vector.get
		// throw.
		String tag = menuTags.get(position);
		mainLayout.close();
		// Home, Search and Calculator go through their hidden tab views, so their existing screens
		// are not removed first.
		if (tag.equals(homeTag)) {
			homeView.performClick();
			return;
		} else if (tag.equals(searchTag)) {
			searchView.performClick();
			return;
		} else if (tag.equals(calculatorTag)) {
			calculatorView.performClick();
			return;
		}
		// Every other entry tears down all screens first, so the next visit to any tab builds a
		// fresh fragment.
		removeAllFragments();
		homeShown = false;
		// These two load from the server first and then add their screen themselves.
		if (tag.equals(whatsHappeningTag)) {
			new Thread(new WhatsHappeningLoadTask(this)).start();
			return;
		} else if (tag.equals(newsTag)) {
			new Thread(new NewsEventSyncTask(this)).start();
			return;
		}
		Fragment fragment;
		if (tag.equals(propertyTag))
			fragment = nearbyFragment = new PropertyFragment();
		else if (tag.equals(favouriteTag))
			fragment = favouritesFragment = new FavouriteFragment();
		else if (tag.equals(awardsTag))
			fragment = awardsFragment = new AwardsFragment();
		else if (tag.equals(videoTag))
			fragment = videoFragment = new VideoFragment();
		else if (tag.equals(infoTag))
			fragment = infoFragment = new InfoFragment();
		else if (tag.equals(contactTag))
			fragment = contactFragment = new ContactFragment();
		else if (tag.equals(notificationTag))
			fragment = notificationFragment = new NotificationSettingsFragment();
		else
			fragment = blrFragment = new BlrChartFragment();
		// from is null because every screen was just removed.
		switchFragment(null, fragment, null, tag);
		((TextView) findViewById(R.id.txt_module)).setText(menuEntries.get(position).getTitle());
	}

	/**
	 * Each removal is a separate commit. The static references are cleared right away, even though
	 * the commits apply later.
	 */
	private static void removeAllFragments() {
		Fragment[] fragments = { homeFragment, searchFragment, nearbyFragment, calculatorFragment,
				whatsHappeningFragment, newsFragment, infoFragment, awardsFragment, videoFragment,
				contactFragment, notificationFragment, favouritesFragment, blrFragment };
		for (Fragment fragment : fragments)
			if (fragment != null)
				removeFragment(fragment);
		clearScreens();
	}

	/**
	 * Only drops the references, which is why removeAllFragments removes the attached fragments
	 * first.
	 */
	private static void clearScreens() {
		homeFragment = null; searchFragment = null; nearbyFragment = null; calculatorFragment = null;
		whatsHappeningFragment = null; newsFragment = null; infoFragment = null; awardsFragment = null;
		videoFragment = null; contactFragment = null; notificationFragment = null;
		favouritesFragment = null; blrFragment = null;
		currentFragment = null;
	}

	/** Badge of the "What's Happening" entry: events not yet opened. */
	public void refreshWhatsHappeningBadge() {
		setBadge(whatsHappeningTag, unreadCount("t_whatshappening", "t_whatshappeningId"));
	}

	/** Badge of the "News" entry: news not yet opened. */
	public void refreshNewsBadge() {
		setBadge(newsTag, unreadCount("t_news_event", "t_newseventId"));
	}

	/**
	 * Counts the rows of table whose id has no matching row in readTable, using one query per row.
	 * For example, 5 events with 2 of their ids in readTable gives 3.
	 */
	private int unreadCount(String table, String readTable) {
		int unread = 0;
		Cursor cursor = database.query(table);
		while (cursor.moveToNext()) {
			Cursor read = database.query(readTable, "id", cursor.getString(cursor.getColumnIndex("id")));
			if (read.getCount() == 0)
				unread++;
			// Each inner cursor is closed before the next row, so open cursors do not pile up
			// during the scan.
			read.close();
		}
		cursor.close();
		return unread;
	}

	private void setBadge(String tag, int count) {
		// indexOf returns -1 for a tag without an entry, and get then throws. The count is stored
		// as text, so no unread items gives "0".
		menuEntries.get(menuTags.indexOf(tag)).setBadgeCount("" + count);
		drawerAdapter.notifyDataSetChanged();
	}

	// Each sync loads one server table; DataRefreshThread calls them by the table it finds empty.
	/** t_whatshappening (upcoming events), then the What's Happening badge. */
	void syncWhatsHappeningData() {
		new Thread(new WhatsHappeningRefreshTask(this)).start();
	}

	/** t_news_event (news), then the News badge. */
	void syncNewsEventData() {
		new Thread(new NewsEventRefreshTask(this)).start();
	}

	/** t_aboutus, t_award and t_video (company info). */
	void syncAboutUsData() {
		new Thread(new AboutUsRefreshLoader(this)).start();
	}

	/** t_properties. */
	void syncPropertiesData() {
		new Thread(new PropertiesSyncTask(this)).start();
	}

	/** t_search (search options). */
	void syncSearchData() {
		new Thread(new SearchDataTask(this)).start();
	}

	/** Sends the device details to the server once push registration is done. */
	void sendDeviceInfo() {
		// Runs on the caller's thread, unlike the sync methods above, which each start a new
		// thread.
		new PropertiesSyncTask(this).run();
	}

	void saveRegistrationId(Context context, String registrationId) {
		// Stored in the app-private "gcm" preferences. commit writes synchronously and returns a
		// success flag, which is ignored here.
		context.getSharedPreferences("gcm", MODE_PRIVATE).edit().putString("registration_id", registrationId).commit();
	}
}
