// Stand-in for AMap's marker Animation: holds its duration.
package com.amap.api.maps.model.animation;

public class Animation {
    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
