package com.syveza.app.internet.app;

/** Keys of the network settings in ConfigStore. */
public enum ConfigKeys {
    /** The base URL of the API host. */
    API_HOST,
    /** The list of OkHttp interceptors. */
    INTERCEPTOR
}
