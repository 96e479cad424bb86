/*
 * Lombok's constructor takes all seven fields in declaration order, so reordering them changes its
 * signature; only latitude and longitude can be read back.
 */
package pl.bridenor.mobinfc.datatypes.parameters;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class AndroidLocation {

    private String mProvider;
    private double mLatitude;
    private double mLongitude;
    private double mAltitude;
    private double mAccuracy;
    private boolean mHasAltitude;
    private boolean mHasAccuracy;

    public double getmLatitude() {
        return mLatitude;
    }

    public double getmLongitude() {
        return mLongitude;
    }
}
