package com.galvitia.spsetia;

import android.view.View;

    class NewsDetailImageClickListener implements View.OnClickListener {
        final  NewsFragment fragment;

        NewsDetailImageClickListener(NewsFragment paramNewsFragment1)
        {
            this.fragment = paramNewsFragment1;
        }

        /**
         * Shows the zoom layout with the full-size detail bitmap. If none has been decoded yet,
         * the view is given null.
         */
        public void onClick(View paramView)
        {
            MyActivity.touchImageLayout.setVisibility(View.VISIBLE);
            MyActivity.touchImageView.setImageBitmap(fragment.detailBitmap);
        }
    }
