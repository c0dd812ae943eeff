// Stand-in for Google Play services' delegate-created listener inside DeferredLifecycleHelper.
package com.google.android.gms.dynamic;

final class DelegateReadyListener<T extends LifecycleDelegate> implements OnDelegateCreatedListener<T> {

    private final DeferredLifecycleHelper<T> owner;

    DelegateReadyListener(DeferredLifecycleHelper<T> owner)
    {
        this.owner = owner;
    }

    public void onDelegateCreated(T delegate)
    {
        // Keeps the delegate, runs the steps queued while it was missing, and drops the kept bundle.
        owner.delegate = delegate;
        for (LifecycleStep step : owner.pendingSteps)
            step.run(delegate);
        owner.pendingSteps.clear();
        owner.savedState = null;
    }
}
