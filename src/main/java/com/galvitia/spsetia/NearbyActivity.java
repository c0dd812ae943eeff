/*
 * Shows one property passed in as intent extras, plus a strip of up to eight other properties
 * nearest the device, taken from JSON cached in the t_properties table. onCreate copies the extras
 * into fields. setupViews then fills the text views, computes a monthly instalment, wires the
 * listeners, places map markers and, when available, records the device position that
 * loadNearbyProperties ranks distances from. Images are decoded from the t_Img table when a row
 * exists; otherwise a loader object runs on a new thread. Banner and nearby bitmaps sit in vectors
 * walked by index, beside parallel vectors that describe each nearby property.
 */
package com.galvitia.spsetia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import api.LocationHelper;
import api.TouchImageView;

import com.galvitia.sp_setia.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import org.brickred.socialauth.android.SocialAuthAdapter;
import org.json.JSONArray;
import org.json.JSONObject;

import utils.InterestCalculator;

/**
 * This activity Show Nearby Properties and Details of selected properties
 */
public class NearbyActivity extends Activity {

    /**
     * Full-screen zoom layer. onBackPressed hides it before closing anything else and clears
     * touchImageView's bitmap.
     */
    public RelativeLayout touchImageLayout;
    public TouchImageView touchImageView;
    /**
     * Set by loadThumbnail only when the image row for imageUrl is cached and holds a blob; it
     * stays null otherwise.
     */
    Bitmap thumbnail;
    /**
     * Rebuilt by loadFloorPlansAndGallery with one ProjectItem per floor plan, then handed to the
     * list adapter.
     */
    ArrayList<ProjectItem> floorPlans = new ArrayList<ProjectItem>();
    GestureDetector imageGestureDetector;
    GestureDetector flipperTwoGestureDetector;
    private View.OnTouchListener flipperOneTouchListener;
    private View.OnTouchListener flipperTwoTouchListener;
    /**
     * Each of these is overwritten in onCreate by Bundle.getString, which gives null for a missing
     * extra. The empty-string defaults only last when the intent has no extras at all.
     */
    String productId = "";
    String productName = "";
    String projectName = "";
    String distance = "";
    String minPrice = "";
    String maxPrice = "";
    String maskedPrice = "";
    String productTypeName = "";
    String displayProductType = "";
    String priceText = "";
    String landAreaSize = "";
    String builtUpArea = "";
    String totalUnit = "";
    String featureMobileApp = "";
    String featuredProductLabelId = "";
    String imageUrl = "";
    String contactNo = "";
    String latitudeText = "";
    String longitudeText = "";
    String videoLink = "";
    String videoCoverImage = "";
    String productGalleryJson = "";
    String productFloorPlanJson = "";
    String projectLocationName = "";
    String listingType = "";

    /**
     * 0 stands for no location. Both values are parsed in onCreate only when both text extras are
     * non-empty, and setupViews and showCurrentLocationMarker test them against 0.
     */
    double latitude = 0;
    double longitude = 0;
    /**
     * Static, so it is shared by every instance of this activity, and each setupViews call
     * replaces it.
     */
    public static GoogleMap googleMap;
    /**
     * Used only as a second source for the map in showCurrentLocationMarker when googleMap is
     * null.
     */
    private com.google.android.gms.maps.SupportMapFragment mapProvider;
    Marker marker;
    LocationHelper locationTracker;
    /**
     * Position in bannerBitmaps. It is private and only reset to 0 or incremented, so it is never
     * negative; getCurrentBannerBitmap wraps it to 0 once it reaches the size.
     */
    private int bannerIndex = 0;
    /**
     * Position in nearbyBitmaps. previousNearby and setNearbyIndexToLast can make it -1.
     */
    int nearbyIndex = 0;
    /**
     * reloadBanner replaces this vector with a new instance, so code must read the field each time
     * instead of keeping a reference to the old vector.
     */
    public Vector<Bitmap> bannerBitmaps = new Vector<Bitmap>();
    public Vector<String> bannerNames = new Vector<String>();
    public Vector<String> bannerUrls = new Vector<String>();
    /**
     * Only read and counted in this file. Its size, not the size of the label vectors, is what
     * getNearbyCount reports.
     */
    public Vector<Bitmap> nearbyBitmaps = new Vector<Bitmap>();
    /**
     * Entry i of every downLabel* and nearby* vector below describes the same property.
     * loadNearbyProperties appends to all of them in one block, so they must stay equal in length
     * and order.
     */
    public Vector<String> downLabelImageUrls = new Vector<String>();
    public Vector<String> downLabelIds = new Vector<String>();
    public Vector<String> downLabelProjectNames = new Vector<String>();
    public Vector<String> downLabelDisplayTypes = new Vector<String>();
    public Vector<String> downLabelMaskedPrices = new Vector<String>();
    public Vector<String> downLabelProductIds = new Vector<String>();

    public Vector<String> nearbyProductNames = new Vector<String>();
    public Vector<String> nearbyProjectNames = new Vector<String>();
    /**
     * Gets one empty string for each chosen property, so its length keeps pace with the other
     * parallel vectors.
     */
    public Vector<String> nearbyEmptyNames = new Vector<String>();
    public Vector<String> nearbyMinPrices = new Vector<String>();
    public Vector<String> nearbyMaxPrices = new Vector<String>();
    public Vector<String> nearbyMaskedPrices = new Vector<String>();
    public Vector<String> nearbyTypeNames = new Vector<String>();
    public Vector<String> nearbyDisplayTypes = new Vector<String>();
    public Vector<String> nearbyLandAreas = new Vector<String>();
    public Vector<String> nearbyBuiltUpAreas = new Vector<String>();
    public Vector<String> nearbyTotalUnits = new Vector<String>();
    public Vector<String> nearbyFeatures = new Vector<String>();
    public Vector<String> nearbyLabelIds = new Vector<String>();
    public Vector<String> nearbyContactNos = new Vector<String>();
    public Vector<String> nearbyLatitudes = new Vector<String>();
    public Vector<String> nearbyLongitudes = new Vector<String>();
    public Vector<String> nearbyVideoLinks = new Vector<String>();
    public Vector<String> nearbyVideoCovers = new Vector<String>();
    public Vector<String> nearbyGalleryJsons = new Vector<String>();
    public Vector<String> nearbyFloorPlanJsons = new Vector<String>();
    public Vector<String> nearbyPrices = new Vector<String>();
    public Vector<String> nearbyLocationNames = new Vector<String>();

