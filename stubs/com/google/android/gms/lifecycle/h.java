// Stand-in for Google Play services' onResume step queued by b_2.
package com.google.android.gms.lifecycle;

final class h implements LifecycleStep {

    h(b_2<?> owner)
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
