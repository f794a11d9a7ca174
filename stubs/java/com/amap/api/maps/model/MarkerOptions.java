// Stand-in for the AMap map SDK's MarkerOptions: where a new marker goes (the icon is ignored).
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

    /** The marker these options make. */
    public Marker make() {
        return new Marker(position);
    }
}
