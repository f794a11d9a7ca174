/*
 * Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK). The location comes
 * from the host device: startLocation() posts one report to the main looper, carrying the newest
 * last known location of any provider of android.location.LocationManager (error code 0), or an
 * AMapLocation with a non-zero error code when there is none (13) or the permission is missing
 * (12). One report per startLocation(), whatever the options say; stopLocation() / onDestroy()
 * cancel a report not yet delivered.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private Runnable pending;

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        started = true;
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (!started) {
                    return;
                }
                AMapLocation location = getLastKnownLocation();
                if (option.isOnceLocation()) {
                    started = false;
                }
                AMapLocationListener l = listener;
                if (l != null) {
                    l.onLocationChanged(location);
                }
            }
        };
        mainHandler.post(pending);
    }

    public void stopLocation() {
        started = false;
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The device's newest last known location now, as an AMapLocation (see the class comment). */
    public AMapLocation getLastKnownLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "no location service");
        }
        Location best = null;
        try {
            List<String> providers = lm.getAllProviders();
            if (providers != null) {
                for (String provider : providers) {
                    Location l = lm.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                }
            }
        } catch (SecurityException e) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
        }
        if (best == null) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "no location available");
        }
        AMapLocation result = new AMapLocation(best);
        result.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        result.setErrorInfo("success");
        return result;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation result = new AMapLocation("lbs");
        result.setErrorCode(code);
        result.setErrorInfo(info);
        return result;
    }
}
