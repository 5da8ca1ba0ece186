/*
 * The backend stand-in's routes for families (list, mine, config, create, modify, dissolve, join requests and
 * their review, leave), coin sellers (the list), income (diamonds, diamond and coin records, exchange and
 * withdrawal with their configs and histories), host verification (invitation code, submit; the role is
 * VoiceRoomRoutes') and the app's own web pages. Families and coins
 * are ChatRoomRoutes' state; diamonds, records, traders and verifications are kept here, in memory.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

/**
 * Every route reads or writes these shared static collections, and each run of install adds its
 * routes to the same state. Creating a family first checks the coin balance in
 * ChatRoomRoutes.coins, then charges createGoldFee through WalletRoutes.gold, records the charge
 * and only then calls ChatRoomRoutes.addFamily. The first member in ChatRoomRoutes.familyMembers
 * is treated as the family's head: headed() looks for it, and families() gives role 100 to the
 * head, 10 to other members and 1 to everyone else. Exchange and withdrawal choose a price by the
 * 1-based standardId and take diamonds under the map's lock through take() before anything is
 * credited. Each coin or diamond movement adds a map through record(), and the record/page routes
 * later filter those maps by kind, by the current user and by GMT+8 day, newest first.
 */
public final class FamilyIncomeRoutes {
    /** Coins that creating a family takes. */
    public static long createGoldFee = 1000;
    /** Users the staff made coin sellers. */
    public static final Set<Long> traders = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Diamond balances by user id. */
    public static final Map<Long, Long> diamonds = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Records of coins, diamonds, exchanges and withdrawals ({kind, userId, txName, txGroup, amount, createdAt...}). */
    public static final List<Map<String, Object>> records = Collections.synchronizedList(new ArrayList<>());
    /** Host verification status by user id: 1 under review, 2 verified. */
    public static final Map<Long, Integer> verifications = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Invitation codes the agencies handed out. */
    public static final Set<String> invitationCodes = Collections.synchronizedSet(new LinkedHashSet<>(List.of("AGENCY1")));
    /** Exchange prices (diamonds turned into as many coins) and withdrawal prices (diamonds, fee ratio). */
    static final long[] EXCHANGE = {100, 500, 1000};
    static final long[] WITHDRAWAL = {1000, 5000};

    private FamilyIncomeRoutes() {
    }

