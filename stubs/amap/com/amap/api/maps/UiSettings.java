// Stand-in for AMap's UiSettings: which gestures and controls the map offers (held, not drawn).
package com.amap.api.maps;

public class UiSettings {
    private boolean rotateGestures = true, tiltGestures = true, zoomControls = true, myLocationButton;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }
}
