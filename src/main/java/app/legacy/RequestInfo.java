package app.legacy;

/**
 * Custom-domain request options of the SDK config. The config hands out none, so
 * SdkGlobal.validateRequest always passes.
 */
public final class RequestInfo {
}
