/*
 * Dismisses the "Added to My Favourite" info dialog that FavouriteClickListener shows, once OK is
 * pressed; nothing else changes.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class FavouriteAddedDialogListener implements DialogInterface.OnClickListener {

    final FavouriteClickListener owner;

    FavouriteAddedDialogListener(final FavouriteClickListener clickListener) {
        this.owner = clickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
