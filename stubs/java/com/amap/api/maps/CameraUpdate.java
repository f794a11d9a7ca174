/*
 * Stand-in for com.amap.api.maps.CameraUpdate (AMap map SDK): a plain holder of a new target
 * and/or zoom (either may be null: unchanged).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