    public static void install(Backend b) {
        String f = "vchat/v1/user/family/";
        b.route(f + "page", r -> Backend.ok(ChatRoomRoutes.page(families(b, null), r)));
        b.route(f + "listJoin", r -> Backend.ok(ChatRoomRoutes.page(families(b, b.currentUserId), r)));
        b.route(f + "config", r -> Backend.ok(Map.of("createGoldFee", createGoldFee)));
        b.route(f + "create", r -> {
            if (ChatRoomRoutes.coins.getOrDefault(b.currentUserId, 0L) < createGoldFee) return Backend.envelope(4003, "not enough coins", null);
            WalletRoutes.gold(b.currentUserId, -createGoldFee, "create family", "");
            record("coin", b.currentUserId, "create family", 2, createGoldFee);
            Map<String, Object> family = ChatRoomRoutes.addFamily(r.param("name"), Integer.parseInt(r.param("type")),
                    r.param("intro"), b.currentUserId);
            family.put("icon", r.param("icon"));
            return Backend.ok(null);
        });
        b.route(f + "modify", r -> {
            Map<String, Object> family = headed(b.currentUserId);
            if (family == null) return Backend.envelope(404, "no family", null);
            for (String key : new String[]{"name", "icon", "intro"}) {
                if (r.param(key) != null) family.put(key, r.param(key));
            }
            if (r.param("type") != null) family.put("type", (int) Double.parseDouble(r.param("type")));
            return Backend.ok(null);
        });
        b.route(f + "dissolution", r -> {
            Map<String, Object> family = headed((long) Double.parseDouble(r.param("userId")));
            if (family == null) return Backend.envelope(404, "no family", null);
            ChatRoomRoutes.families.remove(family.get("id"));
            ChatRoomRoutes.familyMembers.remove(family.get("id"));
            return Backend.ok(null);
        });
        b.route(f + "member/apply/submit", r -> {
            ChatRoomRoutes.addFamilyApply((long) Double.parseDouble(r.param("familyId")), b.currentUserId);
            return Backend.ok(null);
        });
        b.route(f + "member/apply/review", r -> {
            long id = (long) Double.parseDouble(r.param("id"));
            Map<String, Object> apply;
            synchronized (ChatRoomRoutes.familyApplies) {
                apply = ChatRoomRoutes.familyApplies.stream().filter(a -> ((Number) a.get("id")).longValue() == id)
                        .findFirst().orElse(null);
                ChatRoomRoutes.familyApplies.remove(apply);
            }
            if (apply == null) return Backend.envelope(404, "no such request", null);
            List<Long> members = ChatRoomRoutes.familyMembers.get(((Number) apply.get("familyId")).longValue());
            if ((int) Double.parseDouble(r.param("reviewStatus")) == 1 && members != null) {
                members.add(((Number) apply.get("userId")).longValue());
            }
            return Backend.ok(null);
        });
        b.route(f + "member/leave", r -> {
            List<Long> members = ChatRoomRoutes.familyMembers.get((long) Double.parseDouble(r.param("familyId")));
            if (members != null) members.remove(Long.valueOf((long) Double.parseDouble(r.param("userId"))));
            return Backend.ok(null);
        });

        b.route("vchat/v1/user/currency/trader/list", r -> Backend.ok(ChatRoomRoutes.page(traders.stream()
                .map(id -> Map.of("miniUser", b.users.get(id))).collect(Collectors.toList()), r)));
        String w = "vchat/v1/user/";
        b.route(w + "diamond/record/page", r -> Backend.ok(records(b, r, "diamond", true)));
        b.route(w + "coin/record/page", r -> Backend.ok(records(b, r, "coin", true)));
        b.route(w + "diamond/exchange/record/page", r -> Backend.ok(records(b, r, "exchange", false)));
        b.route(w + "diamond/withdrawal/record/page", r -> Backend.ok(records(b, r, "withdrawal", false)));
        b.route(w + "diamond/exchange/config", r -> Backend.ok(prices(1, EXCHANGE)));
        b.route(w + "diamond/withdrawal/config", r -> Backend.ok(prices(2, WITHDRAWAL)));
        b.route(w + "diamond/exchange/submit", r -> {
            long amount = price(EXCHANGE, r);
            if (!take(diamonds, b.currentUserId, amount)) return Backend.envelope(4003, "not enough diamonds", null);
            WalletRoutes.gold(b.currentUserId, amount, "exchange", "");
            record("diamond", b.currentUserId, "exchange", 2, amount);
            record("coin", b.currentUserId, "exchange", 1, amount);
            record("exchange", b.currentUserId, "exchange", 1, amount);
            return Backend.ok(null);
        });
        b.route(w + "diamond/withdrawal/submit", r -> {
            long amount = price(WITHDRAWAL, r);
            if (!take(diamonds, b.currentUserId, amount)) return Backend.envelope(4003, "not enough diamonds", null);
            record("diamond", b.currentUserId, "withdrawal", 2, amount);
            record("withdrawal", b.currentUserId, "withdrawal", 2, amount).put("reviewStatus", 0);
            return Backend.ok(null);
        });

        b.route(w + "anchor/verification/invitationCode/check", r -> invitationCodes.contains(r.param("invitationCode"))
                ? Backend.ok(null) : Backend.envelope(400, "invalid invitation code", null));
        b.route(w + "anchor/verification/male/submit", r -> {
            if (!invitationCodes.contains(r.param("invitationCode"))) return Backend.envelope(400, "invalid invitation code", null);
            verifications.put(b.currentUserId, 1);
            return Backend.ok(null);
        });
        for (String page : new String[]{"pages/wealthList/index", "pages/hostTasks/index", "pages/wealthLevel/index"}) {
            b.route(page, r -> "<html><head><title>" + page + "</title></head><body><h1>" + page + "</h1></body></html>");
        }
    }

