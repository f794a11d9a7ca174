// Stand-in for the AMap map SDK's Marker: a point on the map (dragging is not drawn, so taken and
// ignored).
package com.amap.api.maps.model;

public final class Marker {
    private LatLng position;

    Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setDraggable(boolean draggable) {
    }
}
