/*
 * The backend stand-in's account routes: phone check, SMS codes, phone sign-up and password login (and the
 * password reset of a known phone), Google login from the account's id token, profile edits and review status,
 * album (its files uploaded to HomeRoutes' slots), login methods, sign-out of the
 * account (unregister), feedback, recharge feedback, reports and the app's own plain pages. State is kept here
 * in memory; the codes "sent" are kept in codes, where the walk and the tests read them.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AccountRoutes {
    /** The last SMS code sent to each phone ("regionCode phone"). */
    public static final Map<String, String> codes = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The user id of each phone, the password of each user, the user id of each Google account (its "sub"). */
    public static final Map<String, Long> phones = Collections.synchronizedMap(new LinkedHashMap<>());
    public static final Map<Long, String> passwords = Collections.synchronizedMap(new LinkedHashMap<>());
    public static final Map<String, Long> googleAccounts = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Album images of each user ({id, image, largeImage, width, height}). */
    public static final Map<Long, List<Map<String, Object>>> albums = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Feedback, recharge feedback and reports as the app sent them (the request's fields). */
    public static final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    public static final List<Map<String, String>> rechargeFeedback = Collections.synchronizedList(new ArrayList<>());
    public static final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());

    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    public static void install(Backend b) {
        b.route("api/v1/login/checkPhone", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            Long id = phones.get(phone(r));
            data.put("hasSetPassword", id != null && passwords.containsKey(id));
            return Backend.ok(data);
        });
        for (String path : new String[]{"api/v1/login/smsCode", "api/v1/user/password/smsCode", "api/v1/user/loginMethod/phone/smsCode"}) {
            b.route(path, r -> {
                codes.remove(phone(r));
                codes.put(phone(r), String.format("%06d", RANDOM.nextInt(1000000)));
                return Backend.ok(null);
            });
        }
        b.route("api/v1/login/password", r -> {
            Long id = phones.get(phone(r));
            if (id == null || !String.valueOf(r.param("password")).equals(passwords.get(id))) {
                return Backend.envelope(400, "Wrong phone number or password", null);
            }
            b.currentUserId = id;
            return Backend.ok(Backend.session(b.users.get(id)));
        });
        // The id token is the account's JWT: its payload names the account (sub), its name and picture.
        b.route("api/v1/login/google", r -> {
            JsonObject claims = claims(r.param("token"));
            if (claims == null) return Backend.envelope(400, "Invalid Google token", null);
            String sub = claims.get("sub").getAsString();
            Long id = googleAccounts.computeIfAbsent(sub, s -> (Long) b.addUser("", "1").get("id"));
            b.currentUserId = id;
            Map<String, Object> data = Backend.session(b.users.get(id));
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("avatar", claims.has("picture") ? claims.get("picture").getAsString() : null);
            profile.put("name", claims.has("name") ? claims.get("name").getAsString() : null);
            data.put("thirdPartyUserProfile", profile);
            return Backend.ok(data);
        });
        b.route("api/v1/user/loginMethod", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (Map.Entry<String, Long> e : new ArrayList<>(phones.entrySet())) {
                if (e.getValue() == b.currentUserId) data.put("phone", e.getKey().substring(e.getKey().indexOf(' ') + 1));
            }
            data.put("password", passwords.containsKey(b.currentUserId));
            for (Map.Entry<String, Long> e : new ArrayList<>(googleAccounts.entrySet())) {
                if (e.getValue() == b.currentUserId) data.put("google", e.getKey());
            }
            return Backend.ok(data);
        });
        b.route("api/v1/user/loginMethod/google", r -> {
            JsonObject claims = claims(r.param("idToken"));
            if (claims == null) return Backend.envelope(400, "Invalid Google token", null);
            googleAccounts.put(claims.get("sub").getAsString(), b.currentUserId);
            return Backend.ok(null);
        });
        b.route("api/v1/user/unregister", r -> {
            long id = b.currentUserId;
            b.users.remove(id);
            passwords.remove(id);
            phones.values().removeIf(v -> v == id);
            googleAccounts.values().removeIf(v -> v == id);
            return Backend.ok(null);
        });
        b.route("api/v1/user/info", r -> {
            Map<String, Object> user = b.users.get(b.currentUserId);
            for (String key : new String[]{"nickname", "intro"}) {
                if (r.param(key) != null) user.put(key, r.param(key));
            }
            return Backend.ok(null);
        });
        // What the user's profile shows while it is reviewed: here the values as kept.
        b.route("api/v1/user/verify/status", r -> {
            Map<String, Object> user = b.users.get(b.currentUserId);
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"nickname", "intro", "avatar"}) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("content", user.get(key));
                data.put(key, item);
            }
            return Backend.ok(data);
        });
        b.route("api/v1/user/album", r -> {
            List<Map<String, Object>> images = albums.computeIfAbsent(b.currentUserId, id -> Collections.synchronizedList(new ArrayList<>()));
            if ("POST".equals(r.method)) {
                int fileId = Integer.parseInt(r.param("fileId"));
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("id", fileId);
                image.put("image", HomeRoutes.fileUrl(b, fileId));
                image.put("largeImage", HomeRoutes.fileUrl(b, fileId));
                images.add(image);
            } else if ("DELETE".equals(r.method)) {
                images.removeIf(i -> String.valueOf(i.get("id")).equals(r.param("imageId")));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("images", new ArrayList<>(images));
            return Backend.ok(data);
        });
        b.route("api/v1/setting/feedback", r -> keep(feedback, r));
        b.route("api/v1/user/recharge/feedback/submit", r -> keep(rechargeFeedback, r));
        b.route("api/v1/user/complaint", r -> keep(reports, r));
        for (String page : new String[]{"terms_of_use.html", "privacy_policy.html"}) {
            b.route(page, r -> "<html><body><h1>" + page + "</h1></body></html>");
        }
    }

    /**
     * POST api/v1/user: with a code, the sign-up of a new phone (or the new password of a known one) that
     * signs the user in; else the fields the app changes on the current user (showLocation, avatarFileId, the
     * notification switches that setting/notif answers).
     */
    static Object post(Backend b, Backend.Request r) {
        if (r.param("code") != null) {
            String phone = phone(r);
            if (!r.param("code").equals(codes.get(phone))) return Backend.envelope(400, "Invalid verification code", null);
            codes.remove(phone);
            Long id = phones.computeIfAbsent(phone, p -> (Long) b.addUser("", "1").get("id"));
            passwords.put(id, r.param("password"));
            b.currentUserId = id;
            return Backend.ok(Backend.session(b.users.get(id)));
        }
        Map<String, Object> user = b.users.get(b.currentUserId);
        if (r.param("showLocation") != null) user.put("showLocation", Integer.valueOf(r.param("showLocation")));
        if (r.param("avatarFileId") != null) user.put("avatar", HomeRoutes.fileUrl(b, Integer.parseInt(r.param("avatarFileId"))));
        for (String key : new ArrayList<>(UserRoutes.notif.keySet())) {
            if (r.param(key) != null) UserRoutes.notif.put(key, Boolean.parseBoolean(r.param(key)));
        }
        return Backend.ok(Backend.session(user));
    }

    /** The claims of a Google id token (a JWT), or null for what is none. */
    private static JsonObject claims(String token) {
        String[] parts = String.valueOf(token).split("\\.");
        if (parts.length < 2) return null;
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String phone(Backend.Request r) {
        return r.param("regionCode") + " " + r.param("phone");
    }

    private static Object keep(List<Map<String, String>> list, Backend.Request r) {
        Map<String, String> fields = new LinkedHashMap<>(r.query);
        fields.putAll(Backend.form(r.body));
        list.add(fields);
        return Backend.ok(null);
    }
}
