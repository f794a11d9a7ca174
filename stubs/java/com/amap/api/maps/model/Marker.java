/*
 * Stand-in for com.amap.api.maps.model.Marker (AMap map SDK): a plain holder of a marker on an
 * AMap (made by AMap.addMarker).
 */
package com.amap.api.maps.model;

public final class Marker {
    /** Told when the marker moves or is removed, so the map can redraw. */
    public interface Owner {
        void onMarkerChanged(Marker marker);

        void onMarkerRemoved(Marker marker);
    }

    private final Owner owner;
    private LatLng position;
    private boolean draggable;
    private String title;
    private final BitmapDescriptor icon;

    /** Made by the map (AMap.addMarker). */
    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.draggable = options.isDraggable();
        this.title = options.getTitle();
        this.icon = options.getIcon();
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

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void remove() {
        if (owner != null) {
            owner.onMarkerRemoved(this);
        }
    }
}
