// Stand-in for Google Play services' availability check, as the map stand-ins' lifecycle helper calls it.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    /** 0 means available. The map stand-in ships inside the app, so it is always there. */
    public static int isGooglePlayServicesAvailable(Context context)
    {
        return 0;
    }

    /** The text shown in place of the map for a status. */
    public static String getErrorMessage(Context context, int status)
    {
        return status == 0 ? "" : "Map not available (status " + status + ")";
    }

    /** The label of the repair button for a status, or null when there is nothing to repair. */
    public static String getErrorButtonText(Context context, int status)
    {
        return status == 0 ? null : "Settings";
    }
}
