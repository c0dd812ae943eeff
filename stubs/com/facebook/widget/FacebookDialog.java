// Stand-in for the Facebook SDK's FacebookDialog: the share is kept in its PendingCall, as no Facebook app can take it here.
package com.facebook.widget;

import android.app.Activity;
import android.os.Bundle;

public class FacebookDialog {

    private final Bundle share;

    private FacebookDialog(Bundle share) {
        this.share = share;
    }

    public PendingCall present() {
        // No activity starts in this stub, while the SDK's present() launches the Facebook app's
        // share activity before returning the call.
        return new PendingCall(share);
    }

    public static class PendingCall {

        private final Bundle share;

        PendingCall(Bundle share) {
            this.share = share;
        }

        /** What was shared: the strings under "link", "picture", "name" and "description". */
        public Bundle getShare() {
            return share;
        }
    }

    public static class ShareDialogBuilder {

        private final Bundle share = new Bundle();

        public ShareDialogBuilder(Activity activity) {
        }

        public ShareDialogBuilder setLink(String link) {
            share.putString("link", link);
            return this;
        }

        public ShareDialogBuilder setPicture(String picture) {
            share.putString("picture", picture);
            return this;
        }

        public ShareDialogBuilder setName(String name) {
            share.putString("name", name);
            return this;
        }

        public ShareDialogBuilder setDescription(String description) {
            share.putString("description", description);
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog(share);
        }
    }
}
