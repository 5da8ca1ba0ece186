// Stand-in for com.reyun.solar.engine.infos.PresetEventType of the Reyun SolarEngine SDK (not served):
// the preset events whose properties can be set ahead of time.
package com.reyun.solar.engine.infos;

/**
 * Declares no constants, unlike the SDK enum.
 */
public enum PresetEventType {
}
