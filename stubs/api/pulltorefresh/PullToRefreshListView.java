// Stand-in for the pull-to-refresh library's PullToRefreshListView: a ListView whose downward pull at the top fires the refresh listener.
package api.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class PullToRefreshListView extends ListView implements PullToRefreshBase<ListView> {

    private OnRefreshListener<ListView> onRefreshListener;
    /** Where a pull started, or -1 when the touch did not start at the top of the list. */
    private float pullStartY = -1;
    private boolean refreshing;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener<ListView> listener) {
        onRefreshListener = listener;
    }

    public ListView getRefreshableView() {
        // In this stub this returns the list itself, unlike the library, where the pull-to-refresh
        // view is a layout wrapping a separate ListView that this method returns.
        return this;
    }

    /** Ends the refresh, so the next pull fires the listener again. */
    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean atTop = getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
                pullStartY = atTop ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A pull of 60dp or more starts one refresh, which lasts until onRefreshComplete().
                float pullDistance = 60 * getResources().getDisplayMetrics().density;
                if (pullStartY >= 0 && event.getY() - pullStartY >= pullDistance
                        && !refreshing && onRefreshListener != null) {
                    refreshing = true;
                    pullStartY = -1;
                    onRefreshListener.onRefresh(this);
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
