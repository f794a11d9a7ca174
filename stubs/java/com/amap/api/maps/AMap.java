// Stand-in for the AMap map SDK's AMap, the map of a MapView as plain state: the point it looks
// at, its listeners and the source of its own location. Markers are not drawn.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private LocationSource locationSource;
    private OnMapClickListener clickListener;
    /** The point at the centre of the map. */
    LatLng target = new LatLng(26.08, 119.30);

    public float getMaxZoomLevel() {
        return 19f;
    }

    public void animateCamera(CameraUpdate update) {
        target = update.target;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        return options.make();
    }

    public void clear() {
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Enabling the map's own location activates its source. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && locationSource != null) {
            locationSource.activate(location -> {
            });
        }
    }

    public void setMyLocationType(int type) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    void click(LatLng latLng) {
        if (clickListener != null) {
            clickListener.onMapClick(latLng);
        }
    }
}
