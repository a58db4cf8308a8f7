package co.ronash.pushe;

import android.content.Context;

/**
 * Stand-in for the Pushe push-notification service's client, written from its one caller
 * (MainActivity). The push service can't be had here, so initialising it does nothing.
 */
public class Pushe {

    public static void initialize(Context context, boolean showDialog) {
    }
}
