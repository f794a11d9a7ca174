/*
 * Stand-in for com.amap.api.services.geocoder.RegeocodeQuery (AMap search SDK): a point to look
 * up; the radius and coordinate type are taken and ignored.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
