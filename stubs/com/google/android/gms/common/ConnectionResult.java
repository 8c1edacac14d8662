// Stand-in for Google Play services' connection result, which no reachable registry serves: the
// stand-in client always connects, so none is ever made.
package com.google.android.gms.common;

public class ConnectionResult {
}
