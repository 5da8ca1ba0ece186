package app.init;

import app.sdk.PresetEventStore;

/**
 * First step of the SDK init: builds the shared stores before anything reads them.
 */
public final class Bootstrap {

    public static void init() {
        PresetEventStore.getInstance();
    }
}
