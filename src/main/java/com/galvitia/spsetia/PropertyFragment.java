/*
 * Shows property listings around the device as map markers, a distance-tagged list and a strip of
 * up to eight nearest labels. Every listing comes from one JSON array stored in the first row of
 * the local t_properties table. The lifecycle drives it: onActivityCreated finds or creates the
 * child map fragment, onCreateView inflates the layout, and onResume runs setupViews while
 * firstLoad is true. setupViews wires the listeners, reads the location, then calls loadProperties
 * and loadLabelInformation, which both measure from that location. Its state is public (the
 * parallel label vectors, bitmaps and index), and every helper listener and task is constructed
 * with this fragment.
 */
package com.galvitia.spsetia;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galvitia.sp_setia.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

import api.LocationHelper;

/**
 * Click, key, gesture and background work live in separate helper classes, each given this
 * instance, so they act on the fields below rather than on copies.
 */
public class PropertyFragment extends Fragment {


    /**
     * Static, so every instance of this fragment shares one map; it is assigned in
     * onActivityCreated, onResume and updateUserLocation, and the marker loop in loadProperties
     * calls it with no null check.
     */
    public static com.google.android.gms.maps.GoogleMap map;
    com.galvitia.spsetia.PropertyListAdapter adapter;
    private com.google.android.gms.maps.SupportMapFragment mapFragment;
    /**
     * Device position used as the origin for every distance; both stay 0.0 until
     * updateUserLocation gets a fix, so distances computed before then are measured from latitude
     * 0, longitude 0.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    LocationHelper locationHelper;
    /**
     * Stays true until updateUserLocation has handled a location fix; while it is true each
     * onResume runs the whole setupViews again.
     */
    boolean firstLoad = true;
    /**
     * Raw JSON text of each listing, refilled by loadProperties and read again by its marker loop.
     */
    Vector<String> propertyJsons = new Vector<String>();
    GestureDetector gestureDetector;
    private View.OnTouchListener touchListener;
    /**
     * Items handed to PropertyListAdapter for the list tab, rebuilt on each loadProperties run.
     */
    ArrayList<PropertyItem> properties = new ArrayList<PropertyItem>();
    String filterText = "";
    View rootView;
    /**
     * Position in bitmaps; nextIndex and previousIndex move it without bounds checks, and only
     * getCurrentBitmap wraps it back to 0.
     */
    int index = 0;
    public Vector<Bitmap> bitmaps = new Vector<Bitmap>();
    public Vector<String> thumbnailUrls = new Vector<String>();
    /**
     * From here to the last vector, position k of every vector describes the same listing;
     * loadLabelInformation clears them together and appends to all of them in one step, so their
     * sizes always match after a pass.
     */
    public Vector<String> productIds = new Vector<String>();
    public Vector<String> projectNames = new Vector<String>();
    public Vector<String> displayTypes = new Vector<String>();
    public Vector<String> maskedPrices = new Vector<String>();

    /**
     * Some pairs hold the same values: productIds and productIdList, projectNames and
     * projectNameList, displayTypes and displayTypeList, maskedPrices and priceTexts.
     */
    public Vector<String> productIdList = new Vector<String>();
    public Vector<String> productNames = new Vector<String>();
    public Vector<String> projectNameList = new Vector<String>();
    public Vector<String> placeholders = new Vector<String>();
    public Vector<String> minPrices = new Vector<String>();
    public Vector<String> maxPrices = new Vector<String>();
    public Vector<String> priceTexts = new Vector<String>();
    public Vector<String> productTypeNames = new Vector<String>();
    public Vector<String> displayTypeList = new Vector<String>();
    public Vector<String> landAreaSizes = new Vector<String>();
    public Vector<String> builtUpAreas = new Vector<String>();
    public Vector<String> totalUnits = new Vector<String>();
    public Vector<String> mobileAppFeatures = new Vector<String>();
    public Vector<String> featuredLabelIds = new Vector<String>();
    public Vector<String> contactNumbers = new Vector<String>();
    public Vector<String> latitudes = new Vector<String>();
    public Vector<String> longitudes = new Vector<String>();
    public Vector<String> videoLinks = new Vector<String>();
    public Vector<String> videoCoverImages = new Vector<String>();
    public Vector<String> galleryJsons = new Vector<String>();
    public Vector<String> floorPlanJsons = new Vector<String>();
    public Vector<String> priceLabels = new Vector<String>();
    public Vector<String> locationNames = new Vector<String>();
    public Vector<String> currencies = new Vector<String>();


