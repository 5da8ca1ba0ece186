// Stand-in for com.reyun.solar.engine.net.SeResponseException of the Reyun SolarEngine SDK (not served):
// an HTTP answer with a failing status code.
package com.reyun.solar.engine.net;

import java.io.IOException;

public class SeResponseException extends IOException {
    private final String errorMsg;
    private final int responseCode;
    private final boolean serverError;

    public SeResponseException(String errorMsg, int responseCode, boolean serverError) {
        super(errorMsg);
        this.errorMsg = errorMsg;
        this.responseCode = responseCode;
        this.serverError = serverError;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
