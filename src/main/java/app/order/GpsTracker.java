/*
 * Holds one location fix taken when the object is built and hands out its latitude and longitude.
 * The constructor fills lastLocation, latitude and longitude from the first enabled provider that
 * has a last known fix, and unregisters before returning. The getters re-read lastLocation when it
 * is set; otherwise they return the stored doubles, which stay 0.0 when no fix was found.
 */
package app.order;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Reads a last known location at construction from network, then GPS, briefly registering this
 * as a listener that ignores every update.
 */
public class GpsTracker extends Service implements LocationListener {

    // flag for GPS status
    public boolean gpsEnabled = false;

    public double longitude;
    public double latitude;
    public LocationManager locationManager;
    /**
     * Assigned by the constructor. onLocationChanged does not update it, so getLatitude and
     * getLongitude keep returning that first fix.
     */
    public Location lastLocation;
    public final Context context;

    public GpsTracker(Context context) {
        this.context = context;
        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            // getting GPS status
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off, nothing is requested and latitude and longitude keep their
            // 0.0 defaults.
            if (!this.gpsEnabled && !networkEnabled) {
            } else {
                if (networkEnabled) {
                    // Registers for updates, at most every 60000 ms or 10 m of movement, before
                    // reading the last known fix. The registration is removed again at the end of
                    // the constructor.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            60000,
                            10, this);

                    if (locationManager != null) {
                        lastLocation = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }

                // if GPS Enabled get lat/long using GPS Services
                if (gpsEnabled) {
                    // GPS is only consulted when the network provider gave no fix, so a network
                    // fix takes priority.
                    if (lastLocation == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                60000,
                                10, this);

                        if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                            }
                        }
                    }
                }
            }

            locationManager.removeUpdates(this);
        } catch (Exception e) {
            // Any failure, such as a SecurityException when location permission is missing, is
            // only printed. The object keeps whatever fields were set before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Function to get latitude
     */
    public double getLatitude() {
        if (lastLocation != null) {
            latitude = lastLocation.getLatitude();
        }
        return latitude;
    }

    /**
     * Function to get longitude
     */
    public double getLongitude() {
        if (lastLocation != null) {
            longitude = lastLocation.getLongitude();
        }
        return longitude;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }
}
