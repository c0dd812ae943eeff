// Stand-in for Google Play services' MapsInitializer.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public static void initialize(Context context) {
        // Nothing to set up: the stand-in's factories work without it.
    }
}
