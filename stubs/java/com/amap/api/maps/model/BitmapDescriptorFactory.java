/*
 * Stand-in for com.amap.api.maps.model.BitmapDescriptorFactory (AMap map SDK): plain holders.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor();
    }
}
