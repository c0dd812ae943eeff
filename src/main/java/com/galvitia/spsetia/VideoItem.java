/*
 * One video list entry: its title, its thumbnail URL, and either a video id in videoLink or a page
 * address in webUrl, with the other left empty.
 */
package com.galvitia.spsetia;

class VideoItem {
	String title = "";
	String videoLink = "";
	String thumbnailUrl = "";
	String webUrl = "";
	
	final VideoFragment fragment;
	
	public VideoItem(VideoFragment parent, String title, String videoLink, String thumbnailUrl, String webUrl) {
		this.fragment = parent;
		
		this.title = title;
		this.videoLink = videoLink;
		this.thumbnailUrl = thumbnailUrl;
		this.webUrl = webUrl;
	}
}
