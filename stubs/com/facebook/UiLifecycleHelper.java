// Stand-in for the Facebook SDK's UiLifecycleHelper: records the share dialog calls; no Facebook app hands anything back here.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

    private FacebookDialog.PendingCall pendingCall;

    /** No session exists here, so the session callback is never called and may be null. */
    public UiLifecycleHelper(Activity activity, Object sessionCallback) {
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
        this.pendingCall = pendingCall;
    }

    /** The last share dialog call tracked, or null. */
    public FacebookDialog.PendingCall getPendingCall() {
        return pendingCall;
    }

    // Without a Facebook app or session, the activity's lifecycle has nothing to forward to.

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
