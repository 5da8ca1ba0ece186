// Stand-in for com.reyun.solar.engine.reporter.ReporterType of the Reyun SolarEngine SDK (not served):
// how tracked events are reported.
package com.reyun.solar.engine.reporter;

public enum ReporterType {
    REPORTER_TYPE_DEFAULT;

    /** The type is its own reporter. */
    public ReporterType getReporter() {
        return this;
    }
}
