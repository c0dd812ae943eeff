// Stand-in for Google Play services' MapFragment: a framework fragment holding a GoogleMap, shown as a plain panel.
package com.google.android.gms.maps;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final MapLifecycle lifecycle = new MapLifecycle();

    /** The map exists from construction, so it is there before the fragment is attached. */
    public GoogleMap getMap() {
        return map;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        lifecycle.a(activity, null, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return lifecycle.a(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycle.b();
    }

    @Override
    public void onPause() {
        lifecycle.c();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        lifecycle.b(outState);
    }

    @Override
    public void onDestroyView() {
        lifecycle.d();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycle.e();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        lifecycle.f();
        super.onLowMemory();
    }
}
