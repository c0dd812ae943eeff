/*
 * Pull-to-refresh handler for NewsFragment's list. Online, it starts NewsFetchTask through
 * fetchNews, whose completion reloads the list and ends the refresh; offline, it shows an alert
 * instead.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.widget.ListView;

import api.pulltorefresh.PullToRefreshBase;
import api.pulltorefresh.OnRefreshListener;

class RefreshListener implements OnRefreshListener<ListView>
{

    final NewsFragment owner;
    RefreshListener(NewsFragment newsFragment)
    {
        this.owner = newsFragment;
    }


    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {


        // Without network no fetch starts. The alert's OK handler then calls onRefreshComplete() on the list.
        if(MyActivity.globals.isNetworkAvailable()) {
            // fetchNews does no connectivity check of its own, so this caller and onCreateView
            // both test first.
            owner.fetchNews();
        }
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
            builder.setTitle("Alert");
            builder.setMessage("Unable to connect to server. Please ensure network connection is available and try again later.");
            builder.setPositiveButton("Ok", new RefreshDialogOkListener(this));
            builder.show();
        }
    }
}
