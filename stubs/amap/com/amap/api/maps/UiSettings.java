// Stand-in for AMap's UiSettings: gestures and controls of the map (nothing is drawn, so nothing to set).
package com.amap.api.maps;

public class UiSettings {
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
