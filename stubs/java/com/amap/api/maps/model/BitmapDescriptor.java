/*
 * Stand-in for com.amap.api.maps.model.BitmapDescriptor (AMap map SDK): a marker icon; here a
 * plain holder of a hue.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    public float getHue() {
        return hue;
    }
}
