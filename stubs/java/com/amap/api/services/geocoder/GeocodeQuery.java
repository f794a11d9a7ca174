// Stand-in for the AMap search SDK's GeocodeQuery: an address to look up (the city is ignored).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
