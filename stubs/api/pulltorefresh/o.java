// Stand-in for the pull-to-refresh library's refresh listener (renamed o in this code); a(...) is the refresh.
package api.pulltorefresh;

import android.view.View;

public interface o<T extends View> {

    void a(PullToRefreshBase<T> view);
}
