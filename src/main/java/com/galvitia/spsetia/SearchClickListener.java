/*
 * Handles clicks on the img_search view by calling performClick on the static
 * MyActivity.searchView.
 */
package com.galvitia.spsetia;

import android.view.View;

class SearchClickListener implements View.OnClickListener
{
    final AwardsFragment owner;

    SearchClickListener(AwardsFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    @Override
    public void onClick(View v)
    {
        MyActivity.searchView.performClick();
    }
}
