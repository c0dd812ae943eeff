// Stand-in for Google Play services' SupportMapFragment: a support-library fragment holding a GoogleMap, shown as a plain panel.
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final MapLifecycle lifecycle = new MapLifecycle();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    /** The map exists from construction, so it is there before the fragment is attached. */
    public GoogleMap getMap() {
        return map;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        // The XML attributes are dropped and null is passed on, so map settings written in the
        // layout have no effect here, unlike the library, which reads them into the map's options.
        lifecycle.onInflate(activity, null, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return lifecycle.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycle.onResume();
    }

    @Override
    public void onPause() {
        lifecycle.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        lifecycle.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        lifecycle.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycle.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        lifecycle.onLowMemory();
        super.onLowMemory();
    }
}
