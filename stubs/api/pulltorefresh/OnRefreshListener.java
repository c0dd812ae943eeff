// Stand-in for the pull-to-refresh library's refresh listener; a(...) is the refresh.
package api.pulltorefresh;

import android.view.View;

public interface OnRefreshListener<T extends View> {

    void a(PullToRefreshBase<T> view);
}
