// Stand-in for the pull-to-refresh library's refresh listener.
package api.pulltorefresh;

import android.view.View;

public interface OnRefreshListener<T extends View> {

    void onRefresh(PullToRefreshBase<T> view);
}