    /** The staff make the user a coin seller holding the coins; the wallet shows them the coin-seller entrance. */
    public static void makeTrader(Backend b, long userId, long coins) {
        traders.add(userId);
        b.users.get(userId).put("currencyTrader", 1);
        ImRoutes.register(b.users.get(userId));
        b.config(userId).put("showCurrencyTraderEntrance", 1);
        ChatRoomRoutes.coins.merge(userId, coins, Long::sum);
    }

    /** Takes the amount from the user's balance if it holds that much. */
    private static boolean take(Map<Long, Long> balances, long userId, long amount) {
        synchronized (balances) {
            if (balances.getOrDefault(userId, 0L) < amount) return false;
            balances.merge(userId, -amount, Long::sum);
            return true;
        }
    }

    public static Map<String, Object> record(String kind, long userId, String txName, int txGroup, long amount) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("kind", kind);
        record.put("userId", userId);
        record.put("txName", txName);
        record.put("txGroup", txGroup);
        record.put("amount", amount);
        record.put("createdAt", System.currentTimeMillis());
        records.add(record);
        return record;
    }

    /** The user's records of a kind between the request's start and end dates (yyyy-MM-dd, GMT+8), newest first. */
    private static Map<String, Object> records(Backend b, Backend.Request r, String kind, boolean total) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (records) {
            for (Map<String, Object> record : records) {
                String date = day.format(new Date((Long) record.get("createdAt")));
                if (!kind.equals(record.get("kind")) || (Long) record.get("userId") != b.currentUserId
                        || (r.param("startDate") != null && date.compareTo(r.param("startDate")) < 0)
                        || (r.param("endDate") != null && date.compareTo(r.param("endDate")) > 0)) continue;
                list.add(0, record);
            }
        }
        Map<String, Object> page = ChatRoomRoutes.page(list, r);
        if (total) page.put("totalAmount", String.valueOf(list.stream().filter(x -> (int) x.get("txGroup") == 1)
                .mapToLong(x -> (Long) x.get("amount")).sum()));
        return page;
    }

    /** A price config as the app reads it: {configId, list[{id, configId, amount, feeRatio}]}. */
    private static Map<String, Object> prices(long configId, long[] amounts) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < amounts.length; i++) {
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("id", i + 1);
            price.put("configId", configId);
            price.put("amount", amounts[i]);
            price.put("feeRatio", configId == 2 ? 0.1 : 0.0);
            list.add(price);
        }
        return Map.of("configId", configId, "list", list);
    }

    /** The amount of the price the request's standardId names. */
    private static long price(long[] amounts, Backend.Request r) {
        return amounts[(int) Double.parseDouble(r.param("standardId")) - 1];
    }

    /** Families as FamilyListEntity reads them (members, the current user's role); only the user's own if given. */
    private static List<Map<String, Object>> families(Backend b, Long memberId) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (ChatRoomRoutes.families) {
            for (Map<String, Object> family : ChatRoomRoutes.families.values()) {
                List<Long> members = ChatRoomRoutes.familyMembers.getOrDefault(family.get("id"), List.of());
                if (memberId != null && !members.contains(memberId)) continue;
                Map<String, Object> entity = new LinkedHashMap<>(family);
                entity.put("members", members.size());
                entity.put("role", members.contains(b.currentUserId) ? (members.get(0) == b.currentUserId ? 100 : 10) : 1);
                list.add(entity);
            }
        }
        return list;
    }

    /** The family the user heads (its first member). */
    private static Map<String, Object> headed(long userId) {
        synchronized (ChatRoomRoutes.families) {
            return ChatRoomRoutes.families.values().stream().filter(family -> {
                List<Long> members = ChatRoomRoutes.familyMembers.getOrDefault(family.get("id"), List.of());
                return !members.isEmpty() && members.get(0) == userId;
            }).findFirst().orElse(null);
        }
    }
}
