// Stand-in for Google Play services' queued lifecycle step, as DeferredLifecycleHelper calls it.
package com.google.android.gms.dynamic;

interface LifecycleStep {

    /** The lifecycle state this step brings the delegate to. */
    int getState();

    /** Runs the step on the delegate. */
    void run(LifecycleDelegate delegate);
}
