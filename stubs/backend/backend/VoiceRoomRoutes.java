/*
 * The backend stand-in's voice-room routes (vchat/v1/room/..., item/..., facade/...): room lists, creating and
 * changing rooms, entering and leaving, mic seats, roles, bans, black and kick lists, follows, gifts and their
 * ranks, PKs and tokens. Rooms themselves are ChatRoomRoutes.rooms and coins ChatRoomRoutes.coins. What
 * changes a room reaches its members as the real server does it, through the IM server (the NIM stand-in's
 * NimServer): the seats in the room's queue ("mic_N", "pk", "userCount"), gifts, PKs and bans as room messages.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.standin.NimServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class VoiceRoomRoutes {
    private static final Gson GSON = new Gson();

    /** One room's live state. Roles: 100 owner, 50 manager, 10 member, 1 visitor. */
    public static final class RoomState {
        public final Set<Long> online = new LinkedHashSet<>();
        /** Seats by number: {micNum, allowTake, txId, roomUser}. */
        public final Map<Integer, Map<String, Object>> seats = new TreeMap<>();
        public final Map<Long, Integer> roles = new LinkedHashMap<>();
        public final Set<Long> voiceBanned = new LinkedHashSet<>();
        public final Set<Long> msgBanned = new LinkedHashSet<>();
        public final Set<Long> black = new LinkedHashSet<>();
        public final Set<Long> kicked = new LinkedHashSet<>();
        public final Set<Long> followers = new LinkedHashSet<>();
        /** Coins each sender spent on gifts here (the wealth rank). */
        public final Map<Long, Long> wealth = new LinkedHashMap<>();
        public Map<String, Object> pk;
    }

    public static final Map<Long, RoomState> states = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Rooms each user entered, latest first. */
    public static final Map<Long, List<Long>> history = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Gifts each user received: gift id to count. */
    public static final Map<Long, Map<Long, Integer>> giftWalls = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The gifts on sale, each as ChatRoomGiftEntity reads it, with its tab type. */
    public static final List<Map<String, Object>> gifts = new ArrayList<>();
    /** Files uploaded through facade/file/uploadUrls, by path. */
    public static final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<>());
    private static int txIds;
    private static Backend backend;

    private VoiceRoomRoutes() {
    }

    public static void install(Backend b) {
        backend = b;
        // The gifts on sale are always these three, installed once with fixed coin prices and tab
        // types 11, 12 and 13. item() registers each gift's icon and animation routes on the
        // backend.
        addGift(b, 1, "Rose", 10, 11);
        addGift(b, 2, "Clover", 20, 12);
        addGift(b, 3, "Crown", 100, 13);

        // Lists: recommended (every room), joined (member or more), followed, entered lately.
        b.route("vchat/v1/room/home/page", r -> rooms(b, r, new ArrayList<>(ChatRoomRoutes.rooms.keySet())));
        b.route("vchat/v1/room/joined/page", r -> rooms(b, r, where(id -> role(id, b.currentUserId) >= 10)));
        b.route("vchat/v1/room/follow/page", r -> rooms(b, r, where(id -> state(id).followers.contains(b.currentUserId))));
        b.route("vchat/v1/room/home/history", r -> rooms(b, r, new ArrayList<>(history.getOrDefault(b.currentUserId, List.of()))));
        b.route("vchat/v1/room/home/get", r -> Backend.ok(ChatRoomRoutes.joined(b, room(r))));

        // The user's own room: create it, enter it (owner), read it; "no room" is the code the app checks.
        b.route("vchat/v1/room/opt/create", r -> {
            if (own(b) != null) return Backend.envelope(500, "room exists", null);
            Map<String, Object> room = ChatRoomRoutes.addRoom("", b.currentUserId);
            apply(b, r, room);
            return enter(b, room);
        });
        b.route("vchat/v1/room/opt/owner", r -> {
            Map<String, Object> room = own(b);
            if (room == null) return Backend.envelope(5001, "no room", null);
            apply(b, r, room);
            return enter(b, room);
        });
        b.route("vchat/v1/room/opt/getOwnerRoom", r -> {
            Map<String, Object> room = own(b);
            return room == null ? Backend.envelope(5001, "no room", null) : Backend.ok(room);
        });
        b.route("vchat/v1/room/opt/update", r -> {
            Map<String, Object> room = ChatRoomRoutes.rooms.get(longParam(r, "id"));
            if (room == null) return Backend.envelope(404, "no such room", null);
            apply(b, r, room);
            NimServer.updateChatRoomInfo(rtm(room), GSON.toJson(room));
            return Backend.ok(ChatRoomRoutes.joined(b, room));
        });
        b.route("vchat/v1/room/opt/backgroundPage", r -> {
            List<Object> list = new ArrayList<>();
            // The background list is fixed: ids 1 to 3, each an item whose files item() serves
            // from this backend.
            for (int i = 1; i <= 3; i++) {
                list.add(Map.of("id", i, "item", item(b, "Background " + i, "bg" + i)));
            }
            return Backend.ok(ChatRoomRoutes.page(list, r));
        });
        // Both tokens are plain strings made from the current user id and the nanosecond clock.
        // Nothing in this stub checks them.
        b.route("vchat/v1/room/opt/token/rtm/refresh", r -> Backend.ok("nim-token-" + b.currentUserId + "-" + System.nanoTime()));
        b.route("vchat/v1/room/opt/token/rtc/refresh", r -> Backend.ok("zego-token-" + b.currentUserId + "-" + System.nanoTime()));
        b.route("vchat/v1/user/role/get", r -> {
            Object guild = b.users.get(longParam(r, "userId")).get("vcGuildId");
            boolean anchor = guild instanceof Number && ((Number) guild).longValue() > 0;
            // a guild's anchor, or a host the staff verified (2; 1 under review)
            int status = FamilyIncomeRoutes.verifications.getOrDefault(longParam(r, "userId"), anchor ? 2 : 0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isVerification", status == 2);
            data.put("isCreatePermissions", status == 2);
            data.put("anchorVerificationStatus", status);
            return Backend.ok(data);
        });
        b.route("vchat/v1/facade/file/uploadUrls", r -> {
            List<Object> list = new ArrayList<>();
            for (String name : r.param("fileNames").split(",")) {
                // Each file name gets its own route on this backend. A PUT keeps the request bytes
                // in files in memory; any other method returns the stored bytes, or 404 before the
                // first PUT.
                String path = "files/" + r.param("model") + "/" + System.nanoTime() + "-" + name;
                b.route(path, up -> {
                    if ("PUT".equals(up.method)) files.put(path, up.bytes);
                    return files.containsKey(path) ? files.get(path) : Backend.envelope(404, "not uploaded", null);
                });
                list.add(Map.of("url", b.url() + path, "fullPath", b.url() + path));
            }
            return Backend.ok(ChatRoomRoutes.page(list, r));
        });

        // Entering and leaving.
        b.route("vchat/v1/room/user/leave", r -> {
            leave(b, longParam(r, "roomId"), b.currentUserId);
            return Backend.ok(null);
        });
        b.route("vchat/v1/room/user/list", r -> Backend.ok(ChatRoomRoutes.page(users(b, room(r), state(room(r)).online), r)));
        b.route("vchat/v1/facade/userCard/getMdCard", r -> Backend.ok(roomUser(b, longParam(r, "roomId"), longParam(r, "userId"))));
        // Following here acts on the userId parameter rather than the current user. It never
        // checks that the room exists; state() creates the room's state on first use.
        b.route("vchat/v1/room/follow/add", r -> follow(r, true));
        b.route("vchat/v1/room/follow/del", r -> follow(r, false));

        // Seats.
        b.route("vchat/v1/room/mic/enter", r -> {
            long roomId = longParam(r, "roomId");
            int micNum = (int) longParam(r, "micNum");
            RoomState s = state(roomId);
            synchronized (s) {
                Map<String, Object> seat = s.seats.get(micNum);
                if (seat != null && (seat.get("roomUser") != null || Boolean.FALSE.equals(seat.get("allowTake")))) {
                    return Backend.envelope(500, "seat taken", null);
                }
                if (s.voiceBanned.contains(b.currentUserId)) return Backend.envelope(500, "voice banned", null);
                vacate(b, roomId, b.currentUserId);
                seat(b, roomId, micNum, b.currentUserId, true);
            }
            return Backend.ok(null);
        });
        b.route("vchat/v1/room/mic/leave", r -> {
            vacate(b, longParam(r, "roomId"), b.currentUserId);
            return Backend.ok(null);
        });
        b.route("vchat/v1/room/mic/takeDown", r -> {
            vacate(b, longParam(r, "roomId"), longParam(r, "userId"));
            return Backend.ok(null);
        });
        b.route("vchat/v1/room/mic/lock", r -> lock(b, r, false));
        b.route("vchat/v1/room/mic/unlock", r -> lock(b, r, true));
        b.route("vchat/v1/room/mic/takeUpMessage", r -> {
            long roomId = longParam(r, "roomId");
            long userId = longParam(r, "userId");
            if (!state(roomId).online.contains(userId)) return Backend.envelope(500, "not in the room", null);
            return Backend.ok(null);
        });
        // In this stub takeUp accepts every request and changes no seat. takeUpMessage above only
        // checks that the user is online in the room.
        b.route("vchat/v1/room/mic/takeUp", r -> Backend.ok(null));

        // Roles, bans, black and kick lists.
        b.route("vchat/v1/room/manager/add", r -> setRole(b, r, 50));
        b.route("vchat/v1/room/manager/del", r -> setRole(b, r, 10));
        b.route("vchat/v1/room/user/status/ban", r -> ban(b, r, true));
        b.route("vchat/v1/room/user/status/unBan", r -> ban(b, r, false));
        b.route("vchat/v1/room/black/page", r -> Backend.ok(ChatRoomRoutes.page(users(b, room(r), state(room(r)).black), r)));
        b.route("vchat/v1/room/kick/page", r -> Backend.ok(ChatRoomRoutes.page(users(b, room(r), state(room(r)).kicked), r)));
        b.route("vchat/v1/room/black/add", r -> out(b, r, true));
        b.route("vchat/v1/room/kick/add", r -> out(b, r, false));
        b.route("vchat/v1/room/black/del", r -> {
            state(longParam(r, "roomId")).black.remove(longParam(r, "userId"));
            return Backend.ok(null);
        });
        b.route("vchat/v1/room/kick/del", r -> {
            state(longParam(r, "roomId")).kicked.remove(longParam(r, "userId"));
            return Backend.ok(null);
        });

        // Gifts, ranks and the gift wall.
        b.route("vchat/v1/item/gift/page", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> gift : gifts) {
                if (String.valueOf(gift.get("type")).equals(r.param("itemType"))) list.add(gift);
            }
            return Backend.ok(ChatRoomRoutes.page(list, r));
        });
        b.route("vchat/v1/room/gift/send", r -> sendGift(b, r));
        b.route("vchat/v1/item/rank/top", r -> {
            RoomState s = state(longParam(r, "roomId"));
            List<Map.Entry<Long, Long>> ranked;
            synchronized (s) {
                ranked = new ArrayList<>(s.wealth.entrySet());
            }
            ranked.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Long, Long> e : ranked) {
                list.add(Map.of("userCard", roomUser(b, longParam(r, "roomId"), e.getKey()), "score", e.getValue()));
            }
            return Backend.ok(ChatRoomRoutes.page(list, r));
        });
        b.route("vchat/v1/item/userAchieve/giftPage", r -> Backend.ok(ChatRoomRoutes.page(wall(longParam(r, "userId")), r)));

        // PK between the seats.
        b.route("vchat/v1/room/pk/options", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            // The PK options are fixed: one "mic" type, lasting 5, 10 or 15 minutes.
            data.put("options", List.of(Map.of("type", "mic", "minutes", List.of(5, 10, 15))));
            data.put("pkStatus", state(longParam(r, "roomId")).pk);
            return Backend.ok(data);
        });
        b.route("vchat/v1/room/pk/start", r -> pk(b, r, true));
        b.route("vchat/v1/room/pk/stop", r -> pk(b, r, false));
    }

    // ---- state

    public static synchronized RoomState state(long roomId) {
        return states.computeIfAbsent(roomId, id -> new RoomState());
    }

    private static RoomState state(Map<String, Object> room) {
        return state(((Number) room.get("id")).longValue());
    }

    static int role(long roomId, long userId) {
        Map<String, Object> room = ChatRoomRoutes.rooms.get(roomId);
        if (room != null && ((Number) room.get("ownerId")).longValue() == userId) return 100;
        return state(roomId).roles.getOrDefault(userId, 1);
    }

    private static Map<String, Object> own(Backend b) {
        synchronized (ChatRoomRoutes.rooms) {
            for (Map<String, Object> room : ChatRoomRoutes.rooms.values()) {
                if (((Number) room.get("ownerId")).longValue() == b.currentUserId) return room;
            }
        }
        return null;
    }

    private static List<Long> where(java.util.function.LongPredicate test) {
        List<Long> ids = new ArrayList<>();
        synchronized (ChatRoomRoutes.rooms) {
            for (Long id : ChatRoomRoutes.rooms.keySet()) if (test.test(id)) ids.add(id);
        }
        return ids;
    }

    private static Map<String, Object> room(Backend.Request r) {
        return ChatRoomRoutes.rooms.get(longParam(r, "roomId"));
    }

    static long longParam(Backend.Request r, String name) {
        return (long) Double.parseDouble(r.param(name));
    }

    private static String rtm(Map<String, Object> room) {
        return "nim-" + room.get("id");
    }

    /** The fields of CreateRoomParams that the request sets. */
    private static void apply(Backend b, Backend.Request r, Map<String, Object> room) {
        for (String key : new String[]{"name", "icon", "intro"}) {
            if (r.param(key) != null) room.put(key, r.param(key));
        }
        for (String key : new String[]{"type", "micType", "micTakeType"}) {
            if (r.param(key) != null) room.put(key, (int) Double.parseDouble(r.param(key)));
        }
        if (r.param("backgroundShopId") != null) room.put("bgImage", b.url() + "files/bg" + r.param("backgroundShopId") + ".png");
    }

    private static Map<String, Object> rooms(Backend b, Backend.Request r, List<Long> ids) {
        List<Object> list = new ArrayList<>();
        for (Long id : ids) {
            Map<String, Object> room = ChatRoomRoutes.rooms.get(id);
            if (room != null) list.add(ChatRoomRoutes.joined(b, room));
        }
        return Backend.ok(ChatRoomRoutes.page(list, r));
    }

    // ---- people

    /** The user as the room shows them: ChatRoomUserContainerEntity. */
    public static Map<String, Object> roomUser(Backend b, long roomId, long userId) {
        RoomState s = state(roomId);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("role", role(roomId, userId));
        status.put("allowVoice", !s.voiceBanned.contains(userId));
        status.put("allowMsg", !s.msgBanned.contains(userId));
        // In this stub memberRequestStatus is always 0, whatever the user has asked.
        status.put("memberRequestStatus", 0);
        status.put("followStatus", s.followers.contains(userId));
        List<Object> wall = wall(userId);
        int total = 0;
        for (Object w : wall) total += (Integer) ((Map<?, ?>) w).get("itemCount");
        Map<String, Object> achieve = new LinkedHashMap<>();
        achieve.put("total", total);
        achieve.put("list", wall);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("giftAchieve", achieve);
        Map<String, Object> container = new LinkedHashMap<>();
        container.put("user", b.users.get(userId));
        container.put("roomUserStatus", status);
        container.put("activateCard", card);
        return container;
    }

    private static List<Object> users(Backend b, Map<String, Object> room, Set<Long> ids) {
        List<Object> list = new ArrayList<>();
        long roomId = ((Number) room.get("id")).longValue();
        synchronized (state(roomId)) {
            for (Long id : new ArrayList<>(ids)) list.add(roomUser(b, roomId, id));
        }
        return list;
    }

    /** The user enters the room (unless kicked or black-listed): online, in their history, the count told to the room. */
    public static Map<String, Object> enter(Backend b, Map<String, Object> room) {
        long roomId = ((Number) room.get("id")).longValue();
        RoomState s = state(roomId);
        if (s.black.contains(b.currentUserId) || s.kicked.contains(b.currentUserId)) {
            return Backend.envelope(403, "you may not enter this room", null);
        }
        enter(roomId, b.currentUserId);
        List<Long> entered = history.computeIfAbsent(b.currentUserId, id -> Collections.synchronizedList(new ArrayList<>()));
        entered.remove(roomId);
        entered.add(0, roomId);
        return Backend.ok(ChatRoomRoutes.joined(b, room));
    }

    /**
     * Another user (or the app's) is in the room from now on; the room hears another user come in with their room
     * card (the app's own entry the IM room tells itself).
     */
    public static void enter(long roomId, long userId) {
        RoomState s = state(roomId);
        synchronized (s) {
            s.online.add(userId);
        }
        count(roomId);
        if (userId != backend.currentUserId) {
            NimServer.chatRoomMemberIn(rtm(ChatRoomRoutes.rooms.get(roomId)), (String) backend.users.get(userId).get("imUsername"),
                    new LinkedHashMap<>(Map.of("roomUser", GSON.toJson(roomUser(backend, roomId, userId)))));
        }
    }

    /** A member of the room says the text there, their room card with it, as the app's own texts carry theirs. */
    public static void say(long roomId, long userId, String text) {
        Map<String, Object> user = backend.users.get(userId);
        Map<String, Object> card = new LinkedHashMap<>(Map.of("roomUser", GSON.toJson(roomUser(backend, roomId, userId)), "scene", "vchat"));
        NimServer.deliverChatRoomMessage(rtm(ChatRoomRoutes.rooms.get(roomId)), (String) user.get("imUsername"),
                (String) user.get("nickname"), card, MsgTypeEnum.text, 0, text, null, card);
    }

    /** The room the user is in now (0 when none). */
    public static long roomOf(long userId) {
        synchronized (states) {
            for (Map.Entry<Long, RoomState> e : states.entrySet()) if (e.getValue().online.contains(userId)) return e.getKey();
        }
        return 0;
    }

    static void leave(Backend b, long roomId, long userId) {
        vacate(b, roomId, userId);
        RoomState s = state(roomId);
        synchronized (s) {
            s.online.remove(userId);
        }
        count(roomId);
    }

    private static void count(long roomId) {
        Map<String, Object> room = ChatRoomRoutes.rooms.get(roomId);
        int n = state(roomId).online.size();
        room.put("onlineUserCount", n);
        NimServer.updateChatRoomQueue(rtm(room), "userCount", "{\"onlineUserCount\":" + n + "}");
    }

    private static Object follow(Backend.Request r, boolean on) {
        RoomState s = state(longParam(r, "roomId"));
        long userId = longParam(r, "userId");
        if (on) s.followers.add(userId);
        else s.followers.remove(userId);
        return Backend.ok(null);
    }

    private static Object setRole(Backend b, Backend.Request r, int role) {
        long roomId = longParam(r, "roomId");
        if (role(roomId, b.currentUserId) < 100) return Backend.envelope(403, "not the owner", null);
        state(roomId).roles.put(longParam(r, "userId"), role);
        return Backend.ok(null);
    }

    /** Bans or lets again the user's voice ("VOICE") or public chat ("MSG"); the user hears of it from the room. */
    private static Object ban(Backend b, Backend.Request r, boolean on) {
        long roomId = longParam(r, "roomId");
        long userId = longParam(r, "userId");
        if (role(roomId, b.currentUserId) < 50) return Backend.envelope(403, "not a manager", null);
        RoomState s = state(roomId);
        Set<Long> set = "MSG".equals(r.param("type")) ? s.msgBanned : s.voiceBanned;
        synchronized (s) {
            if (on) set.add(userId);
            else set.remove(userId);
            for (Map.Entry<Integer, Map<String, Object>> seat : s.seats.entrySet()) {
                if (seated(seat.getValue(), userId)) seat(b, roomId, seat.getKey(), userId, true);
            }
        }
        // The banned user's app hears of it (the app here is the current user's).
        if (userId != b.currentUserId) return Backend.ok(null);
        Map<String, Object> user = b.users.get(userId);
        NimServer.deliverChatRoomMessage(rtm(ChatRoomRoutes.rooms.get(roomId)), (String) user.get("imUsername"),
                (String) user.get("nickname"), null, MsgTypeEnum.custom, on ? 1303 : 1304, null, null,
                new LinkedHashMap<>(Map.of("type", r.param("type"))));
        return Backend.ok(null);
    }

    /** Takes the user out of the room onto its black or kick list. */
    private static Object out(Backend b, Backend.Request r, boolean black) {
        long roomId = longParam(r, "roomId");
        long userId = longParam(r, "userId");
        if (role(roomId, b.currentUserId) < 50 || role(roomId, userId) >= role(roomId, b.currentUserId)) {
            return Backend.envelope(403, "not allowed", null);
        }
        RoomState s = state(roomId);
        (black ? s.black : s.kicked).add(userId);
        leave(b, roomId, userId);
        return Backend.ok(null);
    }

    // ---- seats

    private static boolean seated(Map<String, Object> seat, long userId) {
        Object roomUser = seat.get("roomUser");
        return roomUser != null && ((Number) ((Map<?, ?>) ((Map<?, ?>) roomUser).get("user")).get("id")).longValue() == userId;
    }

    /** Puts the user on the seat and tells the room through its queue. */
    public static void seat(Backend b, long roomId, int micNum, long userId, boolean allowTake) {
        RoomState s = state(roomId);
        synchronized (s) {
            Map<String, Object> seat = new LinkedHashMap<>();
            seat.put("micNum", micNum);
            seat.put("allowTake", allowTake);
            seat.put("txId", "tx" + (++txIds));
            seat.put("roomUser", roomUser(b, roomId, userId));
            s.seats.put(micNum, seat);
            NimServer.updateChatRoomQueue(rtm(ChatRoomRoutes.rooms.get(roomId)), "mic_" + micNum, GSON.toJson(seat));
        }
    }

    /** Frees the seat the user holds, if any; a locked seat stays locked. */
    static void vacate(Backend b, long roomId, long userId) {
        RoomState s = state(roomId);
        synchronized (s) {
            for (Map.Entry<Integer, Map<String, Object>> e : new ArrayList<>(s.seats.entrySet())) {
                if (!seated(e.getValue(), userId)) continue;
                String key = "mic_" + e.getKey();
                String rtm = rtm(ChatRoomRoutes.rooms.get(roomId));
                if (Boolean.FALSE.equals(e.getValue().get("allowTake"))) {
                    e.getValue().remove("roomUser");
                    NimServer.updateChatRoomQueue(rtm, key, GSON.toJson(e.getValue()));
                } else {
                    s.seats.remove(e.getKey());
                    NimServer.updateChatRoomQueue(rtm, key, null);
                }
            }
        }
    }

    private static Object lock(Backend b, Backend.Request r, boolean allowTake) {
        long roomId = longParam(r, "roomId");
        int micNum = (int) longParam(r, "micNum");
        if (role(roomId, b.currentUserId) < 50) return Backend.envelope(403, "not a manager", null);
        RoomState s = state(roomId);
        synchronized (s) {
            Map<String, Object> seat = s.seats.computeIfAbsent(micNum, n -> new LinkedHashMap<>(Map.of("micNum", n)));
            seat.put("allowTake", allowTake);
            String rtm = rtm(ChatRoomRoutes.rooms.get(roomId));
            if (allowTake && seat.get("roomUser") == null) {
                s.seats.remove(micNum);
                NimServer.updateChatRoomQueue(rtm, "mic_" + micNum, null);
            } else {
                NimServer.updateChatRoomQueue(rtm, "mic_" + micNum, GSON.toJson(seat));
            }
        }
        return Backend.ok(null);
    }

    // ---- gifts

    private static void addGift(Backend b, long id, String name, long price, int type) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", id);
        gift.put("item", item(b, name, "gift" + id));
        gift.put("price", price);
        gift.put("type", type);
        gifts.add(gift);
    }

    /** A shop item (ShopItemEntity) with its icon and animation served here. */
    private static Map<String, Object> item(Backend b, String name, String file) {
        // Every png here is the same single-colour image from Backend.image. Every svga is only
        // the UTF-8 bytes of "svga:" followed by the item's name.
        b.route("files/" + file + ".png", r -> Backend.image(0xFFE91E63));
        b.route("files/" + file + ".svga", r -> ("svga:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("itemIcon", b.url() + "files/" + file + ".png");
        item.put("itemName", name);
        item.put("itemAcg", b.url() + "files/" + file + ".svga");
        return item;
    }

    private static List<Object> wall(long userId) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : new ArrayList<>(giftWalls.getOrDefault(userId, Map.of()).entrySet())) {
            for (Map<String, Object> gift : gifts) {
                if (((Number) gift.get("id")).longValue() == e.getKey()) {
                    list.add(Map.of("item", gift.get("item"), "itemCount", e.getValue()));
                }
            }
        }
        return list;
    }

    /** GiveGiftParams: coins taken (4001 when too few), the rank and gift walls raised, the room told. */
    private static Object sendGift(Backend b, Backend.Request r) {
        JsonObject p = JsonParser.parseString(r.body).getAsJsonObject();
        long roomId = p.get("roomId").getAsLong();
        int count = p.get("count").getAsInt();
        Map<String, Object> gift = null;
        for (Map<String, Object> g : gifts) {
            if (((Number) g.get("id")).longValue() == p.get("giftId").getAsLong()) gift = g;
        }
        if (gift == null) return Backend.envelope(404, "no such gift", null);
        RoomState s = state(roomId);
        List<Long> targets = new ArrayList<>();
        if (p.get("giftType").getAsInt() == 2) {
            synchronized (s) {
                for (Long id : s.online) if (id != b.currentUserId) targets.add(id);
            }
        } else {
            for (JsonElement e : p.getAsJsonArray("targetUserIds")) targets.add(e.getAsLong());
        }
        if (targets.isEmpty()) return Backend.envelope(500, "no one to give to", null);
        long cost = ((Number) gift.get("price")).longValue() * count * targets.size();
        long left;
        synchronized (ChatRoomRoutes.coins) {
            long coins = ChatRoomRoutes.coins.getOrDefault(b.currentUserId, 0L);
            if (coins < cost) return Backend.envelope(4001, "not enough coins", null);
            left = coins - cost;
            WalletRoutes.gold(b.currentUserId, -cost, "gift", (String) gift.get("name"));
        }
        synchronized (s) {
            s.wealth.merge(b.currentUserId, cost, Long::sum);
        }
        if (s.pk != null) pkScore(roomId, s, targets, ((Number) gift.get("price")).longValue() * count);
        List<Object> targetUsers = new ArrayList<>();
        for (Long id : targets) {
            giftWalls.computeIfAbsent(id, k -> Collections.synchronizedMap(new LinkedHashMap<>()))
                    .merge(((Number) gift.get("id")).longValue(), count, Integer::sum);
            targetUsers.add(Map.of("nickname", String.valueOf(b.users.get(id).get("nickname"))));
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("item", gift.get("item"));
        message.put("itemCount", count);
        message.put("targetUsers", targetUsers);
        Map<String, Object> sender = b.users.get(b.currentUserId);
        NimServer.deliverChatRoomMessage(rtm(ChatRoomRoutes.rooms.get(roomId)), (String) sender.get("imUsername"),
                (String) sender.get("nickname"), null, MsgTypeEnum.custom, 1102, null,
                GSON.toJson(roomUser(b, roomId, b.currentUserId)), message);
        return Backend.ok(Map.of("userCoin", Map.of("amount", left)));
    }

    // ---- PK

    /** Gifts during a PK: each seated receiver's seat and PK score rise by the coins given them; the room is told. */
    @SuppressWarnings("unchecked")
    private static void pkScore(long roomId, RoomState s, List<Long> targets, long each) {
        synchronized (s) {
            for (Map<String, Object> seat : s.seats.values()) {
                for (Long id : targets) {
                    if (!seated(seat, id)) continue;
                    seat.merge("score", each, (was, more) -> ((Number) was).longValue() + (Long) more);
                    for (Object score : (List<Object>) s.pk.get("scores")) {
                        Map<String, Object> entry = (Map<String, Object>) score;
                        if (entry.get("micNum").equals(seat.get("micNum"))) entry.put("score", ((Number) entry.get("score")).longValue() + each);
                    }
                }
            }
        }
        NimServer.updateChatRoomQueue(rtm(ChatRoomRoutes.rooms.get(roomId)), "pk", GSON.toJson(s.pk));
    }

    /** Starts a PK between the seated users (scores from 0), or stops it with its scores, highest first. */
    @SuppressWarnings("unchecked")
    private static Object pk(Backend b, Backend.Request r, boolean start) {
        long roomId = longParam(r, "roomId");
        if (role(roomId, b.currentUserId) < 50) return Backend.envelope(403, "not a manager", null);
        RoomState s = state(roomId);
        Map<String, Object> pk = !start && s.pk != null ? s.pk : new LinkedHashMap<>();
        List<Object> scores = new ArrayList<>();
        synchronized (s) {
            if (pk == s.pk) {
                scores.addAll((List<Object>) pk.get("scores"));
                scores.sort((x, y) -> Long.compare(((Number) ((Map<?, ?>) y).get("score")).longValue(), ((Number) ((Map<?, ?>) x).get("score")).longValue()));
            } else {
                for (Map<String, Object> seat : s.seats.values()) {
                    if (seat.get("roomUser") != null) {
                        seat.put("score", 0L);
                        scores.add(new LinkedHashMap<>(Map.of("micNum", seat.get("micNum"), "txId", seat.get("txId"), "score", 0L,
                                "userCard", seat.get("roomUser"))));
                    }
                }
            }
        }
        pk.put("scores", scores);
        pk.put("running", start);
        pk.put("userId", String.valueOf(b.currentUserId));
        int minutes = r.param("time") == null ? 0 : (int) Double.parseDouble(r.param("time"));
        pk.put("endTime", System.currentTimeMillis() + minutes * 60_000L);
        s.pk = start ? pk : null;
        String rtm = rtm(ChatRoomRoutes.rooms.get(roomId));
        NimServer.updateChatRoomQueue(rtm, "pk", GSON.toJson(pk));
        Map<String, Object> user = b.users.get(b.currentUserId);
        NimServer.deliverChatRoomMessage(rtm, (String) user.get("imUsername"), (String) user.get("nickname"), null,
                MsgTypeEnum.custom, start ? 1104 : 1105, null, GSON.toJson(roomUser(b, roomId, b.currentUserId)), pk);
        return start ? Backend.ok(pk) : Backend.ok(null);
    }
}
