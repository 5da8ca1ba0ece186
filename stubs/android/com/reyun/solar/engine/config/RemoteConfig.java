// Stand-in for com.reyun.solar.engine.config.RemoteConfig of the Reyun SolarEngine SDK (not served):
// the remote-config options; the SDK copy only passes it around and gets null.
package com.reyun.solar.engine.config;

public class RemoteConfig {
}
