/*
 * Click handler that opens the activity-wide touch-image overlay on InfoFragment's full-size
 * thumbnail; the Back listeners close it again.
 */
package com.galvitia.spsetia;

import android.view.View;

class ImageOverlayOpener implements View.OnClickListener
{
    final InfoFragment fragment;
    ImageOverlayOpener(InfoFragment infoFragment)
    {
        this.fragment = infoFragment;
    }

    @Override
    public void onClick(View v)
    {
        MyActivity.touchImageLayout.setVisibility(View.VISIBLE);
        MyActivity.touchImageView.setImageBitmap(fragment.thumbnail);
    }
}
