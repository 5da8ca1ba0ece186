// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf) FirebasePerfOkHttpClient:
// runs the OkHttp call as it is; nothing is measured or sent.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
