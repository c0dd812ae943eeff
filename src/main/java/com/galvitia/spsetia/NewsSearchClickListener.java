package com.galvitia.spsetia;

import android.view.View;

    /**
     * Forwards the click to the shared search view, as if that view had been tapped.
     */
    class NewsSearchClickListener implements View.OnClickListener {
        final  NewsFragment fragment;

        NewsSearchClickListener(NewsFragment paramNewsFragment1)
        {
            this.fragment = paramNewsFragment1;
        }

        public void onClick(View paramView)
        {
            MyActivity.searchView.performClick();
        }
    }
