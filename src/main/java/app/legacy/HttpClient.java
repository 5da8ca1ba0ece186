/*
 * Copies the caller's map into its own, so later changes to that map are not seen; null leaves
 * extras empty.
 */
package app.legacy;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP options of the SDK: the extra values the config carries.
 */
public final class HttpClient {
    public final Map<String, Object> extras = new HashMap<>();

    public HttpClient(Map<String, Object> extras) {
        if (extras != null) {
            this.extras.putAll(extras);
        }
    }
}
