package app.sdk;

/**
 * Status of the legacy SDK channel; SdkGlobal has none to give.
 */
public final class LegacyStatus {
}
