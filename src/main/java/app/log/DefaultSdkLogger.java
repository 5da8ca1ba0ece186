/*
 * Adds no behaviour of its own; the debug flag passes straight to SdkLogger.
 */
package app.log;

/**
 * The SDK's logger unless a config brings another: debug and info follow the config's debug flag.
 */
public class DefaultSdkLogger extends SdkLogger {

    public DefaultSdkLogger(boolean debug) {
        super(debug);
    }
}
