// Stand-in for Google Play services' onResume step queued by DeferredLifecycleHelper.
package com.google.android.gms.lifecycle;

final class h implements LifecycleStep {

    h(DeferredLifecycleHelper<?> owner)
    {
    }

    public int a()
    {
        return 5;
    }

    public void a(LifecycleDelegate delegate)
    {
        delegate.a();
    }
}
