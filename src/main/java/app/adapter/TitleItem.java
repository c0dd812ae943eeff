/*
 * Orders items by title. If this item's own title is null, the comparison throws
 * IllegalArgumentException, and an argument that is not a TitleItem throws ClassCastException.
 */
package app.adapter;

public class TitleItem implements Comparable {

	private String title;

	public int compareTitle(TitleItem item) {
		if (this.title != null)
			return title.compareTo(item.getTitle());
		else
			throw new IllegalArgumentException();
	}

	public String getTitle() {
		return title;
	}

	@Override
	public int compareTo(Object another) {
		return compareTitle((TitleItem) another);
	}
}
