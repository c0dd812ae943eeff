/*
 * Click handler that calls toggleMenu on the static MyActivity.mainLayout, so the menu state lives
 * in that shared layout and not in this listener.
 */
package com.galvitia.spsetia;

import android.view.View;

/**
 * Opens or closes the menu through MyActivity.mainLayout; the fragment reference is unused.
 */
class NewsMenuClickListener implements View.OnClickListener
{
    final NewsFragment owner;
    NewsMenuClickListener(NewsFragment newsFragment)
    {
        this.owner = newsFragment;
    }


    @Override
    public void onClick(View v)
    {
        MyActivity.mainLayout.toggleMenu();
    }
}
