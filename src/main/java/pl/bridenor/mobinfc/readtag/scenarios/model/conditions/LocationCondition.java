/*
 * Passes when the device's last known position lies inside or outside a given radius of a target
 * point. checkCondition gets the position through pickLocation and unpacks the target and operator
 * from the parameter string. It then measures the distance with HaversineInKM and compares it to
 * the radius. HaversineInM rescales that distance into whole metres.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.conditions;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import pl.bridenor.mobinfc.datatypes.parameters.AndroidLocation;
import pl.bridenor.mobinfc.exceptions.LastKnownLocationUnknownException;
import pl.bridenor.mobinfc.exceptions.UnableToVerifyConditionException;

public class LocationCondition implements IBasicCondition {
    private final String TAG = LocationCondition.class.getSimpleName();

    @Override
    public boolean checkCondition(AppCompatActivity mainActivity, String parsableCond) throws UnableToVerifyConditionException {
        AndroidLocation lastKnownLocation = null;
        try {
            // Having neither a GPS fix nor a network fix is reported as
            // UnableToVerifyConditionException, so callers see only one failure type.
            lastKnownLocation = pickLocation(mainActivity);
        } catch (LastKnownLocationUnknownException e) {
            throw new UnableToVerifyConditionException(TAG + " Last known location inaccessible");
        }

        // Expected format is radius_longitude_latitude_operator, with the radius in kilometres and
        // longitude before latitude. Fewer than four parts throws ArrayIndexOutOfBoundsException.
        // An operator other than exactly lt or gt makes valueOf throw IllegalArgumentException.
        String[] split = parsableCond.split("_");
        float radius = Float.parseFloat(split[0]);
        double pointLng = Double.valueOf(split[1]);
        double pointLat = Double.valueOf(split[2]);
        CompareOperators operator = CompareOperators.valueOf(split[3]);

        double phoneLat = lastKnownLocation.getmLatitude();
        double phoneLng = lastKnownLocation.getmLongitude();

        double distance = HaversineInKM(phoneLat, phoneLng, pointLat, pointLng);
        Log.d(TAG, "Distance: " + distance + " radius: " + radius);

        // Both comparisons are strict, so a distance exactly equal to the radius fails under
        // either operator.
        switch (operator) {
            case lt:
                if (distance < radius) {
                    return true;
                } else {
                    return false;
                }
            case gt:
                if (distance > radius) {
                    return true;
                } else {
                    return false;
                }
        }

        // Not reached with the two current operators; Java needs it because the switch has no
        // default.
        return false;
    }

    static final double _eQuatorialEarthRadius = 6378.1370D;
    static final double _d2r = (Math.PI / 180D);

    /**
     * Truncates rather than rounds, so 111.3195 km becomes 111319 m.
     */
    public static int HaversineInM(double lat1, double long1, double lat2, double long2) {
        return (int) (1000D * HaversineInKM(lat1, long1, lat2, long2));
    }

    public static double HaversineInKM(double lat1, double long1, double lat2, double long2) {
        // Example: two points one degree of latitude apart on the same meridian give dlat of
        // 0.017453 rad, a of about 7.6e-5, c of about 0.017453 and d of about 111.32 km, using the
        // equatorial radius.
        double dlong = (long2 - long1) * _d2r;
        double dlat = (lat2 - lat1) * _d2r;
        double a = Math.pow(Math.sin(dlat / 2D), 2D) + Math.cos(lat1 * _d2r)
                * Math.cos(lat2 * _d2r) * Math.pow(Math.sin(dlong / 2D), 2D);
        double c = 2D * Math.atan2(Math.sqrt(a), Math.sqrt(1D - a));
        double d = _eQuatorialEarthRadius * c;

        return d;
    }

    /**
     * The GPS fix is preferred; the network provider's cached fix is used only when GPS has none.
     */
    private AndroidLocation pickLocation(AppCompatActivity mainActivity) throws LastKnownLocationUnknownException {
        LocationManager locationManager = (LocationManager) mainActivity.getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            throw new LastKnownLocationUnknownException();
        }
        return new AndroidLocation(location.getProvider(), location.getLatitude(), location.getLongitude(),
                location.getAltitude(), location.getAccuracy(), location.hasAltitude(), location.hasAccuracy());
    }

    public enum CompareOperators {lt, gt}
}
