// Stand-in for the AMap map SDK's BitmapDescriptor: a marker icon, not drawn here.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
}
