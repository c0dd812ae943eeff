// Stand-in for Google Play services' GoogleCloudMessaging: registration stays on the device, with no network.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /** The token is derived from the app's package and the sender ids, so it is the same on every call. */
    public String register(String... senderIds) throws IOException {
        StringBuilder senders = new StringBuilder();
        for (String senderId : senderIds) {
            if (senderId != null && senderId.length() > 0) {
                senders.append(',').append(senderId);
            }
        }
        if (senders.length() == 0) {
            throw new IOException("no sender id");
        }
        // Nothing leaves the device here, unlike GCM's register(), which blocks on a server
        // request for the id.
        return UUID.nameUUIDFromBytes((context.getPackageName() + senders).getBytes()).toString();
    }
}
