// Stand-in for AMap's BitmapDescriptor: names the image of a marker (a drawable resource id).
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
