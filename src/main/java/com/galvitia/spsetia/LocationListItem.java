/*
 * One location-list row: a title, a type ("header" or "item" in the callers shown) and a project
 * id, which is empty for headers and "All".
 */
package com.galvitia.spsetia;

class LocationListItem {
	final SearchFragment fragment;
	
		String title;
		String type;
		String projectId;

		public LocationListItem(SearchFragment fragment, String title, String type,
				String projectId) {
			this.fragment = fragment;
			this.title = "";
			this.type = "";
			this.projectId = "";

			this.title = title;
			this.type = type;
			this.projectId = projectId;
		}
}
