/*
 * Holder for one menu row; title and icon are fixed once it is built, while the badge count can
 * change, is kept as text and starts at "0", so a new entry shows no badge.
 */
package app.drawer;

/**
 * One row of the side menu: title, icon and the unread count shown beside it ("0" or "" shows none).
 */
public class MenuEntry {

	private String title;
	private int iconResId;
	private String badgeCount = "0";

	public MenuEntry(String title, int iconResId) {
		this.title = title;
		this.iconResId = iconResId;
	}

	public String getTitle() {
		return title;
	}

	public int getIconResId() {
		return iconResId;
	}

	public String getBadgeCount() {
		return badgeCount;
	}

	public void setBadgeCount(String badgeCount) {
		this.badgeCount = badgeCount;
	}
}
