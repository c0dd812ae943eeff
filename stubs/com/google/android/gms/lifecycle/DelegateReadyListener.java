// Stand-in for Google Play services' delegate-created listener inside DeferredLifecycleHelper.
package com.google.android.gms.lifecycle;

final class DelegateReadyListener<T extends LifecycleDelegate> implements OnDelegateCreatedListener<T> {

    private final DeferredLifecycleHelper<T> owner;

    DelegateReadyListener(DeferredLifecycleHelper<T> owner)
    {
        this.owner = owner;
    }

    public void onDelegateCreated(T delegate)
    {
        // Keeps the delegate, runs the steps queued while it was missing, and drops the kept bundle.
        owner.a = delegate;
        for (LifecycleStep step : owner.c)
            step.run(delegate);
        owner.c.clear();
        owner.b = null;
    }
}
