/*
 * Holder tying a NearbyActivity to a title, subtitle and image URL; the constructor overwrites the
 * empty-string defaults, so null arguments stay null.
 */
package com.galvitia.spsetia;

class ProjectItem {
    final NearbyActivity activity;
    String title="";
    String subtitle="";
    String imageUrl="";

    public ProjectItem(NearbyActivity activity, String title, String subtitle,String imageUrl)
    {
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
    }
}
