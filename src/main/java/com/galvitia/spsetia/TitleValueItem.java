/*
 * A name and value pair tied to a SearchFragment; the empty-string defaults are overwritten
 * immediately.
 */
package com.galvitia.spsetia;

class TitleValueItem {
	final SearchFragment fragment;
	String name;
		String value;

		public TitleValueItem(SearchFragment fragment, String name, String value) {
			super();
			this.fragment = fragment;
			this.name = "";
			this.value = "";
			this.name = name;
			this.value = value;
		}
}
