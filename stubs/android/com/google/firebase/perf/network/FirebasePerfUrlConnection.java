// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection of firebase-perf (not served):
// instrument hands back the connection it is given, untimed.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
