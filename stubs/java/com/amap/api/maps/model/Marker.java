/*
 * Stand-in for com.amap.api.maps.model.Marker (AMap map SDK): a plain holder of a marker on an
 * AMap (made by AMap.addMarker).
 */
package com.amap.api.maps.model;

public final class Marker {
    /** Told when the marker moves, so the map can redraw. */
    public interface Owner {
        void onMarkerChanged(Marker marker);
    }

    private final Owner owner;
    private LatLng position;

    /** Made by the map (AMap.addMarker). */
    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        if (owner != null) {
            owner.onMarkerChanged(this);
        }
    }

    /** Taken and ignored: the stand-in map has no drag gesture. */
    public void setDraggable(boolean draggable) {
    }
}
