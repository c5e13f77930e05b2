/*
 * Stand-in for ConnectionResult of Google Play services, which cannot run here (no Play services
 * app on this host): the result codes the app checks.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
