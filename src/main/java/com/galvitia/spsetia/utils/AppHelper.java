/*
 * Each method passes its arguments unchanged: getDistance goes to distance, isValidLocation to
 * isValidCoordinate, and the six byte-returning methods all go to downloadBytes.
 */
package com.galvitia.spsetia.utils;

import utils.GeoHttpUtils;

/**
 * GeoHttpUtils under the other names the callers use.
 */
public class AppHelper extends GeoHttpUtils {

	/**
	 * unit is passed through as it is; distance alone decides what it means.
	 */
	public double getDistance(double lat1, double lon1, double lat2, double lon2, char unit) { return distance(lat1, lon1, lat2, lon2, unit); }

	public boolean isValidLocation(String lat, String lon) { return isValidCoordinate(lat, lon); }

	// Each downloads the URL and answers its bytes, or null when the download fails.
	public byte[] downloadImage(String url) { return downloadBytes(url); }
	public byte[] downloadImageBytes(String url) { return downloadBytes(url); }
	public byte[] fetchImageBytes(String url) { return downloadBytes(url); }
	public byte[] fetchImageData(String url) { return downloadBytes(url); }
	public byte[] getImageBytes(String url) { return downloadBytes(url); }
	public byte[] download(String url) { return downloadBytes(url); }
}
