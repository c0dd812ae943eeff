// Stand-in for the pull-to-refresh library's base view (renamed g in this code).
package api.pulltorefresh;

import android.view.View;

public interface g<T extends View> {
}
