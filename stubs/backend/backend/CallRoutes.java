/*
 * Stand-in routes of the app's backend for video calls and matches: dial, pick up, hang up, gifts in a call,
 * feedback, the match queue and the free (fake video) call. Calls are kept here in memory, coins in the wallet's;
 * a call charges its payer goldPrice coins for each minute begun, a gift its value. The other side of a call
 * acts through dial/accept/reject/hangUp, which change the call's state and push the app the event
 * (call/dial, call/pickUp, call/hangUp) as the push socket sends it.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CallRoutes {
    /** What a minute of a call costs, and of a random match (what the match tab shows). */
    public static final int CALL_PRICE = 60;
    public static final int MATCH_PRICE = 30;
    /** Each user's coins (gold): the wallet's. */
    public static final Map<Long, Long> gold = ChatRoomRoutes.coins;
    /** Calls by id, in the order made; each holds the CallBean fields and the stand-in's own (startedAt). */
    public static final Map<Long, Map<String, Object>> calls = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The free random matches each user has had. */
    public static final Map<Long, Integer> freeMatches = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Users waiting in the match queue. */
    public static final List<Long> matching = Collections.synchronizedList(new ArrayList<>());
    private static Backend backend;

    private CallRoutes() {
    }

    public static long gold(long userId) {
        return gold.getOrDefault(userId, 0L);
    }

    /** The gift catalogue (ImRoutes'), with the icons that GiftBean reads. */
    public static List<Map<String, Object>> gifts() {
        for (Map<String, Object> g : ImRoutes.gifts) g.put("icon", backend.url() + "files/gift" + g.get("id") + ".png");
        return ImRoutes.gifts;
    }

    public static void install(Backend b) {
        backend = b;
        for (int i = 1; i <= 3; i++) b.route("files/gift" + i + ".png", r -> Backend.image(0xFFFF4081));
        b.route("api/v1/call/dial", r -> {
            long to = Long.parseLong(r.param("toUserId"));
            if (gold(b.currentUserId) < CALL_PRICE) return Backend.envelope(402, "not enough coins", null);
            Map<String, Object> call = dial(b.currentUserId, to, b.currentUserId, Integer.parseInt(r.param("type")));
            return Backend.ok(callData(call, false));
        });
        installMatch(b);
        b.route("api/v1/call/pickUp", r -> pickUp(Long.parseLong(r.param("callId"))));
        b.route("api/v1/call/hangUp", r -> {
            Map<String, Object> call = hangUp(Long.parseLong(r.param("callId")));
            return call == null ? Backend.envelope(404, "no such call", null) : Backend.ok(Map.of("call", call));
        });
        b.route("api/v1/call/feedback", r -> {
            if ("GET".equals(r.method)) return Backend.ok(Map.of("showPrompt", calls.containsKey(Long.valueOf(r.param("callId")))));
            WalletRoutes.gold(b.currentUserId, 10L, "call feedback", "");
            return Backend.ok(Map.of("goldBonus", 10));
        });
        // Version 2 (callApiVersion 2): the same calls, answered and told as the CallEntity that VideoCallUI reads.
        b.route("cloud/v1/call/eve/request", r -> {
            if (gold(b.currentUserId) < CALL_PRICE) return Backend.envelope(402, "not enough coins", null);
            Map<String, Object> call = dial(b.currentUserId, Long.parseLong(r.param("toUserId")), b.currentUserId, 1);
            call.put("eve", true);
            return Backend.ok(entity(call));
        });
        b.route("cloud/v1/call/eve/accept", r -> {
            Map<String, Object> answer = pickUp(Long.parseLong(r.param("callId")));
            return answer.get("code").equals(200) ? Backend.ok(entity(calls.get(Long.parseLong(r.param("callId"))))) : answer;
        });
        for (String act : new String[]{"end", "cancel", "reject"}) {
            b.route("cloud/v1/call/eve/" + act, r -> {
                Map<String, Object> call = hangUp(Long.parseLong(r.param("callId")), act);
                return call == null ? Backend.envelope(404, "no such call", null) : Backend.ok(entity(call));
            });
        }
        b.route("cloud/v1/user/gift/male/list", r -> Backend.ok(Map.of("list", gifts(), "recommendList", gifts())));
    }

    static void installMatch(Backend b) {
        b.route("api/v1/match2/price", r -> Backend.ok(Map.of("freeCouponCount", 0, "randomMatchPrice", MATCH_PRICE)));
        b.route("api/v1/match2/start", r -> {
            if (gold(b.currentUserId) < MATCH_PRICE) return Backend.envelope(402, "not enough coins", null);
            if (!matching.contains(b.currentUserId)) matching.add(b.currentUserId);
            return Backend.ok(Map.of("waitTimeMs", 3000));
        });
        b.route("api/v1/match2/stop", r -> {
            matching.remove(b.currentUserId);
            return Backend.ok(null);
        });
        b.route("files/stream.mp4", r -> LiveRoutes.video());
        // The random match before a first payment: a user who streams (their video url), to watch for free, as many
        // times as the user's config allows (freeMatchCount, 3 unless set), then 4010 (no matches left).
        b.route("api/v1/match/beforePayment/start", r -> {
            int allowed = (int) Double.parseDouble(String.valueOf(b.config(b.currentUserId).getOrDefault("freeMatchCount", 3)));
            if (freeMatches.merge(b.currentUserId, 1, Integer::sum) > allowed) return Backend.envelope(4010, "no free matches left", null);
            Map<String, Object> user = new LinkedHashMap<>(other(b.currentUserId));
            user.put("url", b.url() + "files/stream.mp4");
            return Backend.ok(user);
        });
    }

    /** The first user other than the given one. */
    static Map<String, Object> other(long userId) {
        synchronized (backend.users) {
            for (Map<String, Object> u : backend.users.values()) if (!u.get("id").equals(userId)) return u;
        }
        return null;
    }

    /** The match queue pairs the user with another user: a matched call, picked up, which the user hears of. */
    public static Map<String, Object> matchFound(long userId) {
        matching.remove(userId);
        Map<String, Object> call = newCall((Long) other(userId).get("id"), userId, userId, 1);
        call.put("fromMatch", 1);
        call.put("goldPrice", MATCH_PRICE);
        call.put("durationLimit", gold(userId) / MATCH_PRICE * 60);
        pickUp((Long) call.get("id"));
        backend.push.push(userId, "call/pickUp", Map.of("data", callData(call, true)));
        return call;
    }

    /** Takes the coins from the user if they have them (a coin record titled so). */
    public static boolean charge(long userId, long amount, String title) {
        synchronized (gold) {
            if (gold(userId) < amount) return false;
            WalletRoutes.gold(userId, -amount, title, "");
            return true;
        }
    }

    /** A call from one user to another, ringing; the callee hears of it (call/dial). */
    public static Map<String, Object> dial(long from, long to, long payer, int type) {
        Map<String, Object> call = newCall(from, to, payer, type);
        ring(to, call);
        return call;
    }

    /**
     * The callee hears of a call both ways, as the server tells them: on the push socket, and (when this client's
     * IM account is theirs) as an IM custom notification holding the socket's envelope {type, data}, which the app
     * shows as a notification (in the background too) whose tap opens the call.
     */
    public static void ring(long to, Map<String, Object> call) {
        Map<String, Object> data = callData(call, false);
        backend.push.push(to, "call/dial", Map.of("data", data));
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("type", "call/dial");
        envelope.put("option", Collections.singletonMap("silent", true));
        envelope.put("data", data);
        if (!("eve" + to).equals(com.netease.nimlib.standin.NimServer.account())) return;
        Map<?, ?> caller = (Map<?, ?>) data.get("fromUser");
        com.netease.nimlib.standin.NimServer.deliverCustomNotification(new com.google.gson.Gson().toJson(envelope),
                caller == null ? "" : String.valueOf(caller.get("nickname")));
    }

    public static Map<String, Object> newCall(long from, long to, long payer, int type) {
        Map<String, Object> call = new LinkedHashMap<>();
        long id = 500 + calls.size() + 1;
        call.put("id", id);
        call.put("type", type);
        call.put("status", 0);
        call.put("fromUserId", from);
        call.put("toUserId", to);
        call.put("payUserId", payer);
        call.put("anchorUserId", payer == from ? to : from);
        call.put("roomId", "call_" + id);
        call.put("goldPrice", CALL_PRICE);
        call.put("duration", 0);
        call.put("durationLimit", gold(payer) / CALL_PRICE * 60);
        call.put("freeDuration", 0);
        call.put("fromMatch", 0);
        call.put("giftCost", 0);
        calls.put(id, call);
        ImRoutes.calls.add(call);
        return call;
    }

    /** The callee picks the call up: its payer needs a minute's coins; both sides hear of it (call/pickUp). */
    public static Map<String, Object> pickUp(long callId) {
        Map<String, Object> call = calls.get(callId);
        if (call == null || (int) call.get("status") != 0) return Backend.envelope(404, "no such call", null);
        if (gold((Long) call.get("payUserId")) < (int) call.get("goldPrice")) return Backend.envelope(402, "not enough coins", null);
        call.put("status", 1);
        call.put("startedAt", System.currentTimeMillis());
        Map<String, Object> data = callData(call, true);
        if (call.containsKey("eve")) backend.push.push((Long) call.get("fromUserId"), "call_eve/accept", entity(call));
        else backend.push.push((Long) call.get("fromUserId"), "call/pickUp", Map.of("data", data));
        return Backend.ok(data);
    }

    /** The other side of the latest call the user is in accepts it. */
    public static Map<String, Object> accept(long userId) {
        return pickUp((Long) latest(userId).get("id"));
    }

    /** The other side of the latest call the user is in rejects or hangs up. */
    public static Map<String, Object> hangUpOther(long userId) {
        return hangUp((Long) latest(userId).get("id"));
    }

    public static Map<String, Object> latest(long userId) {
        synchronized (calls) {
            Map<String, Object> last = null;
            for (Map<String, Object> c : calls.values()) {
                if (c.get("fromUserId").equals(userId) || c.get("toUserId").equals(userId)) last = c;
            }
            return last;
        }
    }

    /**
     * Ends the call: its duration runs from the pick-up, and the payer is charged goldPrice for each minute
     * begun (no more than they hold). Both sides hear of it (call/hangUp).
     */
    public static Map<String, Object> hangUp(long callId) {
        Map<String, Object> call = calls.get(callId);
        return hangUp(callId, call != null && (int) call.get("status") == 0 ? "reject" : "end");
    }

    /** Ends the call; a version-2 call's users hear of it as call_eve/ACT (end, cancel or reject). */
    public static Map<String, Object> hangUp(long callId, String act) {
        Map<String, Object> call = calls.get(callId);
        if (call == null) return null;
        if ((int) call.get("status") == 1) {
            long seconds = (System.currentTimeMillis() - (Long) call.get("startedAt") + 999) / 1000;
            long cost = Math.min((seconds + 59) / 60 * (int) call.get("goldPrice"), gold((Long) call.get("payUserId")));
            charge((Long) call.get("payUserId"), cost, "call");
            call.put("duration", seconds);
            call.put("callCost", cost);
        }
        if ((int) call.get("status") != 2) {
            call.put("status", 2);
            for (Object user : new Object[]{call.get("fromUserId"), call.get("toUserId")}) {
                if (call.containsKey("eve")) backend.push.push((Long) user, "call_eve/" + act, entity(call));
                else backend.push.push((Long) user, "call/hangUp", Map.of("data", Map.of("call", call)));
            }
        }
        return call;
    }

    /** A version-2 call as CallEntity reads it: its record, its payer (player) and anchor, their streams in its room. */
    public static Map<String, Object> entity(Map<String, Object> call) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", String.valueOf(call.get("id")));
        record.put("rtcRoomId", call.get("roomId"));
        record.put("fromUserId", String.valueOf(call.get("fromUserId")));
        record.put("toUserId", String.valueOf(call.get("toUserId")));
        record.put("eveOriginalPrice", call.get("goldPrice"));
        record.put("eveActualPrice", call.get("goldPrice"));
        record.put("duration", call.get("duration"));
        record.put("freeDuration", call.get("freeDuration"));
        record.put("eveDiscountAmount", 0);
        record.put("type", "Video");
        Map<String, Object> rtc = new LinkedHashMap<>();
        rtc.put("playerStreamId", call.get("roomId") + "_" + call.get("payUserId"));
        rtc.put("anchorStreamId", call.get("roomId") + "_" + call.get("anchorUserId"));
        rtc.put("playerToken", "rtc-token-" + call.get("id"));
        rtc.put("anchorToken", "rtc-token-" + call.get("id"));
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("eveRecord", record);
        entity.put("playerUser", backend.users.get(call.get("payUserId")));
        entity.put("anchorUser", backend.users.get(call.get("anchorUserId")));
        entity.put("rtcInfo", rtc);
        return entity;
    }

    /** The call with both users, and the RTC token once it is picked up. */
    public static Map<String, Object> callData(Map<String, Object> call, boolean token) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("call", call);
        data.put("fromUser", backend.users.get(call.get("fromUserId")));
        data.put("toUser", backend.users.get(call.get("toUserId")));
        if (token) data.put("token", "rtc-token-" + call.get("id"));
        return data;
    }
}
