/*
 * Posted by AwardLoader to the UI thread; shows an indeterminate, cancelable loading dialog and
 * stores it in the fragment so AwardsDisplayer can dismiss it.
 */
package com.galvitia.spsetia;

import android.app.ProgressDialog;

class ProgressShower implements Runnable
{
    final AwardLoader owner;

    ProgressShower(AwardLoader loader) {
        this.owner = loader;
    }

    @Override
    public void run() {
        owner.owner.progressDialog = ProgressDialog.show(owner.owner.getActivity(), "", "Loading. Please wait...", true, true, new ProgressCancelListener(this));
    }
}
