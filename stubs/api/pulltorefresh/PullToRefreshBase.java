// Stand-in for the pull-to-refresh library's base view.
package api.pulltorefresh;

import android.view.View;

public interface PullToRefreshBase<T extends View> {
}
