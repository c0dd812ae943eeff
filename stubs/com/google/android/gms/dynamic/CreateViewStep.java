// Stand-in for Google Play services' onCreateView step queued by DeferredLifecycleHelper.
package com.google.android.gms.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class CreateViewStep implements LifecycleStep {

    private final FrameLayout frame;
    private final LayoutInflater inflater;
    private final ViewGroup container;
    private final Bundle savedInstanceState;

    CreateViewStep(DeferredLifecycleHelper<?> owner, FrameLayout frame, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.frame = frame;
        this.inflater = inflater;
        this.container = container;
        this.savedInstanceState = savedInstanceState;
    }

    public int getState()
    {
        return 2;
    }

    public void run(LifecycleDelegate delegate)
    {
        // The delegate's view replaces whatever the frame showed before.
        frame.removeAllViews();
        frame.addView(delegate.onCreateView(inflater, container, savedInstanceState));
    }
}
