// Stand-in for Google Play services' onResume step queued by DeferredLifecycleHelper.
package com.google.android.gms.dynamic;

final class ResumeStep implements LifecycleStep {

    ResumeStep(DeferredLifecycleHelper<?> owner)
    {
    }

    public int getState()
    {
        return 5;
    }

    public void run(LifecycleDelegate delegate)
    {
        delegate.onResume();
    }
}
