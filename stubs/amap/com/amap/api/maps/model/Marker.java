// Stand-in for AMap's Marker: a marker kept in its map's list; it holds its options and an attached object.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private final MarkerOptions options;
    private Object object;
    private boolean removed;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public boolean isVisible() {
        return options.visible;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setAnimation(Animation animation) {
    }

    /** Nothing is drawn here, so the animation has nothing to play on. */
    public void startAnimation() {
    }

    public void remove() {
        owner.remove(this);
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
