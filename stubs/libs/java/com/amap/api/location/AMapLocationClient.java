// Stand-in for the AMap location SDK (com.amap.api.location); the location is a device, so this
// reads Android's own: startLocation reports, on the main thread, the newest last known location
// of the GPS or network provider (LocationManager; Robolectric's ShadowLocationManager lets a run
// set it) as an AMapLocation, the city from android.location.Geocoder when it answers (else "").
// With no location it reports error code 13 (12 without the permission). Like AMap's default
// (continuous, every 2 s) it reports again every 2 s until stopLocation/onDestroy.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static final long INTERVAL_MS = 2000;
    /** AMap's codes: 12 = no location permission, 13 = no fix from any source. */
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_FIX = 13;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            handler.postDelayed(this, INTERVAL_MS);
            AMapLocationListener l = listener;
            if (l != null) {
                l.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        Location best;
        try {
            best = lastKnown();
        } catch (SecurityException e) {
            return failure(ERROR_NO_PERMISSION);
        }
        if (best == null) {
            return failure(ERROR_NO_FIX);
        }
        AMapLocation result = new AMapLocation(best);
        result.setCity(cityOf(best));
        return result;
    }

    private Location lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location net = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (gps == null) {
            return net;
        }
        if (net == null) {
            return gps;
        }
        return net.getTime() > gps.getTime() ? net : gps;
    }

    private String cityOf(Location location) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getLocality() != null) {
                return found.get(0).getLocality();
            }
        } catch (IOException | IllegalArgumentException e) {
            // no answer: empty city
        }
        return "";
    }

    private static AMapLocation failure(int code) {
        AMapLocation result = new AMapLocation("");
        result.setErrorCode(code);
        return result;
    }
}
