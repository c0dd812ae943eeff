// Stand-in for Google Play services' onInflate step queued by DeferredLifecycleHelper.
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;

final class InflateStep implements LifecycleStep {

    private final Activity activity;
    private final Bundle attrs;
    private final Bundle savedInstanceState;

    InflateStep(DeferredLifecycleHelper<?> owner, Activity activity, Bundle attrs, Bundle savedInstanceState)
    {
        this.activity = activity;
        this.attrs = attrs;
        this.savedInstanceState = savedInstanceState;
    }

    public int getState()
    {
        return 0;
    }

    public void run(LifecycleDelegate delegate)
    {
        delegate.onInflate(activity, attrs, savedInstanceState);
    }
}
