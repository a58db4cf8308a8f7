package com.tortevex.didebanhashtom;

/**
 * Permission name strings built by concatenation. For example, C2D_MESSAGE equals
 * "com.tortevex.didebanhashtom.permission.C2D_MESSAGE".
 */
public final class Manifest {
    public static final class permission {
        /**
         * A Signature permission that can be used by applications to receive
         * Google Cloud Messaging (GCM) messages in a GCM application. Only
         * delivered to the registered application.
         */
        public static final String C2D_MESSAGE = "com.tortevex.didebanhashtom" +
                ".permission" +
                ".C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.example.mapdemo" +
                ".permission" +
                ".MAPS_RECEIVE";
    }
}
