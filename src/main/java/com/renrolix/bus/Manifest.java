/*
 * Declares the app's push message permission name as a constant.
 */
package com.renrolix.bus;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.renrolix.bus.permission.JPUSH_MESSAGE";
    }
}
