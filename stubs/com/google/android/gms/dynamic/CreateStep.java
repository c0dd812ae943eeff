// Stand-in for Google Play services' onCreate step queued by DeferredLifecycleHelper.
package com.google.android.gms.dynamic;

import android.os.Bundle;

final class CreateStep implements LifecycleStep {

    private final Bundle savedInstanceState;

    CreateStep(DeferredLifecycleHelper<?> owner, Bundle savedInstanceState)
    {
        this.savedInstanceState = savedInstanceState;
    }

    public int getState()
    {
        return 1;
    }

    public void run(LifecycleDelegate delegate)
    {
        delegate.onCreate(savedInstanceState);
    }
}
