package utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.UUID;

import api.LocationHelper;

/**
 * Application subclass holding the app's static URLs, path segments, ids and preference file
 * names, together with small helpers. Each setter and getter pair stores one string, under key
 * "data" or "versionId", in its own SharedPreferences file named by a static field. A getter
 * therefore returns its default ("", "0" or "yes") until the matching setter has committed.
 * getImei builds a device id from telephony or a generated UUID, and onCreate appends the
 * installed version name to the static versionName.
 */
public class Globarvar extends Application {

    /**
     * Public static, mutable fields shared by every caller in the process. versionName starts
     * empty and is filled in by onCreate.
     */
    public static String  baseUrl = "http://cms.example/app/public/rq/",
                          protocolUrl = "http://cms.example/protocol/APP4",
                          bannersPath = "banners",
                          whatHappeningPath = "whathappening",
                          upcomingEventPath = "upcomingevent",
                          compInfoPath = "compinfo",
                          propertyPath = "property",
                          searchInfoPath = "searchinfo",
                          feedbackPath = "feedback",
                          subscribePath = "subscribe",
                          idOne = "1413352014",
                          idTwo = "1413442405",
                          idThree = "1415350819",
                          idFour = "1413359565",
                          idFive = "1414058160",
                          idSix = "1415539264",
                          idSeven = "1413442456",
                          idEight = "1415601877",
                          idNine = "1415338870",
                          appVersion = "4.1",
                          defaultDate = "0000-00-00%252000:00:00",
                          versionName = "",
                          prefsName = "uem",
                          deviceIdPrefix = "AND:",
                          versionPrefsName = "versionId",
                          separator = ":-:",
                          blankText = "",
                          shareMessage = "To know more download our app at ",
                          shareUrl = "http://get.example/app";

    /**
     * These values are SharedPreferences file names, so changing one strands data already saved
     * under the old name. enquiryEmailPrefs and enquiryEmailAltPrefs hold the same text and
     * therefore name the same file.
     */
    public static String  enquiryNamePrefs = "enquiry_name",
                          enquiryContactPrefs = "enquiry_contact",
                          enquiryEmailPrefs = "enquiry_email",
                          tutorialSearchPrefs = "tutoriol_search",
                          tutorialHomePrefs = "tutoriol_home",
                          tutorialNearbyPrefs = "tutoriol_nearby",
                          enquirySalutionPrefs = "enquiry_salution",
                          enquiryFirstNamePrefs = "enquiry_firstname",
                          enquiryLastNamePrefs = "enquiry_lastname",
                          enquiryMobilePrefs = "enquiry_mobile",
                          enquiryEmailAltPrefs = "enquiry_email",
                          whatsHappeningNotifPrefs = "notification_whatshappening",
                          newsNotifPrefs = "notification_news";


    /**
     * commit writes synchronously, so getOrCreateImei sees the new value straight away.
     */
    private void saveImei(String imei){

        SharedPreferences prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Editor prefsEditor = prefs.edit();
        prefsEditor.putString("IMEI", imei);
        prefsEditor.commit();
    }

    /**
     * A stored value that is missing, empty or the literal text "null" is replaced by a random
     * UUID. That UUID is persisted so later calls return the same id. The result always carries
     * the "AND:" prefix.
     */
    private String getOrCreateImei(){

        String deviceId = getSharedPreferences(prefsName, MODE_PRIVATE).getString("IMEI", "");

        if(deviceId == null || deviceId.equals("") || deviceId.equals("null")){

            UUID uid = UUID.randomUUID();
            deviceId = uid.toString();
            saveImei(deviceId);
        }

        return deviceIdPrefix + deviceId;
    }

