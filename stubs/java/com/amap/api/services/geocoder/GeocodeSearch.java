// Stand-in for the AMap search SDK's GeocodeSearch. A geocoder is a server, so this hands on to the
// host's android.location.Geocoder off the main thread and answers on the main looper with rCode
// 1000, or 1804 when the lookup fails.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Answers point-to-address and address-to-point lookups with the platform Geocoder on a new
 * thread, posting each listener call to the main looper, where the AMap SDK asks its own server
 * instead.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Point to address. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        lookUp((geocoder, l) -> geocoder.getFromLocation(p.getLatitude(), p.getLongitude(), 1, l), (found, rCode) -> {
            RegeocodeAddress address = new RegeocodeAddress();
            address.formatAddress = found == null || found.isEmpty() ? null : found.get(0).getAddressLine(0);
            listener.onRegeocodeSearched(found == null ? null : new RegeocodeResult(address), rCode);
        });
    }

    /** Address to points. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        lookUp((geocoder, l) -> geocoder.getFromLocationName(query.locationName, 5, l), (found, rCode) -> {
            List<GeocodeAddress> addresses = new ArrayList<GeocodeAddress>();
            for (Address a : found == null ? new ArrayList<Address>() : found) {
                addresses.add(new GeocodeAddress(new LatLonPoint(a.getLatitude(), a.getLongitude()), a.getAddressLine(0)));
            }
            listener.onGeocodeSearched(found == null ? null : new GeocodeResult(addresses), rCode);
        });
    }

    private void lookUp(BiConsumer<Geocoder, Geocoder.GeocodeListener> lookup, BiConsumer<List<Address>, Integer> answer) {
        Handler main = new Handler(Looper.getMainLooper());
        Geocoder geocoder = new Geocoder(context);
        new Thread(() -> {
            try {
                lookup.accept(geocoder, new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> found) {
                        main.post(() -> answer.accept(found, 1000));
                    }

                    @Override
                    public void onError(String message) {
                        main.post(() -> answer.accept(null, 1804));
                    }
                });
            } catch (RuntimeException e) {
                main.post(() -> answer.accept(null, 1804));
            }
        }).start();
    }
}
