/*
 * Only touches the DataStore singleton so that it is created now; the returned instance is not
 * kept.
 */
package app.init;

import app.util2.DataStore;

/**
 * First step of the SDK init, run once the cache directory is known: builds the data store, whose
 * file fallback lives in that directory.
 */
public final class Bootstrap {

    public static void init() {
        DataStore.getInstance();
    }
}
