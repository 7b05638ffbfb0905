// Stand-in for the Baidu location client, written for this project from its callers. It hands on to
// Android's LocationManager: after start(), every scan span (at least 1000 ms) on the main looper it reads
// the last known GPS, else network, fix and delivers it as a BDLocation to every listener; stop() ends it.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        public void run() {
            if (!started) {
                return;
            }
            Location fix = lastKnown(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = lastKnown(LocationManager.NETWORK_PROVIDER);
            }
            if (fix != null) {
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.onReceiveLocation(new BDLocation(fix.getLatitude(), fix.getLongitude()));
                }
            }
            // A span under 1000 ms still repeats here every second, whereas Baidu's client locates
            // only once for such a span.
            handler.postDelayed(this, Math.max(1000, option.scanSpan));
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    private Location lastKnown(String provider) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return lm.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(scan);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }
}
