/*
 * Stand-in for com.amap.api.maps.model.BitmapDescriptor (AMap map SDK): a marker icon; the
 * stand-in map draws every marker alike.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