    /**
     * Prefers the telephony device id and otherwise falls back to the id stored in the
     * preferences, so the result always starts with deviceIdPrefix.
     */
    public String getImei () {

        String deviceId = "";

        try {

            // Any exception from the service lookup or getDeviceId goes to the catch below.
            TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String uid = tManager.getDeviceId();

            // The telephony service can return null, an empty value or a run of zeros;
            // in that case fall back to a generated id kept in the preferences.
            uid = deviceIdPrefix + uid;

            // Because the prefix is added first, uid is never null here. A null device id appears
            // as "AND:null" and is caught by the "null" test. length <= 6 means the raw id had at
            // most two characters.
            if((uid == null || uid.equals("") || (uid.indexOf("null") > -1) || uid.length() <= 6 || (uid.indexOf("0000000") > -1) )) {
                uid = getOrCreateImei();
            }
            deviceId = uid;
        } catch (Exception e) {

            /*
             * No usable telephony service: fall back to a generated id
             * kept in the preferences.
             */
            deviceId = getOrCreateImei();
            e.printStackTrace();
        }

        return deviceId;
    }

    /**
     * Kept in a separate file from the other values; getVersionId reads it back with default "0".
     */
    public void setVersionId (String versionId) {

        SharedPreferences versionPrefs = getSharedPreferences(versionPrefsName, MODE_PRIVATE);

        Editor versionPrefsEditor = versionPrefs.edit();
        versionPrefsEditor.putString("versionId", versionId);
        versionPrefsEditor.commit();
    }

    public void setTutorialSearchData (String data) {

        SharedPreferences tutorialPrefs = getSharedPreferences(tutorialSearchPrefs, MODE_PRIVATE);

        Editor tutorialPrefsEditor = tutorialPrefs.edit();
        tutorialPrefsEditor.putString("data", data);
        tutorialPrefsEditor.commit();
    }

    /**
     * Only Wi-Fi and mobile networks are checked, and each must be both available and connected. A
     * null NetworkInfo, for a device without that network type, counts as not connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (wifi != null && wifi.isAvailable() && wifi.isConnected())
            return true;


        else if (mobile != null && mobile.isAvailable() && mobile.isConnected())
            return true;
        else
            return false;
    }

    public String getVersionId () {

        // Returns "0" until setVersionId has stored a value.
        return getSharedPreferences(versionPrefsName, MODE_PRIVATE).getString("versionId", "0");
    }

    public void setTutorialHomeData (String data) {

        SharedPreferences tutorialPrefs = getSharedPreferences(tutorialHomePrefs, MODE_PRIVATE);

        Editor tutorialPrefsEditor = tutorialPrefs.edit();
        tutorialPrefsEditor.putString("data", data);
        tutorialPrefsEditor.commit();
    }

    public String getTutorialSearchData () {

        // Returns "" until setTutorialSearchData has stored a value.
        return getSharedPreferences(tutorialSearchPrefs, MODE_PRIVATE).getString("data", "");
    }

    public void setTutorialNearbyData (String data) {

        SharedPreferences tutorialPrefs = getSharedPreferences(tutorialNearbyPrefs, MODE_PRIVATE);

        Editor tutorialPrefsEditor = tutorialPrefs.edit();
        tutorialPrefsEditor.putString("data", data);
        tutorialPrefsEditor.commit();
    }

    public String getTutorialHomeData () {

        return getSharedPreferences(tutorialHomePrefs, MODE_PRIVATE).getString("data", "");
    }

    public void setEnquiryNameData (String data) {

        // Every enquiry and tutorial setter follows this pattern: open the file named by the
        // field, put under "data", then commit.
        SharedPreferences enquiryPrefs = getSharedPreferences(enquiryNamePrefs, MODE_PRIVATE);

        Editor enquiryPrefsEditor = enquiryPrefs.edit();
        enquiryPrefsEditor.putString("data", data);
        enquiryPrefsEditor.commit();
    }

    public String getTutorialNearbyData () {

        return getSharedPreferences(tutorialNearbyPrefs, MODE_PRIVATE).getString("data", "");
    }

    public void setEnquiryContactData (String data) {

        SharedPreferences enquiryPrefs = getSharedPreferences(enquiryContactPrefs, MODE_PRIVATE);

        Editor enquiryPrefsEditor = enquiryPrefs.edit();
        enquiryPrefsEditor.putString("data", data);
        enquiryPrefsEditor.commit();
    }

    public String getEnquiryNameData () {

        return getSharedPreferences(enquiryNamePrefs, MODE_PRIVATE).getString("data", "");
    }

    public void setEnquiryEmailData (String data) {

        SharedPreferences enquiryPrefs = getSharedPreferences(enquiryEmailPrefs, MODE_PRIVATE);

        Editor enquiryPrefsEditor = enquiryPrefs.edit();
        enquiryPrefsEditor.putString("data", data);
        enquiryPrefsEditor.commit();
    }

    public String getEnquiryContactData () {

        return getSharedPreferences(enquiryContactPrefs, MODE_PRIVATE).getString("data", "");
    }

    public void setWhatsHappeningNotifData (String data) {

        // The local variable shares the static field's name, so the field has to be qualified with
        // the class name.
        SharedPreferences whatsHappeningNotifPrefs = getSharedPreferences(Globarvar.whatsHappeningNotifPrefs, MODE_PRIVATE);

        Editor whatsHappeningNotifPrefsEditor = whatsHappeningNotifPrefs.edit();
        whatsHappeningNotifPrefsEditor.putString("data", data);
        whatsHappeningNotifPrefsEditor.commit();
    }

    public String getEnquiryEmailData () {

        return getSharedPreferences(enquiryEmailPrefs, MODE_PRIVATE).getString("data", "");
    }

    public void setNewsNotifData (String data) {

        // Qualified for the same reason: the local name hides the static field.
        SharedPreferences newsNotifPrefs = getSharedPreferences(Globarvar.newsNotifPrefs, MODE_PRIVATE);

        Editor newsNotifPrefsEditor = newsNotifPrefs.edit();
        newsNotifPrefsEditor.putString("data", data);
        newsNotifPrefsEditor.commit();
    }

    public String getWhatsHappeningNotifData () {

        // The "yes" default treats the notification as on until another value is saved.
        return getSharedPreferences(whatsHappeningNotifPrefs, MODE_PRIVATE).getString("data", "yes");
    }

    public String getNewsNotifData () {

        // Also defaults to "yes" when nothing has been saved.
        return getSharedPreferences(newsNotifPrefs, MODE_PRIVATE).getString("data", "yes");
    }

    // The names below are used by the callers for the accessors above.

    public void setWhatsHappeningNotification (String data) {

        setWhatsHappeningNotifData(data);
    }

    public String getWhatsHappeningNotification () {

        return getWhatsHappeningNotifData();
    }

    public void setNewsNotification (String data) {

        setNewsNotifData(data);
    }

    public String getNewsNotification () {

        return getNewsNotifData();
    }

    /**
     * getUserName, getUserContact and getUserEmail read the enquiry name, contact and email files.
     */
    public String getUserName () {

        return getEnquiryNameData();
    }

