/*
 * Adds no fields or behaviour to NewsItem: the constructor passes all eight arguments to it
 * unchanged and in the same order.
 */
package com.galvitia.spsetia;

/**
 * One What's Happening entry; the same fields as a news entry.
 */
class WhatsHappeningItem extends NewsItem {

	public WhatsHappeningItem(Object owner, String id, String title, String imageUrl, String startDate,
			String endDate, String description, String thumbnailUrl) {
		super(owner, id, title, imageUrl, startDate, endDate, description, thumbnailUrl);
	}
}
