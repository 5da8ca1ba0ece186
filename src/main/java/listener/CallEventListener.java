/*
 * One callback for a batch of calls, where onSuccess gets each response text under its path.
 */
package listener;

import java.util.Map;

/** Gets the responses of several calls, keyed by their paths, or an error. */
public interface CallEventListener {
    void onSuccess(Map<String, String> map);

    void onError(int code, String message);
}
