/*
 * Static text helpers. Splitting is passed to GeoHttpUtils.splitString, and the two number helpers
 * strip or add comma separators.
 */
package utils;

import java.text.DecimalFormat;

/**
 * Number text helpers for the calculator.
 */
public class Helper {

	public static String[] splitString(String row, String splitValue) {
		return GeoHttpUtils.splitString(row, splitValue);
	}

	/**
	 * Drops the thousands separators, so "1,250,000.50" becomes "1250000.50".
	 */
	public static String removeCommas(String text) {
		return text.replace(",", "");
	}

	/**
	 * The whole amount with thousands separators, so 1250000 becomes "1,250,000".
	 */
	public static String formatThousands(double amount) {
		// The pattern has no decimals, so the fraction is rounded with DecimalFormat's half-even
		// default: 1250000.5 gives "1,250,000".
		return new DecimalFormat("##,###,###,###").format(amount);
	}
}
