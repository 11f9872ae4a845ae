// Stand-in for AMap's marker Animation (nothing is drawn, so nothing plays).
package com.amap.api.maps.model.animation;

public class Animation {
    public void setDuration(long duration) {
    }
}