    /**
     * Currency of each nearby entry, kept apart from currency, which belongs to the shown
     * property.
     */
    public Vector<String> nearbyCurrencies = new Vector<String>();

    /**
     * Cleared in onDestroy, so code holding this activity can tell it has gone.
     */
    boolean isActive = true;
    int shareCaptionMode = 0;
    /**
     * Prefix for the instalment text, taken from the currency extra.
     */
    String currency = "";
    InterestCalculator interestCalculator;
    String savedProductName = "";
    String savedImageUrl = "";
    String savedFeature = "";
    /**
     * Minimum price with comma grouping, set by calculateInstallment; for example 500000 becomes
     * "500,000". It stays empty when no instalment is computed.
     */
    String formattedPrice = "";

    /**
     * Device position set by updateCurrentLocation. When location is unavailable it stays 0, and
     * nearby distances are then measured from latitude 0, longitude 0.
     */
    double currentLatitude = 0;
    double currentLongitude = 0;

    SocialAuthAdapter socialAuthAdapter;
    ProgressDialog progressDialog;
    PopupWindow popupWindow;

    /**
     * Loads the thumbnail from the image table, or downloads it when missing.
     */
    private void loadThumbnail(final String imageUrl) {
        // The image table is keyed by URL, and a count above 0 means the image is cached. A cached
        // row whose blob is null leaves thumbnail unchanged and starts no task.
        Cursor cursor = MyActivity.database.getRowsByColumn("t_Img",
                "ImageURL", imageUrl);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            byte[] objBlob = cursor.getBlob(cursor.getColumnIndex("ImageData"));
            if (objBlob != null) {
                Options options = new Options();
                // inPurgeable lets the system reclaim the decoded bitmap's pixel memory on
                // platform versions that honour the flag.
                options.inPurgeable = true;
                BitmapFactory.decodeByteArray(objBlob, 0, objBlob.length,
                        options);
                thumbnail = BitmapFactory.decodeByteArray(objBlob, 0,
                        objBlob.length, options);
                System.gc();
            }
        } else if (MyActivity.globals.isNetworkAvailable()) {
            // Started only with a network; when offline and uncached, thumbnail stays as it was.
            new Thread(new DetailsThumbnailCacheTask(this, imageUrl)).start();
        }
        cursor.close();
    }

    /**
     * Shows the image from the image table in the given view, or downloads it when missing.
     */
    void loadImageInto(final String imageUrl, final ImageView imageView) {
        // Same lookup as loadThumbnail, but the decoded bitmap goes straight into imageView, and
        // the task started on a miss is given that same view.
        Cursor cursor = MyActivity.database.getRowsByColumn("t_Img",
                "ImageURL", imageUrl);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            byte[] objBlob = cursor.getBlob(cursor.getColumnIndex("ImageData"));
            if (objBlob != null) {
                Options options = new Options();
                options.inPurgeable = true;
                Bitmap bitmap = BitmapFactory.decodeByteArray(objBlob, 0,
                        objBlob.length, options);
                imageView.setImageBitmap(bitmap);
                System.gc();
            }
        } else if (MyActivity.globals.isNetworkAvailable()) {
            new Thread(new DetailsImageViewCacheTask(this, imageUrl, imageView)).start();
        }
        cursor.close();
    }

    /**
     * Calculate Monthly Installment amount
     */
    private void calculateInstallment(String minPriceString, String maxPriceString) {

        // The grouping separator is forced to ',' and the decimal separator to '.' whatever the
        // locale.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setGroupingSeparator(',');
        symbols.setDecimalSeparator('.');
        DecimalFormat priceFormat = new DecimalFormat("##,###,###,###", symbols);
        // Commas are stripped, so "1,250,000" parses as 1250000. The result must then be plain
        // whole-number digits, or Long.parseLong throws NumberFormatException, which nothing here
        // catches.
        String minPriceDigits = minPriceString.replaceAll(",", "");
        maxPriceString = maxPriceString.replaceAll(",", "");
        Log.e("INFO", "minprice = " + minPriceString);
        long minPrice = Long.parseLong(minPriceDigits);
        long maxPrice = Long.parseLong(maxPriceString);
        formattedPrice = priceFormat.format(minPrice);
        // Formatting and then stripping the commas gives back the same digits, so minPriceValue
        // equals minPrice as a double; 500000 gives 500000.0.
        double minPriceValue = Double
                .parseDouble(priceFormat.format(minPrice).replaceAll(",", ""));
        // loan of 90% of the minimum price at 6.85% over 360 months
        double monthlyRate = interestCalculator.monthlyRate(6.85);
        // Subtracting 10% leaves the financed amount: 500000.0 gives a loan of 450000.0.
        double loanAmount = minPriceValue - ((10 * minPriceValue) / 100);
        double monthlyInstalment = interestCalculator.computeEmi(monthlyRate,
                loanAmount, 360);
        DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();
        dfs.setGroupingSeparator(',');
        // The pattern gives ',' grouping and '.' before exactly two decimals, so 1234.5 shows as
        // "1,234.50" after the currency and two spaces.
        DecimalFormat instalmentFormat = new DecimalFormat("###,###.00", symbols);
        ((TextView) findViewById(R.id.txt_montlyinstamment)).setText(currency
                + "  " + instalmentFormat.format(monthlyInstalment));

    }

    /**
     * Decodes the cached video cover, scales it to the full screen width with a height that keeps
     * its aspect ratio, and shows it in imageView. A missing row starts ImageViewLoader without
     * checking the network, and a null blob leaves the view as it was. If the blob does not
     * decode, decodeByteArray returns null and getHeight throws, which setupViews catches to fall
     * back to the bundled thumbnail.
     */
    private void loadVideoThumbnail(final String imageUrl,
                                    final ImageView imageView) {

        Cursor cursor = MyActivity.database.getRowsByColumn("t_Img",
                "ImageURL", imageUrl);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            byte[] objBlob = cursor.getBlob(cursor.getColumnIndex("ImageData"));
            if (objBlob != null) {
                Options options = new Options();
                options.inPurgeable = true;
                Bitmap bitmap = BitmapFactory.decodeByteArray(objBlob, 0,
                        objBlob.length, options);

                // Integer arithmetic that truncates. A 640 by 360 bitmap on a screen 720 wide
                // gives 72000 * 360 / 640 / 100 = 405, so the scaled bitmap is 720 by 405.
                float calheight = (MyActivity.screenWidth * 100)
                        * bitmap.getHeight() / bitmap.getWidth() / 100;

                Log.v("INFO", "bitmap height = " + bitmap.getHeight()
                        + " , bitmap width = " + bitmap.getWidth()
                        + " , calheight = " + calheight);
                Bitmap bitmapScale = Bitmap.createScaledBitmap(bitmap,
                        MyActivity.screenWidth, (int) calheight, false);

                imageView.setImageBitmap(bitmapScale);
                System.gc();
            }
        } else {
            new Thread(new ImageViewLoader(this, imageUrl, imageView)).start();

        }

        cursor.close();
    }

    /**
     * Must run after setContentView and after the extras are copied into fields, because it reads
     * both. It also creates locationTracker and interestCalculator, which updateCurrentLocation,
     * showCurrentLocationMarker and calculateInstallment need. It leaves currentLatitude and
     * currentLongitude set for loadNearbyProperties, which onCreate calls afterwards.
     */
    private void setupViews() {
        locationTracker = new LocationHelper(this);
        updateCurrentLocation();
        interestCalculator = new InterestCalculator();
        ((TextView) findViewById(R.id.text_productname)).setText(productName);
        ((TextView) findViewById(R.id.txt_project)).setText(projectName);
        ((TextView) findViewById(R.id.txt_type)).setText(displayProductType);
        ((TextView) findViewById(R.id.txt_price)).setText(priceText);
        ((TextView) findViewById(R.id.txt_landarea)).setText(landAreaSize);
        ((TextView) findViewById(R.id.txt_builduparea)).setText(builtUpArea);
        ((TextView) findViewById(R.id.txt_unit)).setText(totalUnit + " units");
        ((TextView) findViewById(R.id.txt_locat)).setText(projectLocationName);
        ((TextView) findViewById(R.id.txt_exclusivefeature))
                .setText(featureMobileApp);

        // -1 and empty both mean no price. Either value on either side shows a zero instalment
        // instead of parsing.
        if (!maxPrice.equals("-1") && !maxPrice.equals("")
                && !minPrice.equals("-1") && !minPrice.equals("")) {
            // Computes unless both strings are exactly "0". With min "0" and max "500000" it still
            // calls calculateInstallment on a minimum of 0. The comparison is literal text, so
            // "0.0" is not treated as zero.
            if (!maxPrice.equals("0") || !minPrice.equals("0")) {
                calculateInstallment(minPrice, maxPrice);
            } else {
                ((TextView) findViewById(R.id.txt_montlyinstamment))
                        .setText(currency + " 0.00");
            }
        } else {
            ((TextView) findViewById(R.id.txt_montlyinstamment)).setText(currency
                    + " 0.00");
        }

        // Without a video link the video heading and block are hidden, but the cover image below
        // is still decoded and set.
        if (videoLink.equals("")) {
            ((TextView) findViewById(R.id.text_video)).setVisibility(View.GONE);
            ((RelativeLayout) findViewById(R.id.rl_video))
                    .setVisibility(View.GONE);
        }
        // Any exception from the cached path, such as a null bitmap from undecodable bytes, falls
        // back to the bundled thumbnail scaled the same way.
        if (!videoCoverImage.equals("")) {
            try {
                loadVideoThumbnail(videoCoverImage,
                        (ImageView) findViewById(R.id.img_video));
            } catch (Exception e) {
                // Decoded from the app's own drawable resources, so this fallback needs neither
                // the image table nor the network.
                Bitmap bmpImage = BitmapFactory.decodeResource(getResources(),
                        R.drawable.thumsnail);

                float calheight = (MyActivity.screenWidth * 100)
                        * bmpImage.getHeight() / bmpImage.getWidth() / 100;

                Log.v("INFO", "bitmap height = " + bmpImage.getHeight()
                        + " , bitmap width = " + bmpImage.getWidth()
                        + " , calheight = " + calheight);
                Bitmap bitmapScale = Bitmap.createScaledBitmap(bmpImage,
                        MyActivity.screenWidth, (int) calheight, false);
                ((ImageView) findViewById(R.id.img_video))
                        .setImageBitmap(bitmapScale);

            }

        } else {
            // With no cover URL, the bundled thumbnail is scaled to screen width using the same
            // ratio formula as loadVideoThumbnail.
            Bitmap bmpImage = BitmapFactory.decodeResource(getResources(),
                    R.drawable.thumsnail);

            float calheight = (MyActivity.screenWidth * 100)
                    * bmpImage.getHeight() / bmpImage.getWidth() / 100;

            Log.v("INFO", "bitmap height = " + bmpImage.getHeight()
                    + " , bitmap width = " + bmpImage.getWidth()
                    + " , calheight = " + calheight);
            Bitmap bitmapScale = Bitmap.createScaledBitmap(bmpImage,
                    MyActivity.screenWidth, (int) calheight, false);
            ((ImageView) findViewById(R.id.img_video)).setImageBitmap(bitmapScale);
        }
        // imageUrl comes from the extras. On a cache miss with a network, filling thumbnail is
        // left to the task started inside loadThumbnail.
        loadThumbnail(imageUrl);
        touchImageLayout = (RelativeLayout) findViewById(R.id.rl_touchimage);
        touchImageView = (TouchImageView) findViewById(R.id.t_imageview);
        ((ImageView) findViewById(R.id.img_x))
                .setOnClickListener(new DetailsHideTouchImageListener(this));

        // Each flipper gets its own touch listener, and the two detectors are built here for those
        // listeners and the image view to use.
        imageGestureDetector = new GestureDetector(this,
                new TapFlingListener(this));
        flipperOneTouchListener = new TopTouchListener(this);
        flipperTwoGestureDetector = new GestureDetector(this,
                new PropertyGestureListener(this));
        flipperTwoTouchListener = new BottomTouchListener(this);
        ((ViewFlipper) findViewById(R.id.ViewFlipper01))
                .setOnTouchListener(flipperOneTouchListener);
        ((ViewFlipper) findViewById(R.id.ViewFlipper01)).setLongClickable(true);
        ((ViewFlipper) findViewById(R.id.ViewFlipper02))
                .setOnTouchListener(flipperTwoTouchListener);
        ((ViewFlipper) findViewById(R.id.ViewFlipper02)).setLongClickable(true);

        // A row in t_favourite whose str_id equals productId marks the property as a favourite and
        // selects the highlighted icon.
        Cursor cursor = MyActivity.database.getRowsByColumn("t_favourite",
                "str_id", productId);
        if (cursor.getCount() > 0) {
            ((ImageView) findViewById(R.id.img_fav))
                    .setBackgroundResource(R.drawable.favourite_btnselect);
        } else {
            ((ImageView) findViewById(R.id.img_fav))
                    .setBackgroundResource(R.drawable.favourite_btn);
        }
        cursor.close();

        ((ImageView) findViewById(R.id.img_calculator))
                .setOnClickListener(new CalculatorLauncher(this));

        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(new FinishClickListener(this));
        ((ImageView) findViewById(R.id.img_enquiry))
                .setOnClickListener(new EnquiryLauncher(this));

        ((ImageView) findViewById(R.id.img_share))
                .setOnClickListener(new DetailsShareClickListener(this));

        ((ImageView) findViewById(R.id.img_current))
                .setOnClickListener(new DetailsMapZoomClickListener(this));

        ((ImageView) findViewById(R.id.img_grey)).setOnClickListener(new HideGreyDismissListener(this));
        ((ImageView) findViewById(R.id.img_first_next2))
                .setOnClickListener(new NearbyNextAltListener(this));

        ((ImageView) findViewById(R.id.img_first_previous2))
                .setOnClickListener(new NearbyPrevListener(this));

        ((ImageView) findViewById(R.id.img_first_next))
                .setOnClickListener(new NearbyNextListener(this));

        ((ImageView) findViewById(R.id.img_first_previous))
                .setOnClickListener(new ProductSlideClickListener(this));

        ((ImageView) findViewById(R.id.img_sort))
                .setOnClickListener(new MenuToggleClickListener(this));

        ((ImageView) findViewById(R.id.img_background))
                .setOnClickListener(new DetailsHideShareSurfaceListener(this));

        ((TextView) findViewById(R.id.sharing_btn_cancel))
                .setOnClickListener(new CloseShareSurfaceListener(this));

        ((RelativeLayout) findViewById(R.id.rl_facebook))
                .setOnClickListener(new FacebookShareClickListener(this));
        ((RelativeLayout) findViewById(R.id.rl_twitter))
                .setOnClickListener(new TwitterLoginClickListener(this));
        ((RelativeLayout) findViewById(R.id.rl_email))
                .setOnClickListener(new EmailShareClickListener(this));

        ((ImageView) findViewById(R.id.img_fav))
                .setOnClickListener(new FavouriteClickListener(this));

        ((ImageView) findViewById(R.id.img_location))
                .setOnClickListener(new DetailsNavigateClickListener(this));

        ((ImageView) findViewById(R.id.img_call))
                .setOnClickListener(new PhoneCallClickListener(this));

        ((TextView) findViewById(R.id.txt_details)).setOnClickListener(new DetailsTabClickListener(this));

        ((TextView) findViewById(R.id.txt_floor)).setOnClickListener(new FloorTabClickListener(this));
        ((TextView) findViewById(R.id.txt_location)).setOnClickListener(new LocationTabClickListener(this));
        ((ImageView) findViewById(R.id.img_video)).setOnClickListener(new VideoClickListener(this));

        ((ListView) findViewById(R.id.listview)).setOnItemClickListener(new DetailsFloorPlanClickListener(this));
        ((TextView) findViewById(R.id.txt_details)).performClick();

        ((ViewFlipper) findViewById(R.id.ViewFlipper01))
                .setOnTouchListener(flipperOneTouchListener);
        ((ViewFlipper) findViewById(R.id.ViewFlipper01)).setLongClickable(true);

        // The property marker and camera need a real location. Otherwise only the current-location
        // marker is attempted, and that method centres the camera on the device.
        if (latitude != 0 && longitude != 0) {
            mapProvider = new com.google.android.gms.maps.SupportMapFragment();
            // getMap returns null while the map is not yet available; the property marker is then
            // left out.
            googleMap = ((MapFragment) getFragmentManager().findFragmentById(
                    R.id.map)).getMap();
            if (googleMap != null) {
                marker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .title(productName)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.nearby_spsetia_locator)));
                // Jumps to zoom 15 on the property, then animates out to zoom 10 over 2000 ms.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(latitude, longitude), 15F));
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(10F), 2000, null);
            }
            showCurrentLocationMarker();
        } else {
            // With no property location the map is still looked up, so showCurrentLocationMarker
            // can centre it on the device.
            mapProvider = new com.google.android.gms.maps.SupportMapFragment();
            googleMap = ((MapFragment) getFragmentManager().findFragmentById(
                    R.id.map)).getMap();
            showCurrentLocationMarker();
        }
    }

    /**
     * Runs AboutUsSync on its own thread. onCreate calls this only when the network is available.
     */
    private void startAboutUsSync() {
        new Thread(new AboutUsSync(this)).start();
    }

    /**
     * Update currentlatitude and currentlongitude
     */
    private void updateCurrentLocation() {
        // When location is unavailable the fields keep their previous values, which are 0 on the
        // first call, and no prompt is shown here.
        if (locationTracker.isLocationAvailable()) {
            locationTracker.updateLocation();
            Log.v("INFO", "latidute = " + locationTracker.getLatitude()
                    + " , longitude = " + locationTracker.getLongitude());
            this.currentLatitude = locationTracker.getLatitude();
            this.currentLongitude = locationTracker.getLongitude();
        }
    }

    /**
     * Show Current Location Marker
     */
    private void showCurrentLocationMarker() {
        // Reads a fresh fix into locals that shadow currentLatitude and currentLongitude, so this
        // call does not change the fields used for distances.
        if (locationTracker.isLocationAvailable()) {
            locationTracker.updateLocation();
            Log.v("INFO", "latidute = " + locationTracker.getLatitude()
                    + " , longitude = " + locationTracker.getLongitude());
            double currentLatitude = locationTracker.getLatitude();
            double currentLongitude = locationTracker.getLongitude();

            // When getMap returned null, the map is taken from mapProvider instead, which may have
            // none yet either; the marker is then left out.
            if (googleMap == null) {
                Log.v("INFO", "map = null");
                googleMap = mapProvider.getMap();
            }
            if (googleMap != null) {
                googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(currentLatitude, currentLongitude))
                        .title("Current Location")
                );
                // without a property location, centre the map on the user
                if (latitude == 0 && longitude == 0) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(currentLatitude, currentLongitude), 15F));
                    googleMap.animateCamera(CameraUpdateFactory.zoomTo(10F), 2000, null);
                }
            }
        } else {
            // ask only once for enabling location
            if (!MyActivity.locationPromptShown) {
                // MyActivity.locationPromptShown is static, so once it is set, later calls on any
                // instance skip the prompt until something resets the flag.
                locationTracker.promptEnableLocation();
                MyActivity.locationPromptShown = true;
            }
        }
    }

    /**
     * Load properties along with Nearby Properties
     */
    private void loadNearbyProperties() {

        // Only the first row is read, and its informationJason column must hold a JSON array of
        // property objects.
        Cursor cursor = MyActivity.database
                .getAllRows("t_properties");
        Log.v("INFO", "property count = " + cursor.getCount());
        // An empty table hides the nearby strip at once.
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();
            // Any exception, such as a missing key or a bad number, ends loading and is logged.
            // The vectors keep whatever was appended before it.
            try {
                // Two passes over the same array. The first collects the distance of every other
                // property with a valid location. The second appends the properties whose distance
                // is among the eight smallest, in array order rather than distance order.
                Vector<Double> distances = new Vector<Double>();

                String rawJson = cursor.getString(cursor
                        .getColumnIndex("informationJason"));
                JSONArray array = new JSONArray(rawJson);
                Log.v("INFO", "property array = " + array.length());
                for (int j = 0; j < array.length(); j++) {
                    // Every key here is read for every object, even ones later skipped, so one
                    // object missing a key throws JSONException and stops the whole load. These
                    // locals shadow the fields of the same names, so the shown property's fields
                    // stay untouched.
                    JSONObject object = new JSONObject(array.getString(j));
                    String pid = object.get("ProductId").toString();
                    String pName = object.get("ProductName").toString();
                    String prjName = object.get("ProjectName").toString();
                    String minPrice = object.get("MinPrice").toString();
                    String maxPrice = object.get("MaxPrice").toString();
                    String maskedPrice = object.get("MaskedPrice").toString();
                    String pTypeName = object.get("ProductTypeName").toString();
                    String displayPType = object.get("DisplayProductType")
                            .toString();
                    String landAreaSize = object.get("LandAreaSize").toString();
                    String builtUp = object.get("BuiltUp").toString();
                    String totalUnit = object.get("TotalUnit").toString();
                    String featureMobileApp = object.get("Feature_MobileApp")
                            .toString();
                    String featuredLabelId = object.get(
                            "FeaturedProductLabelId").toString();

                    String thumb = object.get("ThumbnailImage").toString();

                    String propertyContactNo = object.get("ContactNo").toString();
                    String propertyLatitude = object.get("Latitude").toString();
                    String propertyLongitude = object.get("Longitude").toString();
                    String video = object.get("Video").toString();
                    String videoImg = object.get("VideoCoverImage").toString();
                    String galleryJson = object.get("ProductGalleryBo")
                            .toString();
                    String floorPlanJson = object.get(
                            "ProductFloorPlanBo").toString();
                    String propertyCurrency = object.get("Currency").toString();

                    // The shown property is skipped by its id, as is any entry whose coordinates
                    // isValidLocation rejects. The second pass applies the same filter.
                    if (MyActivity.appHelper.isValidLocation(propertyLatitude, propertyLongitude)
                            && !pid.equals(productId)) {

                        // The second pass repeats this exact call with the same arguments, and its
                        // match depends on the call returning the same double for the same inputs.
                        double propertyDistance = MyActivity.appHelper.distance(
                                Double.parseDouble(propertyLatitude),
                                Double.parseDouble(propertyLongitude), currentLatitude,
                                currentLongitude, 'K');
                        distances.add(propertyDistance);
                    }
                }
                // Ascending sort, so index 0 is the closest: distances 3.2, 0.5 and 1.1 become
                // 0.5, 1.1 and 3.2.
                Collections.sort(distances);
                // keep at most the eight nearest distances
                Vector<Double> nearestDistances = new Vector<Double>();
                Log.v("ID",
                        "vector_storeDistanceId size = "
                                + distances.size());
                // Lists of eight or fewer are copied whole, so nearestDistances never holds more
                // than eight values.
                if (distances.size() > 7) {
                    nearestDistances.add(distances.get(0));
                    nearestDistances.add(distances.get(1));
                    nearestDistances.add(distances.get(2));
                    nearestDistances.add(distances.get(3));
                    nearestDistances.add(distances.get(4));
                    nearestDistances.add(distances.get(5));
                    nearestDistances.add(distances.get(6));
                    nearestDistances.add(distances.get(7));
                } else {
                    for (int f = 0; f < distances.size(); f++) {
                        nearestDistances.add(distances.get(f));
                    }
                }
                Log.v("ID",
                        "vector_nearDistance size = "
                                + nearestDistances.size());
                // With no candidate distance the strip is left as it is and loadDownLabels is not
                // started.
                if (nearestDistances.size() != 0) {
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject object = new JSONObject(array.getString(i));
                        String pid = object.get("ProductId").toString();
                        String pName = object.get("ProductName").toString();
                        String prjName = object.get("ProjectName").toString();
                        String minPrice = object.get("MinPrice").toString();
                        String maxPrice = object.get("MaxPrice").toString();
                        String maskedPrice = object.get("MaskedPrice")
                                .toString();
                        String pTypeName = object.get("ProductTypeName")
                                .toString();
                        String displayPType = object.get("DisplayProductType")
                                .toString();
                        String landAreaSize = object.get("LandAreaSize")
                                .toString();
                        String builtUp = object.get("BuiltUp").toString();
                        String totalUnit = object.get("TotalUnit").toString();
                        String featureMobileApp = object.get(
                                "Feature_MobileApp").toString();
                        String featuredLabelId = object.get(
                                "FeaturedProductLabelId").toString();
                        String thumb = object.get("ThumbnailImage").toString();
                        String propertyContactNo = object.get("ContactNo").toString();
                        String propertyLatitude = object.get("Latitude").toString();
                        String propertyLongitude = object.get("Longitude").toString();
                        String video = object.get("Video").toString();
                        String videoImg = object.get("VideoCoverImage")
                                .toString();
                        String galleryJson = object.get(
                                "ProductGalleryBo").toString();
                        String floorPlanJson = object.get(
                                "ProductFloorPlanBo").toString();
                        String price = object.get("Price").toString();
                        String locationName = object.get(
                                "ProjectLocationName").toString();
                        String propertyCurrency = object.get("Currency").toString();

                        // Same filter as the first pass, so every property tested here had its
                        // distance collected.
                        if (MyActivity.appHelper.isValidLocation(propertyLatitude, propertyLongitude)
                                && !productId.equals(pid)) {

                            double propertyDistance = MyActivity.appHelper
                                    .distance(Double.parseDouble(propertyLatitude),
                                            Double.parseDouble(propertyLongitude),
                                            currentLatitude, currentLongitude,
                                            'K');
                            // nearestDistances holds at most eight values, so both branches scan
                            // the whole list. A match appends one entry to every parallel vector,
                            // and the break stops the scan so each property is added at most once.
                            if (nearestDistances.size() >= 8) {
                                for (int k = 0; k < 8; k++) {
                                    // Exact double comparison. A distance shared by two properties
                                    // matches both, and the pass keeps whichever matches come
                                    // first in the array until the count is reached.
                                    if (propertyDistance == nearestDistances
                                            .get(k)) {
                                        downLabelImageUrls.add(thumb);
                                        downLabelProjectNames.add(prjName);
                                        downLabelDisplayTypes.add(displayPType);
                                        downLabelMaskedPrices.add(maskedPrice);
                                        downLabelIds.add(pid);
                                        downLabelProductIds.add(pid);
                                        nearbyProductNames.add(pName);
                                        nearbyProjectNames.add(prjName);
                                        nearbyEmptyNames.add("");
                                        nearbyMinPrices.add(minPrice);
                                        nearbyMaxPrices.add(maxPrice);
                                        nearbyMaskedPrices.add(maskedPrice);
                                        nearbyTypeNames.add(pTypeName);
                                        nearbyDisplayTypes.add(displayPType);
                                        nearbyLandAreas.add(landAreaSize);
                                        nearbyBuiltUpAreas.add(builtUp);
                                        nearbyTotalUnits.add(totalUnit);
                                        nearbyFeatures.add(featureMobileApp);
                                        nearbyLabelIds.add(featuredLabelId);
                                        nearbyContactNos.add(propertyContactNo);
                                        nearbyLatitudes.add(propertyLatitude);
                                        nearbyLongitudes.add(propertyLongitude);
                                        nearbyVideoLinks.add(video);
                                        nearbyVideoCovers.add(videoImg);
                                        nearbyGalleryJsons.add(galleryJson);
                                        nearbyFloorPlanJsons
                                                .add(floorPlanJson);
                                        nearbyPrices.add(price);
                                        nearbyLocationNames.add(locationName);
                                        nearbyCurrencies.add(propertyCurrency);
                                        break;
                                    }
                                }
                            } else {
                                for (int k = 0; k < nearestDistances.size(); k++) {
                                    if (propertyDistance == nearestDistances
                                            .get(k)) {
                                        downLabelImageUrls.add(thumb);
                                        downLabelProjectNames.add(prjName);
                                        downLabelDisplayTypes.add(displayPType);
                                        downLabelMaskedPrices.add(maskedPrice);
                                        downLabelIds.add(pid);
                                        downLabelProductIds.add(pid);
                                        nearbyProductNames.add(pName);
                                        nearbyProjectNames.add(prjName);
                                        nearbyEmptyNames.add("");
                                        nearbyMinPrices.add(minPrice);
                                        nearbyMaxPrices.add(maxPrice);
                                        nearbyMaskedPrices.add(maskedPrice);
                                        nearbyTypeNames.add(pTypeName);
                                        nearbyDisplayTypes.add(displayPType);
                                        nearbyLandAreas.add(landAreaSize);
                                        nearbyBuiltUpAreas.add(builtUp);
                                        nearbyTotalUnits.add(totalUnit);
                                        nearbyFeatures.add(featureMobileApp);
                                        nearbyLabelIds.add(featuredLabelId);
                                        nearbyContactNos.add(propertyContactNo);
                                        nearbyLatitudes.add(propertyLatitude);
                                        nearbyLongitudes.add(propertyLongitude);
                                        nearbyVideoLinks.add(video);
                                        nearbyVideoCovers.add(videoImg);
                                        nearbyGalleryJsons.add(galleryJson);
                                        nearbyFloorPlanJsons
                                                .add(floorPlanJson);
                                        nearbyPrices.add(price);
                                        nearbyLocationNames.add(locationName);
                                        nearbyCurrencies.add(propertyCurrency);
                                        break;
                                    }
                                }
                            }
                            // Checked after every property that passes the filter. Once the
                            // appended count equals the number of nearest distances, the image
                            // loader starts and the second pass ends; with 5 candidates, it fires
                            // right after the fifth match.
                            if (downLabelImageUrls.size() == nearestDistances
                                    .size()) {
                                if (downLabelImageUrls.size() == 0) {
                                    ((RelativeLayout) findViewById(R.id.rl_first_label))
                                            .setVisibility(View.GONE);
                                    ((TextView) findViewById(R.id.text_specrator))
                                            .setVisibility(View.GONE);
                                }
                                Log.v("ID",
                                        "Vector_downLabel_imageUrl size = "
                                                + downLabelImageUrls.size());
                                // Starts the nearby image loader only after the parallel vectors
                                // hold every chosen property.
                                loadDownLabels();
                                Log.v("INFO", "done load downlabel information");
                                // Breaks the outer loop, so later array entries are not read.
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ((RelativeLayout) findViewById(R.id.rl_first_label))
                    .setVisibility(View.GONE);
        }

        // Reached on every path, including after a caught exception, so the cursor is always
        // closed.
        cursor.close();

    }

    /**
     * Shows a 1-based position: bannerIndex 2 with 5 bitmaps reads "3 / 5". It also hides the
     * progress spinner each time it runs.
     */
    final void updatePageIndicator() {
        int currentBannerIndex = getBannerIndex() + 1;
        ((TextView) findViewById(R.id.txt_page)).setText(currentBannerIndex
                + " / " + bannerBitmaps.size());
        ((ProgressBar) findViewById(R.id.progress)).setVisibility(View.GONE);
    }

    /**
     * The old bitmaps are released first, then an empty vector is set before DetailsBannerImageLoader
     * starts, so the new load never mixes with old entries.
     */
    final void reloadBanner() {
        bannerBitmaps.clear();
        bannerBitmaps = null;
        System.gc();
        bannerBitmaps = new Vector<Bitmap>();
        loadBannerImages();
    }

    /**
     * Runs DetailsNearbyImageLoader, given this activity, on its own thread.
     */
    private void loadDownLabels() {
        new Thread(new DetailsNearbyImageLoader(this)).start();
    }

    /**
     * Load banner images
     */
    private void loadBannerImages() {
        new Thread(new DetailsBannerImageLoader(this)).start();
    }

    /**
     * Fills the floor plan list and the banner gallery from the JSON strings taken from the
     * extras. One try covers both, so malformed floor plan JSON also skips the gallery and leaves
     * rl_bannerPage at its layout visibility.
     */
    private void loadFloorPlansAndGallery() {
        try {
            // Cleared first, so a repeated call does not keep old plans. An empty array leaves the
            // list without a new adapter.
            floorPlans.clear();
            JSONArray floorPlanArray = new JSONArray(productFloorPlanJson);
            if (floorPlanArray.length() > 0) {
                for (int j = 0; j < floorPlanArray.length(); j++) {
                    JSONObject object = new JSONObject(
                            floorPlanArray.getString(j));
                    String image = object.get("FloorPlanImage").toString();
                    String desc = object.get("ImgDesc").toString();
                    floorPlans.add(new ProjectItem(this, desc, "", image));
                }
                ((ListView) findViewById(R.id.listview))
                        .setAdapter(new DetailsFloorPlanAdapter(this, this,
                                floorPlans));

            }

            // bannerUrls is appended to, not cleared, before reloadBanner starts the image loader.
            JSONArray galleryArray = new JSONArray(productGalleryJson);

            if (galleryArray.length() > 0) {
                ((RelativeLayout) findViewById(R.id.rl_bannerPage))
                        .setVisibility(View.VISIBLE);
                for (int j = 0; j < galleryArray.length(); j++) {
                    JSONObject galleryObject = new JSONObject(
                            galleryArray.getString(j));
                    String gallery = galleryObject.get("GalleryImage").toString();

                    bannerUrls.add(gallery);
                }
                // Empties bannerBitmaps and starts DetailsBannerImageLoader on a new thread.
                reloadBanner();

            } else {
                ((RelativeLayout) findViewById(R.id.rl_bannerPage))
                        .setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With 3 bitmaps and bannerIndex 3, this resets the index and returns element 0. An empty
     * vector makes elementAt throw ArrayIndexOutOfBoundsException.
     */
    public Bitmap getCurrentBannerBitmap() {
        if (bannerIndex >= bannerBitmaps.size())
            bannerIndex = 0;

        return bannerBitmaps.elementAt(bannerIndex);
    }

    /**
     * Same wrap rule as getCurrentBannerBitmap, applied to nearbyBitmaps and nearbyIndex.
     */
    public Bitmap getCurrentNearbyBitmap() {
        // This wraps only indexes past the end. A negative nearbyIndex is passed straight to
        // elementAt and throws.
        if (nearbyIndex >= nearbyBitmaps.size())
            nearbyIndex = 0;

        return nearbyBitmaps.elementAt(nearbyIndex);
    }

    public int getBannerCount() {
        return bannerBitmaps.size();
    }

    public void resetBannerIndex() {
        bannerIndex = 0;
    }

    /**
     * Does not wrap; getCurrentBannerBitmap resets past-the-end values to 0.
     */
    public void nextBanner() {
        bannerIndex++;
    }

    public int getBannerIndex() {
        return bannerIndex;
    }

    public int getNearbyCount() {
        return nearbyBitmaps.size();
    }

    public void resetNearbyIndex() {
        nearbyIndex = 0;
    }

    public void setNearbyIndexToLast() {
        // With no nearby bitmaps this sets -1.
        nearbyIndex = getNearbyCount() - 1;
    }

    /**
     * Like nextBanner, this does not wrap; getCurrentNearbyBitmap resets past-the-end values to 0.
     */
    public void nextNearby() {
        nearbyIndex++;
    }

    public int getNearbyIndex() {
        return nearbyIndex;
    }

    public void previousNearby() {
        // This can go below zero, so a caller stepping back from 0 needs setNearbyIndexToLast.
        nearbyIndex--;
    }

    /**
     * Closes the topmost layer first: the zoom image, then the share surface. It only finishes the
     * activity when neither is showing.
     */
    @Override
    public void onBackPressed() {
        if (touchImageLayout.getVisibility() == RelativeLayout.VISIBLE) {
            touchImageLayout.setVisibility(RelativeLayout.GONE);
            touchImageView.setImageBitmap(null);
        } else if (((RelativeLayout) findViewById(R.id.main_share_surface))
                .getVisibility() == RelativeLayout.VISIBLE) {
            ((RelativeLayout) findViewById(R.id.main_share_surface))
                    .setVisibility(RelativeLayout.GONE);

        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls must come before setContentView, because requestWindowFeature throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_nearby);
        Bundle extras = getIntent().getExtras();

        // Replaces the default handler for every thread in the process, not only this activity's
        // threads.
        Thread.setDefaultUncaughtExceptionHandler(new NearbyCrashHandler(this));
        // With no extras every field keeps its empty default and no coordinates are parsed.
        if (extras != null) {
            listingType = extras.getString("type");
            productId = extras.getString("id");
            productName = extras.getString("productname");
            projectName = extras.getString("projectname");
            distance = extras.getString("distance");
            minPrice = extras.getString("minprice");
            maxPrice = extras.getString("maxprice");
            priceText = extras.getString("price");
            maskedPrice = extras.getString("maskedPrice");
            productTypeName = extras.getString("productTypeName");
            displayProductType = extras.getString("displayProductType");
            landAreaSize = extras.getString("landAreaSize");
            builtUpArea = extras.getString("builtUp");
            totalUnit = extras.getString("totalUnit");
            featureMobileApp = extras.getString("feature_MobileApp");
            featuredProductLabelId = extras.getString("featuredProductLabelId");
            imageUrl = extras.getString("imageurl");
            contactNo = extras.getString("contactNo");
            latitudeText = extras.getString("latitude");
            longitudeText = extras.getString("longitude");
            videoLink = extras.getString("videoLink");
            videoCoverImage = extras.getString("videoCoverImage");
            productGalleryJson = extras.getString("productGalleryBo");
            productFloorPlanJson = extras.getString("productFloorPlanBo");
            projectLocationName = extras.getString("ProjectLocationName");
            currency = extras.getString("currency");

            // Copies of the name, feature text and image URL as received, kept apart from the
            // working fields.
            savedProductName = productName;
            savedFeature = featureMobileApp;
            savedImageUrl = imageUrl;
            // Both extras must be present, since a missing one is null and equals would throw.
            // Non-numeric text makes parseDouble throw NumberFormatException.
            if (!latitudeText.equals("") && !longitudeText.equals("")) {
                latitude = Double.parseDouble(latitudeText);
                longitude = Double.parseDouble(longitudeText);
            }
        }
        setupViews(); // Setup Views and initialize Varriables
        if (MyActivity.globals.isNetworkAvailable()) {
            startAboutUsSync();
        }

        // Order matters: the floor plans and gallery use the JSON extras, and loadNearbyProperties
        // needs the device position recorded by setupViews.
        loadFloorPlansAndGallery();
        loadNearbyProperties();

        socialAuthAdapter = new SocialAuthAdapter(new DetailsShareDialogListener(this));
        // Started last, after the views and socialAuthAdapter are set up, and it receives this
        // activity.
        new DetailsSlideshowThread(this).start();
    }

    /**
     * isActive is cleared after super.onDestroy returns.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        finish();
    }

    /**
     * MyActivity.exitRequested is a static flag. While it is set, this activity closes every time
     * it comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyActivity.exitRequested) {
            finish();
        }

    }
}