    /**
     * Puts a cached thumbnail into view from the t_Img table keyed by image URL. On a cache miss
     * it hands the URL and view to SaveImageTask on a new thread and returns at once. When a row
     * exists but its blob is null, the view is left as it is.
     */
    final void loadThumbnail(String url, ImageView view) {
        // The URL itself is the lookup key, so two URLs that differ only in text form are cached
        // as separate rows.
        Cursor cursor = com.galvitia.spsetia.MyActivity.database.selectWhere("t_Img", "ImageURL", url);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            byte[] byteArray = cursor.getBlob(cursor
                    .getColumnIndex("ImageData"));

            if (byteArray != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0,
                        byteArray.length, options);
                // Bytes that are no image (a server's error page) decode to null and leave the
                // view unchanged too.
                if (bitmap != null) {
                    // Height the image would have at full screen width, keeping its aspect ratio;
                    // with screenWidth 720 and a bitmap 400 wide and 300 high this gives
                    // 720*100*300/400/100 = 540.
                    float calHeight = ((com.galvitia.spsetia.MyActivity.screenWidth * 100 * bitmap
                            .getHeight() / bitmap.getWidth()) / 100);
                    int height = (int) calHeight;
                    Log.v("INFO", "bitmap height = " + bitmap.getHeight() + " , bitmap width = " + bitmap.getWidth() + " , calheight = " + calHeight);
                    // The bitmap is drawn as a square one third of the screen wide, e.g. 240 by
                    // 240 for a width of 720, whatever its own aspect ratio.
                    view.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
                            MyActivity.screenWidth / 3, MyActivity.screenWidth / 3, false));
                    System.gc();
                }
            }
        } else {
            // The task gets the view as well, so it can fill it once the image arrives.
            new Thread(new SaveImageTask(this, url, view)).start();
        }
        // Reached on both branches, so the cursor is closed whether or not a row was found.
        cursor.close();
    }

    /**
     * Runs SendDeviceInfoTask off the UI thread; setupViews starts it only when the globals report
     * that a background load is needed.
     */
    private void startBackgroundLoad() {
        new Thread(new SendDeviceInfoTask(this)).start();
    }


    /**
     * Builds the screen for a first load. It runs from onResume until a location fix clears
     * firstLoad, so it can run more than once, wiring the listeners again each time. The final
     * three calls must stay in this order, because both loaders compute distances from the
     * latitude and longitude that updateUserLocation sets.
     */
    private void setupViews() {

        if (com.galvitia.spsetia.MyActivity.globals.isBackgroundLoadNeeded()) {
            startBackgroundLoad();
        }
        if (com.galvitia.spsetia.MyActivity.globals.getTutorialState().equals("")) {
            ((RelativeLayout) rootView.findViewById(R.id.rl_tutorial)).setVisibility(View.VISIBLE);
        }
        // Must be created before updateUserLocation, which calls it directly.
        locationHelper = new LocationHelper(getActivity());
        // The detector feeds SlideGestureListener; the touch listener set on the flipper below
        // receives the raw touches.
        gestureDetector = new GestureDetector(getActivity(), new SlideGestureListener(this));
        touchListener = new NearbyGestureTouchListener(this);

        ((ViewFlipper) rootView.findViewById(R.id.ViewFlipper02)).setOnTouchListener(touchListener);
        ((ViewFlipper) rootView.findViewById(R.id.ViewFlipper02)).setLongClickable(true);

        ((ImageView) rootView.findViewById(R.id.img_search)).setOnClickListener(new NearbySearchClickListener(this));

        ((ImageView) rootView.findViewById(R.id.img_menu)).setOnClickListener(new NearbyMenuClickListener(this));

        ((RelativeLayout) rootView.findViewById(R.id.rl_tutorial)).setOnClickListener(new TutorialDismissListener(this));

        ((ImageView) rootView.findViewById(R.id.img__first_current)).setOnClickListener(new MapZoomClickListener(this));

        ((ImageView) rootView.findViewById(R.id.img_grey)).setOnClickListener(new NearbyNoOpClickListener(this));
        ((ImageView) rootView.findViewById(R.id.img_first_next2)).setOnClickListener(new NearbySecondPageNextClickListener(this));
        ((ImageView) rootView.findViewById(R.id.img_first_next)).setOnClickListener(new NearbyFirstPageNextClickListener(this));
        ((ImageView) rootView.findViewById(R.id.img_first_previous2)).setOnClickListener(new NearbySecondPagePrevClickListener(this));
        ((ImageView) rootView.findViewById(R.id.img_first_previous)).setOnClickListener(new NearbyFirstPagePrevClickListener(this));

        ((RelativeLayout) rootView.findViewById(R.id.rl_nextpage)).setOnClickListener(new OpenPropertyClickListener(this));

        ((ImageView) rootView.findViewById(R.id.img_close)).setOnClickListener(new HideDetailPanelListener(this));

        ((TextView) rootView.findViewById(R.id.txt_first_map)).setOnClickListener(new MapTabClickListener(this));

        ((TextView) rootView.findViewById(R.id.txt_first_list)).setOnClickListener(new ListTabClickListener(this));

        ((ListView) rootView.findViewById(R.id.listview)).setOnItemClickListener(new ListItemClickListener(this));

        // The root must hold focus so NearbyBackKeyListener receives key events such as back.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        // Installed after the focus calls above, which let the root view receive key events.
        rootView.setOnKeyListener(new NearbyBackKeyListener(this));
        // Location first, then the list and markers, then the label strip; each loader reads the
        // coordinates set here.
        updateUserLocation();
        loadProperties();
        loadLabelInformation();
    }

    /**
     * Reads the device position into latitude and longitude. On the first fix it also places a
     * marker on the user and centres the camera. Without a location source it asks once per
     * process to turn one on, using a static flag on MyActivity.
     */
    private void updateUserLocation() {
        if (locationHelper.canGetLocation()) {

            locationHelper.updateLocation();
            Log.v("INFO", "latidute = " + locationHelper.getLatitude() + " , longitude = " + locationHelper.getLongitude());

            latitude = locationHelper.getLatitude();
            longitude = locationHelper.getLongitude();
            // Only the first fix adds the user marker and moves the camera; later calls just
            // refresh the coordinates.
            if (firstLoad) {
                if (map == null) {
                    Log.v("INFO", "map = null");
                    map = mapFragment.getMap();
                }
                // getMap gives null while the map is not available; the marker is then left out.
                if (map != null) {
                    MarkerOptions options = new MarkerOptions().position(new LatLng(latitude, longitude))
                            .title("S P Setia");
                    // The animation below then runs for 2000 milliseconds from zoom 15 and ends at
                    // zoom 13.
                    map.addMarker(options);

                    // Move the camera instantly to the current location with a zoom of 15.
                    map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15.0F));

                    // Zoom in, animating the camera.
                    map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(13.0F), 2000, null);
                }
                // Cleared only inside the branch that has a location, so onResume keeps calling
                // setupViews until a fix arrives.
                firstLoad = false;
            }

        } else {
            // The flag is static on MyActivity, so the prompt appears at most once even when
            // several fragments or repeated setups reach this branch.
            if (!com.galvitia.spsetia.MyActivity.locationPromptShown) {
                locationHelper.promptEnableLocation();
                com.galvitia.spsetia.MyActivity.locationPromptShown = true;
            }
        }
    }

    /**
     * Fills the parallel label vectors with the listings nearest the device, up to eight, then
     * starts LoadImagesTask. The first pass gathers and sorts distances. The second pass keeps
     * each listing whose distance equals one of the kept values, so the vectors follow the array's
     * order, not nearness. Any exception, such as a missing JSON key, lands in the empty catch and
     * ends the pass with the vectors partly filled.
     */
    private void loadLabelInformation() {
        Cursor cursor = com.galvitia.spsetia.MyActivity.database.selectAll("t_properties");
        Log.v("INFO", "property count = " + cursor.getCount());
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            try {
                // Cleared so that a second setup, before any location fix, starts the labels
                // afresh instead of appending to those of the first.
                for (Vector<String> labels : Arrays.asList(thumbnailUrls, productIds, projectNames,
                        displayTypes, maskedPrices, productIdList, productNames, projectNameList, placeholders,
                        minPrices, maxPrices, priceTexts, productTypeNames, displayTypeList, landAreaSizes,
                        builtUpAreas, totalUnits, mobileAppFeatures, featuredLabelIds, contactNumbers, latitudes,
                        longitudes, videoLinks, videoCoverImages, galleryJsons, floorPlanJsons, priceLabels,
                        locationNames, currencies))
                    labels.clear();
                // label_distances holds one distance per listing with usable coordinates;
                // final_distances holds the smallest of those, eight at most.
                Vector<Double> label_distances = new Vector<Double>();
                Vector<Double> final_distances = new Vector<Double>();
                String informationJson = cursor.getString(cursor
                        .getColumnIndex("informationJason"));
                // The column name informationJason is read as it is spelled; the whole listing set
                // sits in the first row.
                JSONArray jsArray = new JSONArray(informationJson);
                double distance = -1;
                String productId;
                String productName;
                String projectName;
                String minPrice;
                String maxPrice;
                String maskedPrice;
                String productType;
                String displayType;
                String landArea;
                String builtUp;
                String totalUnit;
                String mobileApp;
                String labelId;
                String url;
                String contact;
                String lat;
                String lng;
                String videoURL;
                String videoCover;
                String gallery;
                String floorplan;
                String priceLabel;
                String locationName;
                String currencyId;

                Log.v("INFO", "property array = " + jsArray.length());


                // First pass: only lat and lng matter here, but the other reads still throw if a
                // key is missing.
                for (int i = 0; i < jsArray.length(); i++) {
                    JSONObject jsobject = new JSONObject(jsArray.getString(i));

                    // JSONObject.get throws JSONException for a missing key, so every listing must
                    // carry every key read below or the whole method stops.
                    productId = jsobject.get("ProductId").toString();
                    productName = jsobject.get("ProductName").toString();
                    projectName = jsobject.get("ProjectName").toString();
                    minPrice = jsobject.get("MinPrice").toString();
                    maxPrice = jsobject.get("MaxPrice").toString();
                    maskedPrice = jsobject.get("MaskedPrice").toString();
                    productType = jsobject.get("ProductTypeName").toString();
                    displayType = jsobject.get("DisplayProductType").toString();
                    landArea = jsobject.get("LandAreaSize").toString();
                    builtUp = jsobject.get("BuiltUp").toString();
                    totalUnit = jsobject.get("TotalUnit").toString();
                    mobileApp = jsobject.get("Feature_MobileApp").toString();
                    labelId = jsobject.get("FeaturedProductLabelId").toString();
                    url = jsobject.get("ThumbnailImage").toString();
                    contact = jsobject.get("ContactNo").toString();
                    lat = jsobject.get("Latitude").toString();
                    lng = jsobject.get("Longitude").toString();
                    videoURL = jsobject.get("Video").toString();
                    videoCover = jsobject.get("VideoCoverImage").toString();
                    gallery = jsobject.get("ProductGalleryBo").toString();
                    floorplan = jsobject.get("ProductFloorPlanBo").toString();
                    priceLabel = jsobject.get("Currency").toString();


                    // Listings with invalid coordinates get no distance and so can never be chosen
                    // for the strip.
                    if (com.galvitia.spsetia.MyActivity.appHelper.isValidCoordinate(lat, lng)) {
                        // Distance from the listing to the device, using the unit flag 'K'.
                        distance = com.galvitia.spsetia.MyActivity.appHelper.getDistance(Double.parseDouble(lat), Double.parseDouble(lng), latitude, longitude, 'K');
                        label_distances.add(distance);
                    }
                }

                // Ascending, so the nearest distances come first.
                Collections.sort(label_distances);

                // Keep at most the eight nearest distances for the label strip.
                if (label_distances.size() > 7) {
                    // With, say, twelve distances this copies indexes 0 to 7, the eight smallest.
                    final_distances.add(label_distances.get(0));
                    final_distances.add(label_distances.get(1));
                    final_distances.add(label_distances.get(2));
                    final_distances.add(label_distances.get(3));
                    final_distances.add(label_distances.get(4));
                    final_distances.add(label_distances.get(5));
                    final_distances.add(label_distances.get(6));
                    final_distances.add(label_distances.get(7));
                } else {
                    // With fewer than eight distances all of them are kept, e.g. three listings
                    // give three labels.
                    for (int i = 0; i < label_distances.size(); i++) {
                        final_distances.add(label_distances.get(i));
                    }
                }

                // Second pass: the same listings in the same order, recomputing each distance so
                // it can be matched against final_distances.
                for (int i = 0; i < jsArray.length(); i++) {
                    JSONObject jsobject = new JSONObject(jsArray.getString(i));

                    productId = jsobject.get("ProductId").toString();
                    productName = jsobject.get("ProductName").toString();
                    projectName = jsobject.get("ProjectName").toString();
                    minPrice = jsobject.get("MinPrice").toString();
                    maxPrice = jsobject.get("MaxPrice").toString();
                    maskedPrice = jsobject.get("MaskedPrice").toString();
                    productType = jsobject.get("ProductTypeName").toString();
                    displayType = jsobject.get("DisplayProductType").toString();
                    landArea = jsobject.get("LandAreaSize").toString();
                    builtUp = jsobject.get("BuiltUp").toString();
                    totalUnit = jsobject.get("TotalUnit").toString();
                    mobileApp = jsobject.get("Feature_MobileApp").toString();
                    labelId = jsobject.get("FeaturedProductLabelId").toString();
                    url = jsobject.get("ThumbnailImage").toString();
                    contact = jsobject.get("ContactNo").toString();
                    lat = jsobject.get("Latitude").toString();
                    lng = jsobject.get("Longitude").toString();
                    videoURL = jsobject.get("Video").toString();
                    videoCover = jsobject.get("VideoCoverImage").toString();
                    gallery = jsobject.get("ProductGalleryBo").toString();
                    floorplan = jsobject.get("ProductFloorPlanBo").toString();
                    // In this pass priceLabel comes from Price; currencies gets Currency below.
                    priceLabel = jsobject.get("Price").toString();
                    locationName = jsobject.get("ProjectLocationName").toString();
                    currencyId = jsobject.get("Currency").toString();

                    if (com.galvitia.spsetia.MyActivity.appHelper.isValidCoordinate(lat, lng)) {
                        // Same call and arguments as in the first pass, so the double comes out
                        // equal and the exact comparison below can match.
                        distance = com.galvitia.spsetia.MyActivity.appHelper.getDistance(Double.parseDouble(lat), Double.parseDouble(lng), latitude, longitude, 'K');

                        // A match is exact equality with a kept value. Listings that tie at the
                        // same distance all match, and the earlier one in the array wins the last
                        // free slot.
                        boolean isCloser = false;
                        if (final_distances.size() >= 8) {
                            for (int j = 0; j < 8; j++) {
                                if (distance == final_distances.get(j)) {
                                    isCloser = true;
                                    break;
                                }
                            }
                        } else {
                            for (int j = 0; j < final_distances.size(); j++) {
                                if (distance == final_distances.get(j)) {
                                    isCloser = true;
                                    break;
                                }
                            }
                        }
                        if (isCloser) {
                            thumbnailUrls.add(url);
                            projectNames.add(projectName);
                            displayTypes.add(displayType);
                            maskedPrices.add(maskedPrice);
                            productIds.add(productId);

                            productIdList.add(productId);
                            productNames.add(productName);
                            projectNameList.add(projectName);
                            // Always an empty string, which keeps this vector the same length as
                            // the others.
                            placeholders.add("");
                            minPrices.add(minPrice);
                            maxPrices.add(maxPrice);
                            priceTexts.add(maskedPrice);
                            productTypeNames.add(productType);
                            displayTypeList.add(displayType);
                            landAreaSizes.add(landArea);
                            builtUpAreas.add(builtUp);
                            totalUnits.add(totalUnit);
                            mobileAppFeatures.add(mobileApp);
                            featuredLabelIds.add(labelId);
                            contactNumbers.add(contact);
                            latitudes.add(lat);
                            longitudes.add(lng);
                            videoLinks.add(videoURL);
                            videoCoverImages.add(videoCover);
                            galleryJsons.add(gallery);
                            floorPlanJsons.add(floorplan);
                            priceLabels.add(priceLabel);
                            locationNames.add(locationName);
                            currencies.add(currencyId);
                        }
                        // Once one label exists per kept distance, no further listings can match,
                        // so the loop stops and the image load starts. It starts only after the
                        // vectors are complete.
                        if (thumbnailUrls.size() == final_distances.size()) {
                            startLabelLoad();
                            Log.v("INFO", "done load downlabel information");
                            break;
                        }
                    }
                }


            } catch (Exception e) {
            }
        } else {
            ((RelativeLayout) rootView.findViewById(R.id.rl_first_label)).setVisibility(View.GONE);
        }
        cursor.close();
    }

    /**
     * Runs LoadImagesTask on a new thread; loadLabelInformation calls it once, after the label
     * vectors are complete.
     */
    private void startLabelLoad() {
        new Thread(new LoadImagesTask(this)).start();
    }


    /**
     * Rebuilds the property list from t_properties and then adds one map marker per entry with
     * valid coordinates. propertyJsons keeps the raw JSON strings between the two steps.
     */
    private void loadProperties() {
        Cursor cursor = com.galvitia.spsetia.MyActivity.database.selectAll("t_properties");
        Log.v("INFO", "property count = " + cursor.getCount());
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            try {
                // Both are cleared before refilling, so calling this again replaces the list
                // instead of doubling it.
                propertyJsons.clear();
                properties.clear();

                String informationJson = cursor.getString(cursor
                        .getColumnIndex("informationJason"));
                JSONArray jsArray = new JSONArray(informationJson);

                Log.v("INFO", "property array = " + jsArray.length());

                for (int i = 0; i < jsArray.length(); i++) {
                    // Stored before parsing, so a listing that throws part way through is still in
                    // propertyJsons for the marker loop.
                    propertyJsons.add(jsArray.getString(i));

                    JSONObject jsobject = new JSONObject(jsArray.getString(i));

                    String productId = jsobject.get("ProductId").toString();
                    Log.v("INFO", "property id = " + productId);

                    String productName = jsobject.get("ProductName").toString();
                    Log.v("INFO", "0");
                    String projectName = jsobject.get("ProjectName").toString();
                    Log.v("INFO", "1");
                    String minPrice = jsobject.get("MinPrice").toString();
                    Log.v("INFO", "2");
                    String maxPrice = jsobject.get("MaxPrice").toString();
                    Log.v("INFO", "3");
                    String price = jsobject.get("Price").toString();
                    Log.v("INFO", "4");
                    String maskedPrice = jsobject.get("MaskedPrice").toString();
                    Log.v("INFO", "5");
                    String productType = jsobject.get("ProductTypeName").toString();
                    Log.v("INFO", "6");
                    String displayType = jsobject.get("DisplayProductType").toString();
                    Log.v("INFO", "7");
                    String landArea = jsobject.get("LandAreaSize").toString();
                    Log.v("INFO", "8");
                    String builtUp = jsobject.get("BuiltUp").toString();
                    Log.v("INFO", "9");
                    String totalUnit = jsobject.get("TotalUnit").toString();
                    Log.v("INFO", "10");
                    String mobileApp = jsobject.get("Feature_MobileApp").toString();
                    Log.v("INFO", "11");
                    String labelId = jsobject.get("FeaturedProductLabelId").toString();
                    Log.v("INFO", "12");
                    String url = jsobject.get("ThumbnailImage").toString();
                    Log.v("INFO", "13");
                    String contact = jsobject.get("ContactNo").toString();
                    Log.v("INFO", "14");
                    String lat = jsobject.get("Latitude").toString();
                    Log.v("INFO", "15");
                    String lng = jsobject.get("Longitude").toString();
                    Log.v("INFO", "16");
                    String videoURL = jsobject.get("Video").toString();
                    Log.v("INFO", "17");
                    String videoCover = jsobject.get("VideoCoverImage").toString();
                    Log.v("INFO", "18");
                    String gallery = jsobject.get("ProductGalleryBo").toString();
                    Log.v("INFO", "19");
                    String floorplan = jsobject.get("ProductFloorPlanBo").toString();
                    Log.v("INFO", "20");
                    String locationName = jsobject.get("ProjectLocationName").toString();
                    Log.v("INFO", "21");
                    String currencyId = jsobject.get("Currency").toString();
                    Log.v("INFO", "22");

                    // Invalid coordinates: the distance is taken from 0,0 to the device and the
                    // shown distance text is "xx".
                    if (!com.galvitia.spsetia.MyActivity.appHelper.isValidCoordinate(lat, lng)) {
                        Double distance = com.galvitia.spsetia.MyActivity.appHelper.getDistance(0.0, 0.0, latitude, longitude, 'K');
                        // A negative result from getDistance is replaced by 1.0, which makes dDist
                        // 1.
                        if (distance < 0)
                            distance = 1.0;

                        // Truncation toward zero, e.g. 3.78 becomes 3 and 0.6 becomes 0.
                        int dDist = distance.intValue();


                        properties.add(new PropertyItem(this, productId, "xx", productName, projectName, minPrice,
                                maxPrice, maskedPrice, productType, displayType, landArea, builtUp,
                                totalUnit, mobileApp, labelId, url, contact, lat, lng, videoURL
                                , videoCover, gallery, floorplan, dDist, price,  locationName, currencyId));
                        Log.v("INFO", "23");
                    } else {
                        Double distance = com.galvitia.spsetia.MyActivity.appHelper.getDistance(Double.parseDouble(lat), Double.parseDouble(lng), latitude, longitude, 'K');

                        if (distance < 0)
                            distance = 1.0;

                        int dDist = distance.intValue();
                        // Valid coordinates: the full double goes in as text (3.78 gives "3.78")
                        // alongside the truncated dDist.
                        properties.add(new PropertyItem(this, productId, distance + "", productName, projectName, minPrice,
                                maxPrice, maskedPrice, productType, displayType, landArea, builtUp,
                                totalUnit, mobileApp, labelId, url, contact, lat, lng, videoURL
                                , videoCover, gallery, floorplan, dDist, price,  locationName, currencyId));
                        Log.v("INFO", "23_2");
                    }
                }

                // The adapter is built over the properties list and set on the list view after the
                // sort on the next line.
                adapter = new com.galvitia.spsetia.PropertyListAdapter(this, getActivity(), properties);

                // Ordering comes from PropertyItem's own compareTo.
                Collections.sort(properties);
                ((ListView) rootView.findViewById(R.id.listview)).setAdapter(adapter);
            } catch (Exception e) {
            }
        }
        cursor.close();

        // This runs even when the table was empty. In that case it uses whatever propertyJsons held
        // from an earlier call.
        try {
            // Second step: one map marker per stored listing with valid coordinates.
            Log.v("INFO", "propertyJsons count = " + propertyJsons.size());

            for (int i = 0; i < propertyJsons.size(); i++) {
                JSONObject jsobject = new JSONObject(propertyJsons.get(i).toString());

                String productId = jsobject.get("ProductId").toString();
                String productName = jsobject.get("ProductName").toString();
                String projectName = jsobject.get("ProjectName").toString();
                String minPrice = jsobject.get("MinPrice").toString();
                String maxPrice = jsobject.get("MaxPrice").toString();
                String price = jsobject.get("Price").toString();
                String maskedPrice = jsobject.get("MaskedPrice").toString();
                String productType = jsobject.get("ProductTypeName").toString();
                String displayType = jsobject.get("DisplayProductType").toString();
                String landArea = jsobject.get("LandAreaSize").toString();
                String builtUp = jsobject.get("BuiltUp").toString();
                String totalUnit = jsobject.get("TotalUnit").toString();
                String mobileApp = jsobject.get("Feature_MobileApp").toString();
                String labelId = jsobject.get("FeaturedProductLabelId").toString();
                String url = jsobject.get("ThumbnailImage").toString();
                String contact = jsobject.get("ContactNo").toString();
                String lat = jsobject.get("Latitude").toString();
                String lng = jsobject.get("Longitude").toString();
                String videoURL = jsobject.get("Video").toString();
                String videoCover = jsobject.get("VideoCoverImage").toString();
                String gallery = jsobject.get("ProductGalleryBo").toString();
                String floorplan = jsobject.get("ProductFloorPlanBo").toString();
                String locationName = jsobject.get("ProjectLocationName").toString();
                String currencyId = jsobject.get("Currency").toString();


                // Only listings with valid coordinates get a marker; the others still appear in
                // the list.
                if (com.galvitia.spsetia.MyActivity.appHelper.isValidCoordinate(lat, lng)) {
                    double dlat = Double.parseDouble(lat);
                    double dlng = Double.parseDouble(lng);
                    // The marker title carries all property fields joined by ":-:".
                    MarkerOptions options = new MarkerOptions()
                            .position(new com.google.android.gms.maps.model.LatLng(dlat, dlng))
                            .title("" + productId + ":-:" + productName + ":-:" + projectName
                                    + ":-:" + minPrice + ":-:" + maxPrice + ":-:" + maskedPrice + ":-:" + productType +
                                    ":-:" + displayType + ":-:" + landArea + ":-:" + builtUp + ":-:" + totalUnit + ":-:" + mobileApp +
                                    ":-:" + labelId + ":-:" + url + ":-:" + contact + ":-:" + lat + ":-:" + lng + ":-:" + videoURL +
                                    ":-:" + videoCover + ":-:" + gallery + ":-:" + floorplan + ":-:" + price + ":-:" + locationName+":-:"+currencyId + "").icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.nearby_spsetia_locator));
                    // Any code that splits the title on ":-:" depends on this order of 24 fields;
                    // a field that itself contains ":-:" would shift the fields after it. A null
                    // map throws here, and the empty catch then ends all marker placement.
                    map.addMarker(options);
                    // The map holds one marker click listener, so setting it on each pass just
                    // replaces the same kind of listener.
                    map.setOnMarkerClickListener(new MarkerClickListener(this));
                    Log.v("INFO", "jsobject = " + i);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Size of bitmaps; setIndexToLast builds on it.
     */
    public int getBitmapCount() {
        return bitmaps.size();
    }

    public void resetIndex() {
        index = 0;
    }

    public void setIndexToLast() {
        // With an empty bitmaps vector this sets index to -1.
        index = getBitmapCount() - 1;
    }

    public void nextIndex() {
        // No upper bound check; getCurrentBitmap wraps an index past the end back to 0.
        index++;
    }

    public int getIndex() {
        return index;
    }

    public void previousIndex() {
        // No lower bound check; a negative index is not corrected by getCurrentBitmap.
        index--;
    }

    /**
     * An index at or past the end wraps to 0, e.g. size 5 and index 5 give the first bitmap. An
     * empty vector or a negative index makes elementAt throw ArrayIndexOutOfBoundsException.
     */
    public Bitmap getCurrentBitmap() {
        if (index >= bitmaps.size()) {
            index = 0;
        }
        return bitmaps.elementAt(index);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The map lives in the child fragment manager, so it is found in this fragment's own
        // layout under R.id.map.
        FragmentManager fragmentManager = getChildFragmentManager();
        mapFragment = (com.google.android.gms.maps.SupportMapFragment) fragmentManager
                .findFragmentById(R.id.map);
        Log.v("INFO", "created 1");
        try {

            if (mapFragment == null) {
                Log.v("INFO", "created 2");
                mapFragment = com.google.android.gms.maps.SupportMapFragment.newInstance();
                // commit is only scheduled, so the new fragment may not have its map yet; getMap
                // on the next line may then return null.
                fragmentManager.beginTransaction().replace(R.id.map, mapFragment).commit();
            }
            // Stores into the static map; any exception here is swallowed and leaves map as it
            // was.
            map = mapFragment.getMap();
        } catch (Exception ex) {
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root attributes are not applied against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_property, null);

        try {
            // Initialising Maps first lets the CameraUpdateFactory and BitmapDescriptorFactory
            // calls used later work.
            com.google.android.gms.maps.MapsInitializer.initialize(getActivity());
        } catch (Exception ex) {
            Log.v("INFO", "Could not initialize google play", ex);
        }

        // When the fragment was given arguments, the same bundle is tagged with type "property"
        // and forwarded to NearbyActivity. The view is still returned.
        Bundle args = getArguments();
        if (null != args) {
            args.putString("type", "property");
            // Each key is written back with its own value, so only the type entry changes. A key
            // that was absent is written back with a null value.
            args.putString("id", args.getString("id"));
            args.putString("productname", args.getString("productname"));
            args.putString("projectname", args.getString("projectname"));
            args.putString("distance", args.getString("distance"));
            args.putString("minprice", args.getString("minprice"));
            args.putString("maxprice", args.getString("maxprice"));
            args.putString("price", args.getString("price"));
            args.putString("maskedPrice", args.getString("maskedPrice"));
            args.putString("productTypeName", args.getString("productTypeName"));
            args.putString("displayProductType", args.getString("displayProductType"));
            args.putString("landAreaSize", args.getString("landAreaSize"));
            args.putString("builtUp", args.getString("builtUp"));
            args.putString("totalUnit", args.getString("totalUnit"));
            args.putString("feature_MobileApp", args.getString("feature_MobileApp"));
            args.putString("featuredProductLabelId", args.getString("featuredProductLabelId"));
            args.putString("imageurl", args.getString("imageurl"));
            args.putString("contactNo", args.getString("contactNo"));
            args.putString("latitude", args.getString("latitude"));
            args.putString("longitude", args.getString("longitude"));
            args.putString("videoLink", args.getString("videoLink"));
            args.putString("videoCoverImage", args.getString("videoCoverImage"));
            args.putString("productGalleryBo", args.getString("productGalleryBo"));
            args.putString("productFloorPlanBo", args.getString("productFloorPlanBo"));
            args.putString("ProjectLocationName", args.getString("ProjectLocationName"));
            // The arguments stay on the fragment, so this launch happens each time the view is
            // created again.
            Intent i = new Intent(getActivity(), NearbyActivity.class);
            i.putExtras(args);
            startActivity(i);
        }
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.v("INFO", "created 3");
        // Fetched again because the map may not have been ready in onActivityCreated; mapFragment
        // must already be set there, or this line throws.
        map = mapFragment.getMap();
        // A pending search request takes priority; its flag is cleared so the search opens once.
        if (com.galvitia.spsetia.MyActivity.openSearchOnResume) {
            com.galvitia.spsetia.MyActivity.searchView.performClick();
            com.galvitia.spsetia.MyActivity.openSearchOnResume = false;
        } else {
            // When the calculator tab is current, its view is clicked instead of loading listings.
            if (com.galvitia.spsetia.MyActivity.currentTag.equals(com.galvitia.spsetia.MyActivity.calculatorTag)) {
                com.galvitia.spsetia.MyActivity.calculatorView.performClick();
            } else {
                // Full setup until a location fix has cleared firstLoad; afterwards only the
                // existing adapter is attached to the list again.
                if (firstLoad) {
                    setupViews();
                } else {
                    ((ListView) rootView.findViewById(R.id.listview))
                            .setAdapter(adapter);
                }
            }
        }
    }
}
