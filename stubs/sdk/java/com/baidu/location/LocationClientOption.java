// Stand-in for the Baidu location SDK's LocationClientOption (not served by any registry).
package com.baidu.location;

public class LocationClientOption {
    private boolean openGps;
    private int scanSpan;

    public boolean isOpenGps() {
        return openGps;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Milliseconds between fixes; below 1000, one fix per start(), as in the SDK. */
    public int getScanSpan() {
        return scanSpan;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
