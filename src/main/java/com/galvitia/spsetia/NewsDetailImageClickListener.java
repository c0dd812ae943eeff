/*
 * Opens MyActivity's shared zoom view for a news item. detailBitmap is read at click time, so a
 * bitmap set after this listener was attached is still shown.
 */
package com.galvitia.spsetia;

import android.view.View;

    class NewsDetailImageClickListener implements View.OnClickListener {
        final  NewsFragment fragment;

        NewsDetailImageClickListener(NewsFragment fragment)
        {
            this.fragment = fragment;
        }

        /**
         * Shows the zoom layout with the full-size detail bitmap. If none has been decoded yet,
         * the view is given null.
         */
        public void onClick(View v)
        {
            MyActivity.touchImageLayout.setVisibility(View.VISIBLE);
            MyActivity.touchImageView.setImageBitmap(fragment.detailBitmap);
        }
    }
