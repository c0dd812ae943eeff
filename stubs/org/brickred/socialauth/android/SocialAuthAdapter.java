// Stand-in for socialauth-android's SocialAuthAdapter: sign-in and posts stay on the device, with no network.
package org.brickred.socialauth.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SocialAuthAdapter {

    public enum Provider {
        TWITTER
    }

    private final DialogListener dialogListener;
    private final List<String> posts = new ArrayList<String>();
    private String provider;

    public SocialAuthAdapter(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    /** Signs in at once; the dialog listener gets the provider's name under "provider". */
    public void authorize(Context context, Provider provider) {
        this.provider = provider.name().toLowerCase(Locale.ROOT);
        Bundle values = new Bundle();
        values.putString("provider", this.provider);
        dialogListener.onComplete(values);
    }

    /**
     * shareOnAll is ignored here, and the message is only kept on the device.
     */
    public void updateStatus(String message, SocialAuthListener listener, boolean shareOnAll) {
        post(message, listener);
    }

    /**
     * The file name, bitmap and quality are ignored and only the message is kept, where the
     * library uploads the image.
     */
    public void uploadImageAsync(String message, String fileName, Bitmap bitmap, int quality, SocialAuthListener listener) {
        post(message, listener);
    }

    private void post(String message, SocialAuthListener listener) {
        // The post is kept here, which always succeeds: the listener gets the HTTP status 200.
        posts.add(message);
        listener.onExecute(provider, 200);
    }

    /** The texts of the status posts and image uploads so far, oldest first. */
    public List<String> getPosts() {
        return posts;
    }
}
