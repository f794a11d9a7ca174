// Stand-in for the AMap map SDK's UiSettings: the stand-in map has no controls.
package com.amap.api.maps;

public final class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
