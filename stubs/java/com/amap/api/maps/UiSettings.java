/*
 * Stand-in for com.amap.api.maps.UiSettings (AMap map SDK): the stand-in map has no controls, so
 * settings are taken and ignored.
 */
package com.amap.api.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