    public String getUserContact () {

        return getEnquiryContactData();
    }

    public String getUserEmail () {

        return getEnquiryEmailData();
    }

    // PropertyFragment's tutorial
    public String getTutorialState () {

        // Reads the nearby-tutorial file.
        return getTutorialNearbyData();
    }

    // SearchFragment's tutorial
    public String getTutorialStatus () {

        // Reads the search-tutorial file.
        return getTutorialSearchData();
    }

    /**
     * isOnline, isConnected and isBackgroundLoadNeeded all give the same answer as
     * isNetworkAvailable.
     */
    public boolean isOnline () {

        return isNetworkAvailable();
    }

    public boolean isConnected () {

        return isNetworkAvailable();
    }

    // The property list is refreshed from the server whenever the network is up.
    public boolean isBackgroundLoadNeeded () {

        return isNetworkAvailable();
    }

    public boolean isLocationEnabled () {

        // Builds a new LocationHelper on this application for every call and returns its answer.
        return new LocationHelper(this).canGetLocation();
    }

    // Resets the splash counter, as setVersionId("0") does.
    public void setStatus (String versionId) {

        // Forwards any string unchanged to setVersionId.
        setVersionId(versionId);
    }

    /**
     * Runs once when the application process starts, before other components are created.
     */
    @Override
    public void onCreate () {

        super.onCreate();

        PackageInfo packageInfo = null;

        try {

            // Flags 0 ask only for basic package data, which includes versionName.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        // versionName starts empty, so after startup it holds the installed version name.
        Globarvar.versionName = Globarvar.versionName + packageInfo.versionName;
    }
}
