/*
 * Click handler for the news screen's search button. It keeps no state of its own and needs
 * MyActivity.searchView to be set before any click arrives.
 */
package com.galvitia.spsetia;

import android.view.View;

    /**
     * Forwards the click to the shared search view, as if that view had been tapped.
     */
    class NewsSearchClickListener implements View.OnClickListener {
        final  NewsFragment fragment;

        NewsSearchClickListener(NewsFragment fragment)
        {
            this.fragment = fragment;
        }

        public void onClick(View v)
        {
            MyActivity.searchView.performClick();
        }
    }
