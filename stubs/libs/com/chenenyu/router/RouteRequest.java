// Stand-in for chenenyu Router (com.chenenyu.router.RouteRequest): the route's uri, extras and request code.
package com.chenenyu.router;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only the uri, extras and request code; the library's request also carries such things as
 * intent flags, transition animations and the route callback.
 */
public class RouteRequest implements Parcelable {
    private final Uri uri;
    private final Bundle extras;
    int requestCode;

    RouteRequest(Uri uri) {
        this(uri, new Bundle(), 0);
    }

    private RouteRequest(Uri uri, Bundle extras, int requestCode) {
        this.uri = uri;
        this.extras = extras;
        this.requestCode = requestCode;
    }

    public Uri getUri() {
        return uri;
    }

    public Bundle getExtras() {
        return extras;
    }

    /** 0 when the route asks for no result. */
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeBundle(extras);
        dest.writeInt(requestCode);
    }

    public static final Creator<RouteRequest> CREATOR = new Creator<RouteRequest>() {
        @Override
        public RouteRequest createFromParcel(Parcel in) {
            return new RouteRequest(in.<Uri>readParcelable(Uri.class.getClassLoader()),
                    in.readBundle(RouteRequest.class.getClassLoader()), in.readInt());
        }

        @Override
        public RouteRequest[] newArray(int size) {
            return new RouteRequest[size];
        }
    };
}
