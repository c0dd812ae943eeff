// Stand-in for Google Play services' onCreate step queued by b_2.
package com.google.android.gms.lifecycle;

import android.os.Bundle;

final class e implements LifecycleStep {

    private final Bundle savedInstanceState;

    e(b_2<?> owner, Bundle savedInstanceState)
    {
        this.savedInstanceState = savedInstanceState;
    }

    public int a()
    {
        return 1;
    }

    public void a(LifecycleDelegate delegate)
    {
        delegate.a(savedInstanceState);
    }
}
