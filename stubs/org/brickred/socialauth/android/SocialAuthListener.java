// Stand-in for socialauth-android's SocialAuthListener: told how a post ended.
package org.brickred.socialauth.android;

public interface SocialAuthListener {

    void onExecute(String provider, Object result);

    void onError(SocialAuthError error);
}
