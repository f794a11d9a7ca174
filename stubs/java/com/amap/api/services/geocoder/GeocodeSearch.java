/*
 * Stand-in for com.amap.api.services.geocoder.GeocodeSearch (AMap search SDK). A geocoder is a
 * server, so this hands on to the host's android.location.Geocoder: each query runs off the main
 * thread and its answer reaches the listener on the main looper, with rCode 1000 (CODE_SUCCESS;
 * an empty list / a RegeocodeAddress whose formatAddress is null when nothing was found), or an
 * error code: CODE_NETWORK (the geocoder failed), CODE_INVALID_PARAMETER (bad query),
 * CODE_UNKNOWN (no geocoder on the host, or anything else).
 * All instances share one Geocoder per application (getGeocoder), so a test can shape its answers.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GeocodeSearch {
    /** Coordinate types of a RegeocodeQuery. */
    public static final String AMAP = "autonavi";

    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_NETWORK = 1804;
    public static final int CODE_UNKNOWN = 1900;
    public static final int CODE_INVALID_PARAMETER = 1901;

    private static final int MAX_RESULTS = 5;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static Context sharedFor;
    private static Geocoder shared;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** The Geocoder every GeocodeSearch of this application uses. */
    public static synchronized Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (shared == null || sharedFor != app) {
            shared = new Geocoder(app);
            sharedFor = app;
        }
        return shared;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Point to address: answers with onRegeocodeSearched. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final AtomicBoolean answered = new AtomicBoolean();
        final Geocoder geocoder = getGeocoder(context);
        start(new Runnable() {
            @Override
            public void run() {
                try {
                    if (query == null || query.getPoint() == null) {
                        answerRegeocode(answered, query, null, CODE_INVALID_PARAMETER);
                        return;
                    }
                    if (!Geocoder.isPresent()) {
                        answerRegeocode(answered, query, null, CODE_UNKNOWN);
                        return;
                    }
                    double lat = query.getPoint().getLatitude();
                    double lng = query.getPoint().getLongitude();
                    if (Build.VERSION.SDK_INT >= 33) {
                        geocoder.getFromLocation(lat, lng, MAX_RESULTS, new Geocoder.GeocodeListener() {
                            @Override
                            public void onGeocode(List<Address> addresses) {
                                answerRegeocode(answered, query, toRegeocodeAddress(addresses), CODE_SUCCESS);
                            }

                            @Override
                            public void onError(String errorMessage) {
                                answerRegeocode(answered, query, null, CODE_NETWORK);
                            }
                        });
                    } else {
                        List<Address> addresses = geocoder.getFromLocation(lat, lng, MAX_RESULTS);
                        answerRegeocode(answered, query, toRegeocodeAddress(addresses), CODE_SUCCESS);
                    }
                } catch (IOException e) {
                    answerRegeocode(answered, query, null, CODE_NETWORK);
                } catch (IllegalArgumentException e) {
                    answerRegeocode(answered, query, null, CODE_INVALID_PARAMETER);
                } catch (RuntimeException e) {
                    answerRegeocode(answered, query, null, CODE_UNKNOWN);
                }
            }
        });
    }

    /** Address to points: answers with onGeocodeSearched. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final AtomicBoolean answered = new AtomicBoolean();
        final Geocoder geocoder = getGeocoder(context);
        start(new Runnable() {
            @Override
            public void run() {
                try {
                    if (query == null || query.getLocationName() == null
                            || query.getLocationName().trim().isEmpty()) {
                        answerGeocode(answered, query, null, CODE_INVALID_PARAMETER);
                        return;
                    }
                    if (!Geocoder.isPresent()) {
                        answerGeocode(answered, query, null, CODE_UNKNOWN);
                        return;
                    }
                    String city = query.getCity();
                    String name = query.getLocationName().trim();
                    if (city != null && !city.trim().isEmpty() && !name.startsWith(city.trim())) {
                        name = city.trim() + name;
                    }
                    if (Build.VERSION.SDK_INT >= 33) {
                        geocoder.getFromLocationName(name, MAX_RESULTS, new Geocoder.GeocodeListener() {
                            @Override
                            public void onGeocode(List<Address> addresses) {
                                answerGeocode(answered, query, toGeocodeAddresses(addresses), CODE_SUCCESS);
                            }

                            @Override
                            public void onError(String errorMessage) {
                                answerGeocode(answered, query, null, CODE_NETWORK);
                            }
                        });
                    } else {
                        List<Address> addresses = geocoder.getFromLocationName(name, MAX_RESULTS);
                        answerGeocode(answered, query, toGeocodeAddresses(addresses), CODE_SUCCESS);
                    }
                } catch (IOException e) {
                    answerGeocode(answered, query, null, CODE_NETWORK);
                } catch (IllegalArgumentException e) {
                    answerGeocode(answered, query, null, CODE_INVALID_PARAMETER);
                } catch (RuntimeException e) {
                    answerGeocode(answered, query, null, CODE_UNKNOWN);
                }
            }
        });
    }

    private static void start(Runnable work) {
        Thread t = new Thread(work, "GeocodeSearch");
        t.setDaemon(true);
        t.start();
    }

    private void answerRegeocode(AtomicBoolean answered, final RegeocodeQuery query,
            final RegeocodeAddress address, final int rCode) {
        if (!answered.compareAndSet(false, true)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGeocodeSearchListener l = listener;
                if (l != null) {
                    l.onRegeocodeSearched(rCode == CODE_SUCCESS ? new RegeocodeResult(query, address) : null, rCode);
                }
            }
        });
    }

    private void answerGeocode(AtomicBoolean answered, final GeocodeQuery query,
            final List<GeocodeAddress> addresses, final int rCode) {
        if (!answered.compareAndSet(false, true)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGeocodeSearchListener l = listener;
                if (l != null) {
                    l.onGeocodeSearched(rCode == CODE_SUCCESS ? new GeocodeResult(query, addresses) : null, rCode);
                }
            }
        });
    }

    static RegeocodeAddress toRegeocodeAddress(List<Address> addresses) {
        RegeocodeAddress result = new RegeocodeAddress();
        if (addresses != null && !addresses.isEmpty() && addresses.get(0) != null) {
            Address a = addresses.get(0);
            result.setFormatAddress(format(a));
        }
        return result;
    }

    static List<GeocodeAddress> toGeocodeAddresses(List<Address> addresses) {
        List<GeocodeAddress> result = new ArrayList<GeocodeAddress>();
        if (addresses == null) {
            return result;
        }
        for (Address a : addresses) {
            if (a == null || !a.hasLatitude() || !a.hasLongitude()) {
                continue;
            }
            GeocodeAddress g = new GeocodeAddress();
            g.setLatLonPoint(new LatLonPoint(a.getLatitude(), a.getLongitude()));
            g.setFormatAddress(format(a));
            result.add(g);
        }
        return result;
    }

    /** The address lines joined by spaces; without lines, the named parts run together. */
    static String format(Address a) {
        StringBuilder sb = new StringBuilder();
        int max = a.getMaxAddressLineIndex();
        for (int i = 0; i <= max; i++) {
            String line = a.getAddressLine(i);
            if (line != null && !line.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(line);
            }
        }
        if (sb.length() == 0) {
            String[] parts = {a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare(),
                    a.getSubThoroughfare(), a.getFeatureName()};
            String last = null;
            for (String p : parts) {
                if (p != null && !p.isEmpty() && !p.equals(last)) {
                    sb.append(p);
                    last = p;
                }
            }
        }
        return sb.length() > 0 ? sb.toString() : null;
    }
}
