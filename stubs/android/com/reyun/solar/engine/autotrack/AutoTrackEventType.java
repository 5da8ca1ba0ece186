// Stand-in for com.reyun.solar.engine.autotrack.AutoTrackEventType of the Reyun SolarEngine SDK (not served):
// the kinds of events the SDK can track on its own.
package com.reyun.solar.engine.autotrack;

/**
 * Declares no constants, unlike the SDK enum.
 */
public enum AutoTrackEventType {
}
