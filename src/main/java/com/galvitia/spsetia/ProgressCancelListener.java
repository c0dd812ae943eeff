/*
 * Dismisses the loading dialog when the user cancels it, which ProgressShower allows by creating
 * it cancelable.
 */
package com.galvitia.spsetia;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener
{
    final ProgressShower owner;

    ProgressCancelListener(ProgressShower shower) {
        this.owner = shower;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        dialog.dismiss();
    }
}
