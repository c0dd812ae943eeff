/*
 * Lets a fragment pass on lifecycle calls before its delegate exists. Inflate, create, create-view
 * and resume are wrapped as LifecycleStep objects. Each one either runs on the delegate at once or
 * is queued while the subclass's createDelegate is asked again, with a listener built from this
 * helper. Without a delegate, pause, destroy-view and destroy trim the queue by step state, and
 * saved bundles are merged into savedState.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

public abstract class DeferredLifecycleHelper<T extends LifecycleDelegate> {

    /**
     * Null until set; every forwarding method checks it first.
     */
    T delegate;
    /**
     * The merge of the bundles passed while delegate was null; onSaveInstanceState copies it back
     * out.
     */
    Bundle savedState;
    /**
     * Steps in call order, created lazily the first time something is queued.
     */
    LinkedList<LifecycleStep> pendingSteps;
    /**
     * Handed to the subclass's createDelegate each time an entry is queued while delegate is null.
     */
    private final OnDelegateCreatedListener<T> delegateReadyListener = new DelegateReadyListener(this);

    /**
     * Example: queued states 1, 2, 5 with state 2 remove 5 and then 2, and keep 1.
     */
    private void dropStepsFrom(int state)
    {
        do
        {
            // Removes entries from the tail while their getState() is at least state, and stops at the first
            // lower value.
            if (pendingSteps.isEmpty() || pendingSteps.getLast().getState() < state)
                break;
            pendingSteps.removeLast();
        } while (true);
    }

    /**
     * Each call made while delegate is null queues its step and calls createDelegate again, so
     * createDelegate can run several times.
     */
    private void runOrQueue(Bundle bundle, LifecycleStep step)
    {
        // Once delegate exists, the entry runs at once and nothing is queued.
        if (delegate != null)
        {
            step.run(delegate);
            return;
        }
        if (pendingSteps == null)
            pendingSteps = new LinkedList();
        pendingSteps.add(step);
        if (bundle != null)
        {
            // The first bundle is cloned, and later ones are merged into that clone.
            if (savedState == null)
                savedState = (Bundle)bundle.clone();
            else
                savedState.putAll(bundle);
        }
        createDelegate(delegateReadyListener);
    }

    /**
     * Builds a fallback inside the frame: a vertical LinearLayout holding the Play services error
     * text and, when a label exists, a repair button.
     */
    public static void showGooglePlayUnavailableMessage(FrameLayout framelayout)
    {
        Context context = framelayout.getContext();
        // The one status code drives both the message and the button label.
        int status = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        String message = com.google.android.gms.common.GooglePlayServicesUtil.getErrorMessage(context, status);
        String buttonText = com.google.android.gms.common.GooglePlayServicesUtil.getErrorButtonText(context, status);
        LinearLayout linearlayout = new LinearLayout(framelayout.getContext());
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        linearlayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        framelayout.addView(linearlayout);
        TextView textview = new TextView(framelayout.getContext());
        textview.setLayoutParams(new android.widget.FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        textview.setText(message);
        linearlayout.addView(textview);
        // A button is added only when a label exists for this status.
        if (buttonText != null)
        {
            Button button = new Button(context);
            button.setLayoutParams(new android.widget.FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            button.setText(buttonText);
            linearlayout.addView(button);
            button.setOnClickListener(new RepairClickListener(context, status));
        }
    }

    /**
     * Called once for every step queued while delegate is null.
     */
    protected abstract void createDelegate(OnDelegateCreatedListener<T> listener);

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        FrameLayout framelayout = new FrameLayout(layoutinflater.getContext());
        // The frame is created first and handed to the step, so the same frame is returned whether
        // the step runs now or later.
        runOrQueue(bundle, new CreateViewStep(this, framelayout, layoutinflater, viewgroup, bundle));
        // While delegate is still null, the frame shows the fallback built by handleGooglePlayUnavailable.
        if (delegate == null)
            handleGooglePlayUnavailable(framelayout);
        return framelayout;
    }

    public T getDelegate()
    {
        return delegate;
    }

    /**
     * attrs is only passed to the step; only savedInstanceState is merged into savedState.
     */
    public void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState)
    {
        runOrQueue(savedInstanceState, new InflateStep(this, activity, attrs, savedInstanceState));
    }

    public void onCreate(Bundle bundle)
    {
        runOrQueue(bundle, new CreateStep(this, bundle));
    }

    protected void handleGooglePlayUnavailable(FrameLayout framelayout)
    {
        showGooglePlayUnavailableMessage(framelayout);
    }

    public void onResume()
    {
        // Passes no bundle, so savedState does not change.
        runOrQueue(null, new ResumeStep(this));
    }

    public void onSaveInstanceState(Bundle bundle)
    {
        if (delegate != null)
        {
            // With a delegate, savedState is ignored and the delegate fills the bundle itself.
            delegate.onSaveInstanceState(bundle);
            return;
        }
        // Without delegate, the bundle merged so far is copied into the caller's bundle.
        if (savedState != null)
            bundle.putAll(savedState);
    }

    public void onPause()
    {
        if (delegate != null)
        {
            delegate.onPause();
            return;
        } else
        {
            // Without delegate, queued entries with getState() of 5 or more are dropped. onDestroyView() and onDestroy() drop from 2
            // and 1 upward, so they remove more.
            dropStepsFrom(5);
            return;
        }
    }

    public void onDestroyView()
    {
        if (delegate != null)
        {
            delegate.onDestroyView();
            return;
        } else
        {
            dropStepsFrom(2);
            return;
        }
    }

    public void onDestroy()
    {
        if (delegate != null)
        {
            delegate.onDestroy();
            return;
        } else
        {
            dropStepsFrom(1);
            return;
        }
    }

    public void onLowMemory()
    {
        // Does nothing until delegate exists and queues nothing.
        if (delegate != null)
            delegate.onLowMemory();
    }
}
