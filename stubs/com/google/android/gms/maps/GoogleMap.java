// Stand-in for Google Play services' GoogleMap: keeps its markers and camera; nothing is drawn.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();
    }

    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    private OnMarkerClickListener onMarkerClickListener;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        // An update without a target (zoomTo) keeps the current one.
        camera = new CameraPosition(update.target != null ? update.target : camera.target, update.zoom);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // Nothing is drawn, so the camera is there at once.
        moveCamera(update);
        if (callback != null) {
            // Called before animateCamera returns here, while the real map calls it when the
            // animation ends.
            callback.onFinish();
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** The markers added so far, oldest first. */
    public List<Marker> getMarkers() {
        return markers;
    }

    /** A tap on the marker: it goes to the marker click listener, whose answer is returned (false without one). */
    public boolean clickMarker(Marker marker) {
        // Unlike the real map, a false answer here neither centres the camera nor opens an info
        // window.
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }
}
