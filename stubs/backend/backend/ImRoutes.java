/*
 * Stand-in routes of the app's backend for messages and IM chat: the users it makes are registered with the IM
 * stand-in under the app's account names ("eve"+id, with the profile fields the app reads), the chat's user card,
 * post images and intimacy, translation, gifts and the wallet they are paid from (a chat's gift is delivered as a gift
 * message through the IM stand-in), a message's cost (the IM stand-in asks it of each message sent), chat details, the messages tab's
 * header rows, call records and the notification tabs' unread counts.
 */
package backend;

import com.google.gson.Gson;
import com.netease.nimlib.standin.NimServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImRoutes {
    private static final Gson GSON = new Gson();
    /** The gifts the store sells: id, name and value in coins. */
    public static final List<Map<String, Object>> gifts = new ArrayList<>();
    /** Calls between users, oldest first: fromUserId, toUserId, type (1 video, 2 voice), status, duration. */
    public static final List<Map<String, Object>> calls = Collections.synchronizedList(new ArrayList<>());
    /** Intimacy between two users, under "smallerId-largerId". */
    public static final Map<String, Double> intimacy = Collections.synchronizedMap(new LinkedHashMap<>());
    /** What a chat message costs its sender, in coins (api/v1/im/config's goldCost; 0: free). */
    public static volatile long goldCost;
    /** The words the translation knows, into the app's language. */
    private static final Map<String, String> words = new LinkedHashMap<>();

    static {
        String[][] catalogue = {{"1", "Rose", "10"}, {"2", "Kiss", "50"}, {"3", "Car", "500"}};
        for (String[] g : catalogue) {
            Map<String, Object> gift = new LinkedHashMap<>();
            gift.put("id", Integer.parseInt(g[0]));
            gift.put("name", g[1]);
            gift.put("icon", "");
            gift.put("value", Integer.parseInt(g[2]));
            gifts.add(gift);
        }
        String[][] dictionary = {{"hola", "hello"}, {"bonjour", "hello"}, {"amigo", "friend"}, {"ami", "friend"},
                {"gracias", "thanks"}, {"merci", "thanks"}, {"si", "yes"}, {"oui", "yes"}};
        for (String[] w : dictionary) words.put(w[0], w[1]);
    }

    private ImRoutes() {
    }

    /** The user's IM account and profile (nickname, avatar, extension), as the real backend registers its users. */
    public static void register(Map<String, Object> user) {
        Map<String, Object> extension = new LinkedHashMap<>();
        extension.put("currencyTrader", user.getOrDefault("currencyTrader", 0));
        extension.put("vcGuildId", user.getOrDefault("vcGuildId", 0));
        NimServer.putUserInfo("eve" + user.get("id"), (String) user.get("nickname"),
                (String) user.getOrDefault("avatar", ""), GSON.toJson(extension));
    }

    /**
     * The backend inserts a text message from one user to another in the app's chat (im/p2p/msg/insert), sent
     * through the IM service as a custom notification, as the real backend sends its inserts: its data is the
     * insert as the push socket sends it ({type, data}), which the app's handler reads.
     */
    public static void insertMessage(long from, long to, String text) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("from", from);
        data.put("to", to);
        data.put("type", "text");
        data.put("bodyString", text);
        data.put("ts", System.currentTimeMillis());
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("type", "im/p2p/msg/insert");
        content.put("option", Collections.singletonMap("silent", false));
        content.put("data", Map.of("type", "im/p2p/msg/insert", "data", data));
        NimServer.deliverCustomNotification(GSON.toJson(content), text);
    }

    private static long id(String value) {
        return (long) Double.parseDouble(value);
    }

    private static String pair(long a, long b) {
        return Math.min(a, b) + "-" + Math.max(a, b);
    }

    private static long coins(long userId) {
        return ChatRoomRoutes.coins.getOrDefault(userId, 0L);
    }

    public static void install(Backend b) {
        b.route("vchat/v1/facade/userCard/getImCard", r -> {
            Map<String, Object> card = new LinkedHashMap<>();
            long userId = id(r.param("userId"));
            card.put("user", userId == (Long) HomeRoutes.service.get("id") ? HomeRoutes.service : b.users.get(userId));
            card.put("imStatus", 1);
            card.put("imPrompt", null);
            return Backend.ok(card);
        });
        // The chat's config: what a message costs.
        b.route("api/v1/im/config", r -> Backend.ok(Collections.singletonMap("goldCost", goldCost)));
        // As the IM server asks the app's server of each message sent: it costs its sender goldCost coins; too
        // few coins refuse it with the app's "no gold" code (402), handed back in the message's callback extension.
        NimServer.appServer = (from, to) -> {
            if (goldCost <= 0) return null;
            boolean paid = CallRoutes.charge(Long.parseLong(from.substring(3)), goldCost, "message");
            Map<String, Object> verdict = new LinkedHashMap<>();
            verdict.put("errCode", paid ? 0 : 1);
            verdict.put("callbackExt", GSON.toJson(paid ? Map.of("code", 200, "msg", "") : Map.of("code", 402, "msg", "not enough gold")));
            return verdict;
        };
        b.route("api/v1/user/intimacy", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("intimacy", intimacy.getOrDefault(pair(b.currentUserId, id(r.param("toUserId"))), 0.0));
            return Backend.ok(data);
        });
        b.route("api/v1/data/translate", r -> {
            StringBuilder text = new StringBuilder();
            for (String word : r.param("text").split(" ")) {
                if (text.length() > 0) text.append(' ');
                text.append(words.getOrDefault(word.toLowerCase(), word));
            }
            return Backend.ok(Collections.singletonMap("text", text.toString()));
        });
        b.route("api/v1/gift/list", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gold", coins(b.currentUserId));
            data.put("list", CallRoutes.gifts());
            return Backend.ok(data);
        });
        // A gift costs its value times the number from the sender's coins; too few coins answer 402.
        b.route("api/v1/gift/send", r -> {
            Map<String, Object> gift = gifts.stream().filter(g -> g.get("id").equals((int) id(r.param("giftId"))))
                    .findFirst().orElse(null);
            if (gift == null) return Backend.envelope(404, "no such gift", null);
            int number = (int) id(r.param("number"));
            long cost = (int) gift.get("value") * (long) number;
            long from = b.currentUserId;
            if (coins(from) < cost) return Backend.envelope(402, "not enough gold", null);
            Map<String, Object> call = r.param("callId") == null ? null : CallRoutes.calls.get(Long.valueOf(r.param("callId")));
            // the call's gift cost is kept before the coins change, so whoever sees the coins sees it too
            if (call != null) call.merge("giftCost", (int) cost, (x, c) -> (int) x + (int) c);
            WalletRoutes.gold(from, -cost, "gift", (String) gift.get("name"));
            // a gift in a call names no receiver: it goes to the call's other user
            Object to = r.param("toUserId") != null ? (Object) id(r.param("toUserId"))
                    : call == null ? null : call.get(call.get("fromUserId").equals(from) ? "toUserId" : "fromUserId");
            if (to != null) intimacy.merge(pair(from, (Long) to), cost / 10.0, Double::sum);
            // a gift in a chat: the IM server delivers its message (a gift attachment) from the sender to the receiver
            if (to != null && call == null) {
                Map<String, Object> sent = new LinkedHashMap<>();
                sent.put("number", number);
                sent.put("gift", gift);
                sent.put("fromUser", b.users.get(from));
                sent.put("toUser", b.users.get((Long) to));
                sent.put("diamondIncome", 0);
                NimServer.deliverCustom("eve" + from, "eve" + to, GSON.toJson(Map.of("type", 1, "data", sent)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gold", coins(from));
            data.put("number", number);
            data.put("gift", gift);
            return Backend.ok(data);
        });
        b.route("api/v1/user/detail", r -> Backend.ok(b.users.get(id(r.param("id")))));
        // The messages tab's header: the other users, the newest first.
        b.route("api/v1/user/activeList", r -> {
            List<Object> list = new ArrayList<>();
            synchronized (b.users) {
                for (Map<String, Object> u : b.users.values()) {
                    if (!u.get("id").equals(b.currentUserId)) list.add(0, Collections.singletonMap("user", u));
                }
            }
            return Backend.ok(Collections.singletonMap("list", list));
        });
        // The current user's calls, the newest first, each with the other user.
        b.route("api/v1/call/record/list", r -> {
            int offset = r.param("offset") == null ? 0 : Integer.parseInt(r.param("offset"));
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (calls) {
                for (Map<String, Object> c : calls) {
                    if (c.get("fromUserId").equals(b.currentUserId) || c.get("toUserId").equals(b.currentUserId)) mine.add(0, c);
                }
            }
            List<Object> list = new ArrayList<>();
            for (int i = offset; i < mine.size() && list.size() < 20; i++) {
                Map<String, Object> c = mine.get(i);
                boolean in = c.get("toUserId").equals(b.currentUserId);
                Map<String, Object> call = new LinkedHashMap<>(c);
                call.put("id", calls.indexOf(c) + 1);
                call.put("in", in ? 1 : 0);
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("user", b.users.get((Long) c.get(in ? "fromUserId" : "toUserId")));
                record.put("call", call);
                list.add(record);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("hasMore", offset + list.size() < mine.size());
            return Backend.ok(data);
        });
        // The notification tabs' unread counts, under the tab's number.
        b.route("api/v1/notif/unreadCount", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (int tab = 1; tab <= 2; tab++) {
                data.put(String.valueOf(tab), UserRoutes.of(b.currentUserId, tab).stream()
                        .filter(n -> !Boolean.TRUE.equals(n.get("read"))).count());
            }
            return Backend.ok(data);
        });
    }
}
