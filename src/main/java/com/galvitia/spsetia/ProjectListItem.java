/*
 * Row for ProjectListAdapter: a title, a type ("header" picks the header layout) and a value the
 * adapter never reads.
 */
package com.galvitia.spsetia;

class ProjectListItem {
	final SearchFragment fragment;
	String title;
		String type;
		String value;

		public ProjectListItem(SearchFragment fragment, String title, String type, String value) {
			this.fragment = fragment;
			this.title = "";
			this.type = "";
			this.value = "";

			this.title = title;
			this.type = type;
			this.value = value;
		}
}
