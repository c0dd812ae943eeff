/*
 * Dismisses the "Removed from My Favourite" dialog. When MyActivity's current tag equals its
 * favourite tag, it also finishes the product screen behind the dialog.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class FavouriteRemovedDialogListener implements DialogInterface.OnClickListener {

    final FavouriteClickListener owner;

    FavouriteRemovedDialogListener(final FavouriteClickListener clickListener) {
        this.owner = clickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (MyActivity.currentTag.equals(MyActivity.favouriteTag)) {
            this.owner.activity.finish();
        }
    }
}
