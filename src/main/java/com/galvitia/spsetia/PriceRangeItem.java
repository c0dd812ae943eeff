/*
 * Data holder whose constructor copies its five arguments and derives the two alias fields from
 * them. Nothing here changes them afterwards.
 */
package com.galvitia.spsetia;

/**
 * One price range of the search filter. The "All" row has "All" as its minPrice and every other
 * field empty. name and displayName are minPrice and label under the names PriceRangeAdapter reads.
 */
class PriceRangeItem {
	String minPrice, maxPrice, currency, label, value;
	String name, displayName;

	public PriceRangeItem(String minPrice, String maxPrice, String currency, String label, String value) {
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
		this.currency = currency;
		this.label = label;
		this.value = value;

		this.name = minPrice;
		this.displayName = label;
	}
}
