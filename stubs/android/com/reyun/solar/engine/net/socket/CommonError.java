// Stand-in for com.reyun.solar.engine.net.socket.CommonError of the Reyun SolarEngine SDK (not served):
// a failed socket request, its error code and the response that came back.
package com.reyun.solar.engine.net.socket;

public class CommonError {
    public final int errorCode;
    public final Object networkResponse;

    public CommonError(int errorCode, Object networkResponse) {
        this.errorCode = errorCode;
        this.networkResponse = networkResponse;
    }
}
