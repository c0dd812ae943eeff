// Stand-in for socialauth-android's SocialAuthError.
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception {
}
