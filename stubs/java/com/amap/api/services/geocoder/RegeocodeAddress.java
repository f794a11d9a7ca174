/*
 * Stand-in for com.amap.api.services.geocoder.RegeocodeAddress (AMap search SDK): the answer to a
 * RegeocodeQuery (plain holder; formatAddress is null when nothing was found).
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String formatAddress;

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }
}
