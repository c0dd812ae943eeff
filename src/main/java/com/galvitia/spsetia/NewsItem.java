/*
 * Plain holder that is filled once by the constructor. Nothing checks the arguments, so null or
 * empty strings are stored unchanged.
 */
package com.galvitia.spsetia;

/**
 * One news entry. The dates come already formatted for display; date, dateDisplay and startDate
 * are the start date under the names the list and the detail page read. The owner argument of the
 * callers is not kept.
 */
class NewsItem {
	/**
	 * NewsListAdapter calls equals on imageUrl, so it must not be null when that adapter shows the
	 * item.
	 */
	String id, title, imageUrl, startDate, endDate, description, thumbnailUrl;
	String date, dateDisplay;

	public NewsItem(Object owner, String id, String title, String imageUrl, String startDate, String endDate,
			String description, String thumbnailUrl) {
		this.id = id;
		this.title = title;
		this.imageUrl = imageUrl;
		this.startDate = startDate;
		this.endDate = endDate;
		this.description = description;
		this.thumbnailUrl = thumbnailUrl;

		this.date = startDate;
		this.dateDisplay = startDate;
	}
}
