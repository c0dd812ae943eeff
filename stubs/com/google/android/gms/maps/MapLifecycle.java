// Stand-in for Google Play services' map fragment delegate: runs a map fragment's lifecycle through DeferredLifecycleHelper and shows the map as a plain panel.
package com.google.android.gms.maps;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;

class MapLifecycle extends DeferredLifecycleHelper<MapLifecycle.Delegate> {

    @Override
    protected void createDelegate(OnDelegateCreatedListener<Delegate> listener) {
        // The delegate needs nothing from outside, so it is made on the first lifecycle call.
        listener.onDelegateCreated(new Delegate());
    }

    /** The panel keeps no state, so every step but onCreateView has nothing to do. */
    static final class Delegate implements LifecycleDelegate {

        public void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState) {
        }

        public void onCreate(Bundle savedInstanceState) {
        }

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View panel = new View(inflater.getContext());
            // Light green
            panel.setBackgroundColor(0xFFC8E6C9);
            return panel;
        }

        public void onResume() {
        }

        public void onPause() {
        }

        public void onSaveInstanceState(Bundle outState) {
        }

        public void onDestroyView() {
        }

        public void onDestroy() {
        }

        public void onLowMemory() {
        }
    }
}
