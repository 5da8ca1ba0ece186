// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf) FirebasePerfUrlConnection:
// hands the URL connection back as it is; nothing is measured or sent.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
