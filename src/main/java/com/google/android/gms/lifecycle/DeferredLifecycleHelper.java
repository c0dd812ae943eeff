package com.google.android.gms.lifecycle;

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

    T a;
    Bundle b;
    LinkedList<LifecycleStep> c;
    /**
     * Handed to the subclass's a(n) each time an entry is queued while a is null.
     */
    private final OnDelegateCreatedListener<T> d = new DelegateReadyListener(this);

    private void a(int i)
    {
        do
        {
            // Removes entries from the tail while their getState() is at least i, and stops at the first
            // lower value.
            if (c.isEmpty() || c.getLast().getState() < i)
                break;
            c.removeLast();
        } while (true);
    }

    private void a(Bundle bundle, LifecycleStep pi)
    {
        // Once a exists, the entry runs at once and nothing is queued.
        if (a != null)
        {
            pi.run(a);
            return;
        }
        if (c == null)
            c = new LinkedList();
        c.add(pi);
        if (bundle != null)
        {
            // The first bundle is cloned, and later ones are merged into that clone.
            if (b == null)
                b = (Bundle)bundle.clone();
            else
                b.putAll(bundle);
        }
        a(d);
    }

    public static void b(FrameLayout framelayout)
    {
        Context context = framelayout.getContext();
        int status = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        String message = com.google.android.gms.common.GooglePlayServicesUtil.getErrorMessage(context, status);
        String buttonText = com.google.android.gms.common.GooglePlayServicesUtil.getErrorButtonText(context, status);
        LinearLayout linearlayout = new LinearLayout(framelayout.getContext());
        // Orientation 1 is vertical, and -2 is WRAP_CONTENT.
        linearlayout.setOrientation(1);
        linearlayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-2, -2));
        framelayout.addView(linearlayout);
        TextView textview = new TextView(framelayout.getContext());
        textview.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-2, -2));
        textview.setText(message);
        linearlayout.addView(textview);
        // A button is added only when a label exists for this status.
        if (buttonText != null)
        {
            Button button = new Button(context);
            button.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-2, -2));
            button.setText(buttonText);
            linearlayout.addView(button);
            button.setOnClickListener(new RepairClickListener(context, status));
        }
    }

    protected abstract void a(OnDelegateCreatedListener<T> n);

    public View a(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        FrameLayout framelayout = new FrameLayout(layoutinflater.getContext());
        a(bundle, new CreateViewStep(this, framelayout, layoutinflater, viewgroup, bundle));
        // While a is still null, the frame shows the fallback built by a(FrameLayout).
        if (a == null)
            a(framelayout);
        return framelayout;
    }

    public T a()
    {
        return a;
    }

    public void a(Activity activity, Bundle bundle, Bundle bundle1)
    {
        a(bundle1, new InflateStep(this, activity, bundle, bundle1));
    }

    public void a(Bundle bundle)
    {
        a(bundle, new CreateStep(this, bundle));
    }

    protected void a(FrameLayout framelayout)
    {
        b(framelayout);
    }

    public void b()
    {
        a(null, new ResumeStep(this));
    }

    public void b(Bundle bundle)
    {
        if (a != null)
        {
            a.onSaveInstanceState(bundle);
            return;
        }
        // Without a, the bundle merged so far is copied into the caller's bundle.
        if (b != null)
            bundle.putAll(b);
    }

    public void c()
    {
        if (a != null)
        {
            a.onPause();
            return;
        } else
        {
            // Without a, queued entries with getState() of 5 or more are dropped. d() and e() drop from 2
            // and 1 upward, so they remove more.
            a(5);
            return;
        }
    }

    public void d()
    {
        if (a != null)
        {
            a.onDestroyView();
            return;
        } else
        {
            a(2);
            return;
        }
    }

    public void e()
    {
        if (a != null)
        {
            a.onDestroy();
            return;
        } else
        {
            a(1);
            return;
        }
    }

    public void f()
    {
        // Does nothing until a exists and queues nothing.
        if (a != null)
            a.onLowMemory();
    }
}
