/*
 * The backend stand-in's voice-room routes (vchat/v1/): room and user search, coin seller transfer, families
 * (details, members, join requests) and rooms (join, info, mic seats). State is kept here in memory; tests add
 * the plain seed data (families, rooms, requests) and what the app sends comes back where it reads it.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class ChatRoomRoutes {
    /** Families by id; each as FamilyListEntity reads it. */
    public static final Map<Long, Map<String, Object>> families = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Member user ids of each family. */
    public static final Map<Long, List<Long>> familyMembers = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Join requests ({id, familyId, userId}). */
    public static final List<Map<String, Object>> familyApplies = Collections.synchronizedList(new ArrayList<>());
    /** Rooms by id; each as RoomInfoEntity reads it. */
    public static final Map<Long, Map<String, Object>> rooms = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Transfers made (amount, toUserId, orderId, fromUserId). */
    public static final List<Map<String, Object>> transfers = Collections.synchronizedList(new ArrayList<>());
    /** Coin balances by user id. */
    public static final Map<Long, Long> coins = Collections.synchronizedMap(new LinkedHashMap<>());

    private ChatRoomRoutes() {
    }

    public static void install(Backend b) {
        b.route("vchat/v1/user/list/search", r -> Backend.ok(page(b.users.values().stream()
                .filter(u -> matches(u.get("nickname"), r.param("searchValue")) || String.valueOf(u.get("id")).equals(r.param("searchValue")))
                .collect(Collectors.toList()), r)));
        b.route("vchat/v1/room/list/search", r -> Backend.ok(page(rooms.values().stream()
                .filter(room -> matches(room.get("name"), r.param("searchValue")))
                .map(room -> joined(b, room)).collect(Collectors.toList()), r)));

        b.route("vchat/v1/room/user/enter", r -> {
            Map<String, Object> room = rooms.get((long) Double.parseDouble(r.param("roomId")));
            if (room == null) return Backend.envelope(404, "no such room", null);
            return VoiceRoomRoutes.enter(b, room);
        });

        b.route("vchat/v1/user/currency/trader/transfer", r -> {
            long amount = Long.parseLong(r.param("amount"));
            long from = b.currentUserId;
            long to = (long) Double.parseDouble(r.param("toUserId"));
            if (coins.getOrDefault(from, 0L) < amount) return Backend.envelope(500, "not enough coins", null);
            WalletRoutes.gold(from, -amount, "transfer", "to " + to);
            WalletRoutes.gold(to, amount, "transfer", "from " + from);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("amount", amount);
            t.put("toUserId", to);
            t.put("orderId", r.param("orderId"));
            t.put("fromUserId", from);
            transfers.add(t);
            FamilyIncomeRoutes.record("coin", from, "transfer", 2, amount);
            FamilyIncomeRoutes.record("coin", to, "transfer", 1, amount);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fromUserExpenses", amount);
            data.put("toUserIncome", amount);
            return Backend.ok(data);
        });

        b.route("vchat/v1/user/family/getMaxFamily", r -> {
            Map<String, Object> family = families.get(Long.parseLong(r.param("familyId")));
            if (family == null) return Backend.envelope(404, "no such family", null);
            Map<String, Object> data = new LinkedHashMap<>(family);
            List<Long> members = familyMembers.getOrDefault(family.get("id"), Collections.emptyList());
            data.put("members", members.size());
            data.put("role", members.contains(b.currentUserId) ? (members.get(0) == b.currentUserId ? 100 : 10) : 1);
            return Backend.ok(data);
        });
        b.route("vchat/v1/user/family/member/page", r -> Backend.ok(page(
                familyMembers.getOrDefault(Long.parseLong(r.param("familyId")), Collections.emptyList()).stream()
                        .map(b.users::get).collect(Collectors.toList()), r)));
        b.route("vchat/v1/user/family/member/apply/page", r -> {
            long familyId = Long.parseLong(r.param("familyId"));
            List<Object> list = new ArrayList<>();
            synchronized (familyApplies) {
                for (Map<String, Object> apply : familyApplies) {
                    if (((Number) apply.get("familyId")).longValue() != familyId) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", apply.get("id"));
                    item.put("miniUser", b.users.get(((Number) apply.get("userId")).longValue()));
                    list.add(item);
                }
            }
            return Backend.ok(page(list, r));
        });
    }

    /** A room as RoomInfoEntity reads it, 8 mic seats, owned by the user. */
    public static Map<String, Object> addRoom(String name, long ownerId) {
        Map<String, Object> room = new LinkedHashMap<>();
        int id = 700 + rooms.size() + 1;
        room.put("id", id);
        room.put("name", name);
        room.put("icon", "");
        room.put("type", 1);
        room.put("intro", "");
        room.put("micType", 80);
        room.put("micTakeType", 0);
        room.put("cuteId", String.valueOf(100000 + id));
        room.put("ownerId", ownerId);
        rooms.put((long) id, room);
        return room;
    }

    /** A family as the app reads it, with the given members (the first is its head). */
    public static Map<String, Object> addFamily(String name, int type, String intro, Long... memberIds) {
        Map<String, Object> family = new LinkedHashMap<>();
        long id = 500 + families.size() + 1;
        family.put("id", id);
        family.put("icon", "");
        family.put("name", name);
        family.put("type", type);
        family.put("intro", intro);
        family.put("level", 1);
        families.put(id, family);
        familyMembers.put(id, new ArrayList<>(List.of(memberIds)));
        return family;
    }

    /** A request of the user to join the family. */
    public static Map<String, Object> addFamilyApply(long familyId, long userId) {
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("id", 900L + familyApplies.size() + 1);
        apply.put("familyId", familyId);
        apply.put("userId", userId);
        familyApplies.add(apply);
        return apply;
    }

    private static boolean matches(Object value, String search) {
        return value != null && search != null && !search.isEmpty()
                && value.toString().toLowerCase().contains(search.toLowerCase());
    }

    /** One page of a list ({list, total, hasMore}) by the request's offset and limit. */
    static Map<String, Object> page(List<?> all, Backend.Request r) {
        int offset = r.param("offset") == null ? 0 : Integer.parseInt(r.param("offset"));
        int limit = r.param("limit") == null ? 20 : Integer.parseInt(r.param("limit"));
        int end = Math.min(all.size(), offset + limit);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", offset >= all.size() ? List.of() : new ArrayList<>(all.subList(offset, end)));
        data.put("total", all.size());
        data.put("hasMore", end < all.size());
        return data;
    }

    /** The room as a ChatRoomEntity: the room, the current user's place in it, its PK and the two providers' room ids. */
    static Map<String, Object> joined(Backend b, Map<String, Object> room) {
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("room", room);
        long roomId = ((Number) room.get("id")).longValue();
        entity.put("roomUser", VoiceRoomRoutes.roomUser(b, roomId, b.currentUserId));
        entity.put("pkStatus", VoiceRoomRoutes.state(roomId).pk);
        Map<String, Object> rtm = new LinkedHashMap<>();
        rtm.put("roomId", "nim-" + room.get("id"));
        Map<String, Object> rtc = new LinkedHashMap<>();
        rtc.put("roomId", "zego-" + room.get("id"));
        rtc.put("token", "zego-token-" + b.currentUserId);
        entity.put("rtmProvider", rtm);
        entity.put("rtcProvider", rtc);
        return entity;
    }
}
