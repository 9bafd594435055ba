// Stand-in for the Baidu location SDK's BDLocation (not served by any registry): one position fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;

    private final double latitude, longitude;
    private final int locType;

    public BDLocation(double latitude, double longitude, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }
}
