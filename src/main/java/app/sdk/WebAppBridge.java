package app.sdk;

/**
 * Holder of the SDK's web bridge state, built once by SdkGlobal.init.
 */
public final class WebAppBridge {
}
