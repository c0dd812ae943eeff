package com.galvitia.spsetia;

import api.pulltorefresh.PullToRefreshListView;

import com.galvitia.sp_setia.R;

/**
 * UI-thread step after a successful fetch. It clicks newsCountView, reloads the list from
 * t_news_event and calls onRefreshComplete() on the list.
 */
class NewsRefreshRunnable implements Runnable
{

    final NewsFetchTask task;

    NewsRefreshRunnable(NewsFetchTask newsFetchTask)
    {
        this.task = newsFetchTask;
    }


    @Override
    public void run()
    {
        MyActivity.newsCountView.performClick();
        task.owner.loadNewsList();
        ((PullToRefreshListView) task.owner.rootView.findViewById(R.id.listview_sec)).onRefreshComplete();
    }
}
