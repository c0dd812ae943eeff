/*
 * Key listener for the awards screen that turns the back key into closing that screen's overlays
 * one at a time. It reads the fragment's progressDialog and the static touch-image overlay and
 * home view held on MyActivity.
 */
package com.galvitia.spsetia;

import android.view.KeyEvent;
import android.view.View;

class AwardsBackKeyListener implements View.OnKeyListener
{
    final AwardsFragment owner;

    AwardsBackKeyListener(AwardsFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Back closes the topmost item first: the progress dialog, then the full-screen image,
        // otherwise it goes home.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {

                // The null check lets back work before any progress dialog has been created.
                if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                    owner.progressDialog.dismiss();
                } else if (MyActivity.touchImageLayout.getVisibility() == View.VISIBLE) {
                    MyActivity.touchImageLayout.setVisibility(View.GONE);
                    // Clearing the bitmap drops the view's reference to the image when the overlay
                    // closes, so the next open does not show the old picture.
                    MyActivity.touchImageView.setImageBitmap(null);
                } else {
                    // Going home is a simulated click on the shared home view, so that view's own
                    // listener decides what home does.
                    MyActivity.homeView.performClick();
                }
            }
            // Only a back ACTION_DOWN is consumed. Other keys and actions fall through.
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        return false;
    }
}
