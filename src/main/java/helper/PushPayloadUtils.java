/*
 * Writes into the caller's map in place; a null or empty avatar leaves any avatar entry already in
 * the map untouched.
 */
package helper;

import java.util.Map;

/**
 * Fills the push payload of an IM message, which the receiver's notification reads.
 */
public class PushPayloadUtils {

    /** The sender's avatar goes in under "avatar"; none is put when there is no avatar. */
    public static void putAvatar(Map<String, Object> pushPayload, String avatar) {
        if (avatar != null && !avatar.isEmpty()) {
            pushPayload.put("avatar", avatar);
        }
    }
}
