/*
 * Stand-in routes of the app's backend for the wallet, recharge, VIP and sign-in (api/v1/): each user's coins
 * (gold, kept in ChatRoomRoutes.coins with the transfers), diamonds, recharge coupons, VIP level and check-ins
 * (VIP, payer, monthly), the coin, coupon, VIP and SVIP price lists, and the orders the app makes. A web order
 * answers a plain pay page and stays unpaid until paid(paymentId) is called (as the payment provider's notice
 * would); a Google order is paid only through pay/google/buy with a purchase that a test's own call made. A paid
 * order gives what it bought and pushes the events the app reads (payment/success, vip/purchase/success...).
 * Each coin change is kept as a record.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;

public final class WalletRoutes {
    /** Each user's coin records, newest first ({title, desc, amount, createdAt}). */
    public static final Map<Long, List<Map<String, Object>>> goldLog = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Recharge coupons held by each user. */
    public static final Map<Long, Integer> coupons = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Orders by payment id: {paymentId, userId, kind (coin, coupon, vip, svip), price, paid}. */
    public static final Map<Long, Map<String, Object>> payments = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The coin price list (api/v1/rechargeV2/priceListV3 `list`), the coupon packs and the VIP prices. */
    public static final List<Map<String, Object>> coinPrices = new ArrayList<>();
    public static final List<Map<String, Object>> couponPrices = new ArrayList<>();
    public static final List<Map<String, Object>> vipPrices = new ArrayList<>();
    public static final List<Map<String, Object>> svipPrices = new ArrayList<>();
    /** The days each user checked in: VIP check-in, payer check-in, monthly (large recharge) sign-in. */
    public static final Map<Long, List<LocalDate>> vipCheckIns = Collections.synchronizedMap(new LinkedHashMap<>());
    public static final Map<Long, List<LocalDate>> payerCheckIns = Collections.synchronizedMap(new LinkedHashMap<>());
    public static final Map<Long, List<LocalDate>> monthSigns = Collections.synchronizedMap(new LinkedHashMap<>());
    /** What a check-in gives on each day of the week (Monday first), and the coins of a monthly sign-in. */
    static final int[] DAILY_AWARDS = {10, 20, 30, 40, 50, 60, 100};
    static final int[] MILESTONES = {3, 5, 7};
    static final int MONTH_SIGN_GOLD = 200;
    /** A coin recharge of at least this much opens the monthly sign-in. */
    static final double LARGE_RECHARGE = 9.99;
    private static Backend backend;

    private WalletRoutes() {
    }

    public static void install(Backend b) {
        backend = b;
        coinPrices.add(price(1, 0.99, 100, "coins_100", 1));
        coinPrices.add(price(2, 4.99, 550, "coins_550", 1));
        coinPrices.add(price(3, 9.99, 1200, "coins_1200", 1));
        Map<String, Object> pack = price(11, 1.99, 0, "coupons_3", 1);
        pack.put("couponAmount", 3);
        pack.put("worthGold", 300);
        couponPrices.add(pack);
        for (int months : new int[]{1, 3, 12}) {
            Map<String, Object> vip = price(20 + months, 4.99 * months, 0, "vip_" + months, 1);
            vip.put("month", months);
            vip.put("durationDay", 30 * months);
            monthly((List<Object>) vip.get("channelList"), months);
            vipPrices.add(vip);
            Map<String, Object> svip = price(40 + months, 9.99 * months, 0, "svip_" + months, 1);
            svip.put("month", months);
            svip.put("durationDay", 30 * months);
            monthly((List<Object>) svip.get("channelList"), months);
            svipPrices.add(svip);
        }

        b.route("api/v1/wallet", r -> {
            Map<String, Object> wallet = new LinkedHashMap<>();
            wallet.put("gold", ChatRoomRoutes.coins.getOrDefault(b.currentUserId, 0L));
            wallet.put("diamond", FamilyIncomeRoutes.diamonds.getOrDefault(b.currentUserId, 0L));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("wallet", wallet);
            data.put("rechargeCouponCount", coupons.getOrDefault(b.currentUserId, 0));
            return Backend.ok(data);
        });
        b.route("vchat/v1/user/wallet/get", r -> {
            long userId = r.param("userId") == null ? b.currentUserId : Long.parseLong(r.param("userId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("diamond", FamilyIncomeRoutes.diamonds.getOrDefault(userId, 0L));
            return Backend.ok(data);
        });
        b.route("api/v1/rechargeV2/priceListV3", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", coinPrices);
            data.put("couponPriceList", couponPrices);
            return Backend.ok(data);
        });
        b.route("api/v1/recharge/coupons/priceList", r -> Backend.ok(Collections.singletonMap("list", couponPrices)));
        b.route("api/v1/vip/config", r -> Backend.ok(new LinkedHashMap<>()));

        // web orders: the pay page, its status
        b.route("api/v1/rechargeV2/submitV3", r -> order(b, r, "coin", coinPrices));
        b.route("api/v1/recharge/coupons/submit", r -> order(b, r, "coupon", couponPrices));
        b.route("pay/page", r -> "<html><body><h1>Pay order " + r.param("paymentId") + "</h1></body></html>");
        b.route("api/v1/pay/status", r -> {
            Map<String, Object> payment = payments.get(Long.parseLong(r.param("paymentId")));
            if (payment == null) return Backend.envelope(404, "no such payment", null);
            return Backend.ok(Collections.singletonMap("success", payment.get("paid")));
        });
        // Google orders: the order, then the purchase token of a product bought (a test's own purchase)
        b.route("api/v1/rechargeV2/google/submitV3", r -> googleOrder(b, "coin", find(coinPrices, r.param("priceId"))));
        b.route("api/v1/recharge/coupons/google/submit", r -> googleOrder(b, "coupon", find(couponPrices, r.param("priceId"))));
        b.route("api/v1/pay/google/buy", r -> {
            String product = r.param("productId");
            Map<String, Object> payment = null;
            synchronized (payments) {
                for (Map<String, Object> p : payments.values()) {
                    if (p.get("userId").equals(b.currentUserId) && !(Boolean) p.get("paid") && p.get("token") == null
                            && product.equals(((Map<?, ?>) p.get("price")).get("iapProductId"))) payment = p;
                }
            }
            if (payment == null) return Backend.envelope(404, "no order for " + product, null);
            payment.put("token", r.param("token"));
            paid((Long) payment.get("paymentId"));
            return Backend.ok(null);
        });

        b.route("api/v1/vip/priceListV2", r -> Backend.ok(Collections.singletonMap("list", vipPrices)));
        b.route("api/v1/vipMulti/priceList", r -> Backend.ok(Collections.singletonMap("list", svipPrices)));
        b.route("api/v1/payment/channel/listMore", r -> Backend.ok(Collections.singletonMap("list",
                channels(Double.parseDouble(r.param("money"))))));
        b.route("api/v1/payment/channel/vipMulti/listMore", r -> Backend.ok(Collections.singletonMap("list",
                monthly(channels(Double.parseDouble(r.param("money"))), r.param("vipMonths") == null ? 1 : Integer.parseInt(r.param("vipMonths"))))));
        b.route("api/v1/payment/buyVip", r -> order(b, r, "vip", vipPrices));
        b.route("api/v1/vipMulti/submit", r -> order(b, r, "svip", svipPrices));
        b.route("api/v1/payment/google/buyVip/createOrder", r -> {
            Map<String, Object> price = null;
            for (Map<String, Object> p : vipPrices) if (p.get("iapProductId").equals(r.param("productId"))) price = p;
            return googleOrder(b, "vip", price);
        });
        b.route("api/v1/vipMulti/google/submit", r -> googleOrder(b, "svip", find(svipPrices, r.param("priceId"))));

        b.route("api/v1/checkIn/vip", r -> {
            long user = b.currentUserId;
            List<LocalDate> days = vipCheckIns.computeIfAbsent(user, id -> Collections.synchronizedList(new ArrayList<>()));
            if ("POST".equals(r.method)) {
                if (!isVip(b, user)) return Backend.envelope(403, "VIP only", null);
                if (days.contains(today())) return Backend.envelope(400, "already checked in today", null);
                days.add(today());
                int index = today().getDayOfWeek().getValue();
                gold(user, DAILY_AWARDS[index - 1], "VIP check-in", "day " + index);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("award", award(index, DAILY_AWARDS[index - 1]));
                int count = thisWeek(days).size();
                for (int m : MILESTONES) {
                    if (m == count) {
                        gold(user, 10L * m, "VIP check-in", count + " days");
                        data.put("milestoneAward", award(m, 10 * m));
                    }
                }
                return Backend.ok(data);
            }
            LocalDate monday = today().with(DayOfWeek.MONDAY);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("startDate", monday.toString());
            data.put("endDate", monday.plusDays(6).toString());
            List<Object> awards = new ArrayList<>();
            for (int i = 0; i < 7; i++) awards.add(award(i + 1, DAILY_AWARDS[i]));
            data.put("awardList", awards);
            List<Object> milestones = new ArrayList<>();
            for (int m : MILESTONES) milestones.add(award(m, 10 * m));
            data.put("milestoneAwardList", milestones);
            data.put("checkInDayCount", thisWeek(days).size());
            data.put("checkInList", week(days));
            data.put("todayIndex", today().getDayOfWeek().getValue() - 1);
            data.put("canCheckIn", isVip(b, user) && !days.contains(today()));
            return Backend.ok(data);
        });
        b.route("api/v1/payUser/checkIn/dailyRewards", r -> {
            long user = b.currentUserId;
            List<LocalDate> days = payerCheckIns.computeIfAbsent(user, id -> Collections.synchronizedList(new ArrayList<>()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("todayIndex", today().getDayOfWeek().getValue() - 1);
            data.put("canCheckIn", isPayer(user));
            data.put("todayCanCheckIn", !days.contains(today()));
            data.put("checkInList", week(days));
            data.put("checkInDayCount", thisWeek(days).size());
            List<Object> daily = new ArrayList<>();
            for (int i = 0; i < 7; i++) daily.add(payerAward(i + 1, DAILY_AWARDS[i]));
            data.put("dailyAwardList", daily);
            List<Object> milestones = new ArrayList<>();
            for (int m : MILESTONES) milestones.add(payerAward(m, 10 * m));
            data.put("milestoneAwardList", milestones);
            return Backend.ok(data);
        });
        b.route("api/v1/payUser/checkIn", r -> {
            long user = b.currentUserId;
            List<LocalDate> days = payerCheckIns.computeIfAbsent(user, id -> Collections.synchronizedList(new ArrayList<>()));
            if (!isPayer(user)) return Backend.envelope(403, "recharge first", null);
            if (days.contains(today())) return Backend.envelope(400, "already checked in today", null);
            days.add(today());
            int index = today().getDayOfWeek().getValue();
            gold(user, DAILY_AWARDS[index - 1], "check-in", "day " + index);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("todayIndex", index - 1);
            data.put("todayAwardAmount", DAILY_AWARDS[index - 1]);
            data.put("tomorrowAwardType", 1);
            data.put("tomorrowAwardAmount", String.valueOf(DAILY_AWARDS[index % 7]));
            return Backend.ok(data);
        });
        b.route("api/v1/large/recharge/sign/info", r -> {
            long user = b.currentUserId;
            List<LocalDate> days = monthSigns.computeIfAbsent(user, id -> Collections.synchronizedList(new ArrayList<>()));
            boolean canSign = Boolean.TRUE.equals(b.config(user).get("largeRechargeCanSign"));
            if ("POST".equals(r.method)) {
                if (!canSign) return Backend.envelope(403, "no large recharge", null);
                if (days.contains(today())) return Backend.envelope(400, "already signed today", null);
                days.add(today());
                gold(user, MONTH_SIGN_GOLD, "monthly sign-in", today().toString());
                return Backend.ok(null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            List<Object> tasks = new ArrayList<>();
            for (int month = 1; month <= 4; month++) {
                Map<String, Object> task = new LinkedHashMap<>();
                task.put("signIndex", month);
                task.put("rewardValue", MONTH_SIGN_GOLD);
                task.put("status", days.size() >= month ? 1 : 0);
                tasks.add(task);
            }
            data.put("signTaskList", tasks);
            List<Object> milestones = new ArrayList<>();
            for (int m : MILESTONES) {
                Map<String, Object> task = new LinkedHashMap<>();
                task.put("signCount", m);
                task.put("rewardValue", 10 * m);
                task.put("status", days.size() >= m ? 1 : 0);
                milestones.add(task);
            }
            data.put("milestonesTaskList", milestones);
            data.put("canSign", canSign);
            data.put("todayCanSign", !days.contains(today()));
            data.put("currentAvailableRewards", MONTH_SIGN_GOLD);
            data.put("nextAvailableRewards", MONTH_SIGN_GOLD);
            return Backend.ok(data);
        });
        b.route("api/v1/payment/feedback/show", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            // a payer: one who made an order, or whom a paid recharge made a payer (as the gold: step does)
            data.put("show", payments.values().stream().anyMatch(p -> p.get("userId").equals(b.currentUserId))
                    || isPayer(b.currentUserId));
            data.put("name", HomeRoutes.serviceAccount);
            return Backend.ok(data);
        });

        b.route("api/v1/wallet/log/gold", r -> {
            int offset = r.param("offset") == null ? 0 : Integer.parseInt(r.param("offset"));
            List<Map<String, Object>> log = new ArrayList<>(goldLog.getOrDefault(b.currentUserId, Collections.emptyList()));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", log.subList(Math.min(offset, log.size()), Math.min(offset + 20, log.size())));
            data.put("hasMore", offset + 20 < log.size());
            return Backend.ok(data);
        });
    }

    /** Changes a user's coins by amount and keeps the record of it. */
    public static void gold(long userId, long amount, String title, String desc) {
        ChatRoomRoutes.coins.merge(userId, amount, Long::sum);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("title", title);
        record.put("desc", desc);
        record.put("amount", amount);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        record.put("createdAt", format.format(new Date()));
        goldLog.computeIfAbsent(userId, id -> Collections.synchronizedList(new ArrayList<>())).add(0, record);
    }

    /** The payment provider's notice that an order was paid: the user gets what it bought. */
    public static void paid(long paymentId) {
        Map<String, Object> payment = payments.get(paymentId);
        if (payment == null || (Boolean) payment.get("paid")) return;
        payment.put("paid", true);
        long userId = (Long) payment.get("userId");
        Map<?, ?> price = (Map<?, ?>) payment.get("price");
        Map<String, Object> config = backend.config(userId);
        config.put("hasPayment", true);
        config.put("canPayCheckIn", true);
        Map<String, Object> money = Collections.singletonMap("data", Collections.singletonMap("money", price.get("money")));
        if (payments.values().stream().filter(p -> p.get("userId").equals(userId) && (Boolean) p.get("paid")).count() == 1) {
            backend.push.push(userId, "payment/success/first", money);
            backend.push.push(userId, "checkIn/payUser/start", new LinkedHashMap<>());
        }
        switch ((String) payment.get("kind")) {
            case "coin":
                gold(userId, ((Number) price.get("goldResult")).longValue(), "recharge", "$" + price.get("money"));
                if (((Number) price.get("money")).doubleValue() >= LARGE_RECHARGE) {
                    config.put("largeRechargeCanSign", true);
                    backend.push.push(userId, "checkIn/largeRecharge/start", new LinkedHashMap<>());
                }
                break;
            case "coupon":
                int count = coupons.merge(userId, ((Number) price.get("couponAmount")).intValue(), Integer::sum);
                config.put("rechargeCouponsCount", count);
                backend.push.push(userId, "rechargeCoupons/purchase/success",
                        Collections.singletonMap("data", Collections.singletonMap("couponAmount", count)));
                break;
            default:
                backend.users.get(userId).put("vipLevel", "svip".equals(payment.get("kind")) ? 2 : 1);
                Map<String, Object> bonus = new LinkedHashMap<>();
                bonus.put("clickHiBonus", "10");
                bonus.put("matchBonus", "10");
                backend.push.push(userId, "vip/purchase/success", Collections.singletonMap("data", bonus));
                break;
        }
        backend.push.push(userId, "payment/success", money);
    }

    /** The last web order made, as a test or the runner pays it (a Google order is paid only through pay/google/buy). */
    public static long lastPayment() {
        synchronized (payments) {
            return payments.values().stream().filter(p -> Boolean.TRUE.equals(p.get("web")))
                    .map(p -> (Long) p.get("paymentId")).reduce((a, c) -> c).orElse(0L);
        }
    }

    private static Map<String, Object> order(Backend b, Backend.Request r, String kind, List<Map<String, Object>> prices) {
        Map<String, Object> price = find(prices, r.param("priceId"));
        if (price == null) return Backend.envelope(404, "no such price", null);
        Map<String, Object> channel = null;
        for (Object c : (List<?>) price.get("channelList")) {
            Map<String, Object> ch = (Map<String, Object>) ((Map<?, ?>) c).get("channel");
            if (String.valueOf(ch.get("id")).equals(r.param("channelId"))) channel = ch;
        }
        if (channel == null) return Backend.envelope(404, "no such channel", null);
        long id = newPayment(b, kind, price);
        payments.get(id).put("web", true);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("paymentId", id);
        data.put("type", "h5");
        data.put("channelName", channel.get("channelName"));
        data.put("subChannelName", channel.get("subChannelName"));
        data.put("data", Collections.singletonMap("payInfo", b.url() + "pay/page?paymentId=" + id));
        return Backend.ok(data);
    }

    private static Map<String, Object> googleOrder(Backend b, String kind, Map<String, Object> price) {
        if (price == null) return Backend.envelope(404, "no such price", null);
        long id = newPayment(b, kind, price);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", String.valueOf(id));
        data.put("orderLabel", "order-" + id);
        return Backend.ok(data);
    }

    static long newPayment(Backend b, String kind, Map<String, Object> price) {
        synchronized (payments) {
            long id = 5000 + payments.size() + 1;
            Map<String, Object> payment = new LinkedHashMap<>();
            payment.put("paymentId", id);
            payment.put("userId", b.currentUserId);
            payment.put("kind", kind);
            payment.put("price", price);
            payment.put("paid", false);
            payments.put(id, payment);
            return id;
        }
    }

    static Map<String, Object> find(List<Map<String, Object>> prices, String id) {
        for (Map<String, Object> p : prices) {
            if (String.valueOf(p.get("id")).equals(id)) return p;
        }
        return null;
    }

    /** A price as RechargeItemBean reads it, with its two channels (Google Play, a web card page) and their prices. */
    static Map<String, Object> price(long id, double money, long gold, String productId, int type) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("money", money);
        p.put("gold", gold);
        p.put("goldResult", gold);
        p.put("iapProductId", productId);
        p.put("type", type);
        p.put("channelList", channels(money));
        return p;
    }

    /** The pay channels of a price: Google Play and a web card page. */
    static List<Object> channels(double money) {
        List<Object> channels = new ArrayList<>();
        channels.add(channel(1, "google_iap", null, "Google Play", money));
        channels.add(channel(2, "payermax_card", "CARD", "Card", money));
        return channels;
    }

    static LocalDate today() {
        return LocalDate.now(ZoneId.of("GMT+8"));
    }

    /** Whether each day of this week (Monday first) before today was a check-in day: 1 or 0. */
    static List<Integer> week(List<LocalDate> days) {
        List<Integer> list = new ArrayList<>();
        LocalDate monday = today().with(DayOfWeek.MONDAY);
        for (int i = 0; i < 7; i++) list.add(days.contains(monday.plusDays(i)) ? 1 : 0);
        return list;
    }

    static List<LocalDate> thisWeek(List<LocalDate> days) {
        LocalDate monday = today().with(DayOfWeek.MONDAY);
        List<LocalDate> list = new ArrayList<>();
        for (LocalDate d : new ArrayList<>(days)) if (!d.isBefore(monday)) list.add(d);
        return list;
    }

    static boolean isVip(Backend b, long user) {
        Object level = b.users.get(user).get("vipLevel");
        return level instanceof Number && ((Number) level).intValue() > 0;
    }

    /** A payer: a user whose config says they paid (a paid order, or coins as a paid recharge leaves them); the payer check-in is for them. */
    static boolean isPayer(long user) {
        return Boolean.TRUE.equals(backend.config(user).get("hasPayment"));
    }

    /** A check-in award (type 1: coins), as SignInAwardBean and SignInConfigBean read it. */
    static Map<String, Object> award(int day, int amount) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("day", day);
        a.put("type", 1);
        a.put("amount", amount);
        return a;
    }

    static Map<String, Object> payerAward(int day, int amount) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("type", 1);
        a.put("day", day);
        a.put("awardAmount", String.valueOf(amount));
        return a;
    }

    /** A VIP or SVIP price's channels with the price of one month (vipMonthlyMoney, which the price rows show). */
    @SuppressWarnings("unchecked")
    static List<Object> monthly(List<Object> channels, int months) {
        for (Object c : channels) {
            Map<String, Object> price = (Map<String, Object>) ((Map<?, ?>) c).get("price");
            price.put("vipMonthlyMoney", java.math.BigDecimal.valueOf((Double) price.get("money"))
                    .divide(java.math.BigDecimal.valueOf(months), 2, java.math.RoundingMode.HALF_UP));
        }
        return channels;
    }

    private static Map<String, Object> channel(long id, String name, String sub, String display, double money) {
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("id", id);
        channel.put("channelName", name);
        channel.put("subChannelName", sub);
        channel.put("displayName", display);
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("money", money);
        price.put("couponMoney", money);
        price.put("symbol", "$");
        price.put("currencySymbol", "$");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("channel", channel);
        c.put("price", price);
        return c;
    }
}
