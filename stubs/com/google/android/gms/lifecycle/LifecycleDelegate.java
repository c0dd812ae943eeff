// Stand-in for Google Play services' lifecycle delegate interface, as DeferredLifecycleHelper and its tasks call it.
package com.google.android.gms.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LifecycleDelegate {

    /** onInflate */
    void a(Activity activity, Bundle attrs, Bundle savedInstanceState);

    /** onCreate */
    void a(Bundle savedInstanceState);

    /** onCreateView */
    View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** onResume */
    void a();

    /** onPause */
    void b();

    /** onSaveInstanceState */
    void b(Bundle outState);

    /** onDestroyView */
    void c();

    /** onDestroy */
    void d();

    /** onLowMemory */
    void e();
}
