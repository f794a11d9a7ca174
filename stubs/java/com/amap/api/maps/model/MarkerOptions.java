/*
 * Stand-in for com.amap.api.maps.model.MarkerOptions (AMap map SDK): a plain holder of the
 * position (the icon is taken and ignored).
 */
package com.amap.api.maps.model;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
