package app.report;

/**
 * Base of the SDK's report services (events, debug events, record logs, attribution, settings,
 * deferred deeplink).
 */
public abstract class AttributionBase {
}
