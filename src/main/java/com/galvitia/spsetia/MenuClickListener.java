/*
 * Handles clicks on the img_menu view by calling toggleMenu on the static MyActivity.mainLayout.
 */
package com.galvitia.spsetia;

import android.view.View;

class MenuClickListener implements View.OnClickListener
{
    final AwardsFragment owner;

    MenuClickListener(AwardsFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    @Override
    public void onClick(View v)
    {
        MyActivity.mainLayout.toggleMenu();
    }
}
