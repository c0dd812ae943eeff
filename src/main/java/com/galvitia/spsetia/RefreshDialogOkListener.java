package com.galvitia.spsetia;

import android.content.DialogInterface;

import api.pulltorefresh.PullToRefreshListView;

import com.galvitia.sp_setia.R;

/**
 * OK button of the offline alert. It dismisses the alert and calls onRefreshComplete() on listview_sec, as
 * NewsRefreshRunnable does after a fetch.
 */
class RefreshDialogOkListener implements  DialogInterface.OnClickListener
{
    final RefreshListener owner;
    RefreshDialogOkListener(RefreshListener refreshListener)
    {
        this.owner = refreshListener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        ((PullToRefreshListView) owner.owner.rootView.findViewById(R.id.listview_sec)).onRefreshComplete();
    }
}
