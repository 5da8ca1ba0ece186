package start;

import java.util.Map;

import backend.Backend;
import util.JsonUtil;
import utils.CacheUtils;

/** Puts a signed-in user in the app's store, as a login leaves it, and makes that user current at the stand-in. */
public final class SignedIn {
    private SignedIn() {
    }

    public static Map<String, Object> as(Backend backend, String nickname, String gender) {
        Map<String, Object> user = backend.addUser(nickname, gender);
        backend.currentUserId = (Long) user.get("id");
        String json = JsonUtil.toJson(Backend.ok(Backend.session(user)));
        CacheUtils.put("login_user_token", json);
        CacheUtils.put("user_info", json);
        return user;
    }
}
