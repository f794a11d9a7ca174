/*
 * Stand-in for com.amap.api.maps.LocationSource (AMap map SDK): what feeds the map's
 * my-location layer. The map calls activate when my-location is enabled with a source set.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
