/*
 * Stand-in routes of the app's backend for the main screen, home, the moments feed and user profiles: banners,
 * the game entry, home areas, follows, nearby and say-hi, posts (upload, release, likes, delete, translate),
 * profile cards, visits, received gifts, the system-message summary and customer service. What the app sends is
 * kept here in memory and comes back where the app reads it; the current user is the backend's current one.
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
import java.util.concurrent.atomic.AtomicLong;

/**
 * install registers the customer-service IM account, adds two areas when none are stored, and maps
 * its routes onto static in-memory collections. An upload takes two requests: file/upload returns
 * an id and a files/put address for each requested file, and the PUT to that address stores the
 * bytes. Until then, files/get answers with a grey placeholder image. A post turns its
 * comma-separated fileIds into image maps, and post ids and file ids come from one AtomicLong that
 * starts at 1000. follow, like and visit send notices through UserRoutes.notice: on a new follow,
 * on a new like by someone other than the post's author, and on every card view by another user.
 * Post lists walk the stored list backwards so the newest come first, then ChatRoomRoutes.page
 * slices them.
 */
public final class HomeRoutes {
    /** The home page's areas ({areaId, name, icon}); a user's area is the "areaId" of the user. */
    public static final List<Map<String, Object>> areas = Collections.synchronizedList(new ArrayList<>());
    /** The home banners (data/index/bannerList). */
    public static final List<Map<String, Object>> banners = Collections.synchronizedList(new ArrayList<>());
    /** Who follows whom: follower id -> followed ids, in the order followed. */
    public static final Map<Long, Set<Long>> following = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Visits: visited id -> visitor id -> {user, count, updatedAt}, the latest visitor last. */
    public static final Map<Long, Map<Long, Map<String, Object>>> visits = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Posts, newest last: {id, userId, content, createdAt, hasVideo, images}; likes: post id -> user ids. */
    public static final List<Map<String, Object>> posts = Collections.synchronizedList(new ArrayList<>());
    public static final Map<Long, Set<Long>> likes = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Files the app uploaded, by id: {key, bytes}; and the users each user said hi to. */
    public static final Map<Integer, Map<String, Object>> files = Collections.synchronizedMap(new LinkedHashMap<>());
    public static final Map<Long, Set<Long>> greeted = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Gifts each user received: user id -> gift id -> count; the gifts by id as GiftBean reads them. */
    public static final Map<Long, Map<Integer, Integer>> giftsReceived = Collections.synchronizedMap(new LinkedHashMap<>());
    public static final Map<Integer, Map<String, Object>> gifts = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Customer service (WalletRoutes' payment/feedback/show): an IM account named as the users' are ("eve"+id), so
     *  that the chat sends to it, kept out of the backend's user lists; its chat card shows this user. */
    public static final Map<String, Object> service = new LinkedHashMap<>(Map.of("id", 10000L,
            "nickname", "Customer service", "imUsername", "eve10000", "active", 1));
    public static volatile String serviceAccount = "eve10000";
    private static final AtomicLong ids = new AtomicLong(1000);

    private HomeRoutes() {
    }

    public static void install(Backend b) {
        // customer service is an account of the IM server, as the users are (the My tab's contact-us chat)
        com.netease.nimlib.standin.NimServer.putUserInfo(serviceAccount, "Customer service", "", "{}");
        if (areas.isEmpty()) {
            areas.add(area(1, "Asia"));
            areas.add(area(2, "Europe"));
        }
        b.route("api/v1/data/index/bannerList", r -> Backend.ok(list(new ArrayList<>(banners))));
        b.route("api/v1/user/token/jwt/games", r -> {
            Map<String, Object> game = new LinkedHashMap<>();
            game.put("icon", "");
            game.put("url", b.url() + "files/game");
            game.put("token", "jwt-" + b.currentUserId);
            game.put("name", "Games");
            return Backend.ok(game);
        });
        b.route("files/game", r -> "<html><body>games</body></html>");
        b.route("api/v1/user/listTabs", r -> Backend.ok(list(new ArrayList<>(areas))));
        b.route("api/v1/user/follow", r -> {
            follow(b.currentUserId, id(r.param("toUserId")), !"DELETE".equals(r.method));
            return Backend.ok(null);
        });
        b.route("api/v1/user/follow/followingList", r -> Backend.ok(ChatRoomRoutes.page(users(b,
                new ArrayList<>(following.getOrDefault(b.currentUserId, Set.of()))), r)));
        b.route("api/v1/user/follow/fansList", r -> Backend.ok(ChatRoomRoutes.page(users(b, fans(b.currentUserId)), r)));
        b.route("api/v1/anchor/nearbyList", r -> {
            List<Object> list = new ArrayList<>();
            Set<Long> hi = greeted.getOrDefault(b.currentUserId, Set.of());
            for (Map<String, Object> u : others(b)) {
                Map<String, Object> row = new LinkedHashMap<>(u);
                row.put("clickedHi", hi.contains((Long) u.get("id")) ? 1 : 0);
                list.add(row);
            }
            return Backend.ok(ChatRoomRoutes.page(list, r));
        });
        // Each say-hi uses one of the user's free greetings; with none left the app is told to recharge.
        b.route("api/v1/anchor/clickHi", r -> {
            Map<String, Object> config = b.config(b.currentUserId);
            int left = ((Number) config.getOrDefault("clickHiAvailableCount", 0)).intValue();
            if (left <= 0) return Backend.envelope(402, "recharge", null);
            config.put("clickHiAvailableCount", left - 1);
            greeted.computeIfAbsent(b.currentUserId, k -> Collections.synchronizedSet(new LinkedHashSet<>())).add(id(r.param("userId")));
            return Backend.ok(null);
        });

        // Upload: file/upload hands out one upload address (the token) per file; the PUT there keeps the bytes.
        b.route("api/v1/file/upload", r -> {
            List<Object> list = new ArrayList<>();
            com.google.gson.JsonArray asked = r.param("files") == null ? new com.google.gson.JsonArray()
                    : com.google.gson.JsonParser.parseString(r.param("files")).getAsJsonArray();
            for (int i = 0; i < asked.size(); i++) {
                int fileId = (int) ids.incrementAndGet();
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("key", "file" + fileId);
                // a video is a file with a length
                com.google.gson.JsonElement duration = asked.get(i).getAsJsonObject().get("duration");
                file.put("video", duration != null && duration.isJsonPrimitive() && duration.getAsLong() > 0);
                files.put(fileId, file);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", fileId);
                row.put("key", file.get("key"));
                row.put("token", b.url() + "files/put?id=" + fileId);
                row.put("url", fileUrl(b, fileId));
                list.add(row);
            }
            return Backend.ok(list(list));
        });
        b.route("files/put", r -> {
            Map<String, Object> file = files.get(Integer.valueOf(r.query.get("id")));
            if (file == null) return Backend.envelope(404, "no such upload", null);
            file.put("bytes", r.bytes);
            return Backend.ok(null);
        });
        b.route("files/get", r -> {
            Map<String, Object> file = files.get(Integer.valueOf(r.query.get("id")));
            return file == null || file.get("bytes") == null ? Backend.image(0xFFB0B0B0) : (byte[]) file.get("bytes");
        });

        // Posts: POST releases one (content, fileIds), DELETE removes the current user's own.
        b.route("api/v1/post", r -> {
            if ("DELETE".equals(r.method)) {
                long postId = id(r.param("postId"));
                boolean removed = posts.removeIf(p -> p.get("id").equals(postId) && p.get("userId").equals(b.currentUserId));
                return removed ? Backend.ok(null) : Backend.envelope(404, "no such post", null);
            }
            List<Map<String, Object>> images = new ArrayList<>();
            String fileIds = r.param("fileIds");
            if (fileIds != null && !fileIds.isEmpty()) {
                for (String f : fileIds.split(",")) images.add(image(b, Integer.parseInt(f.trim())));
            }
            Map<String, Object> post = post(b.currentUserId, r.param("content"), images);
            if (images.stream().anyMatch(i -> i.get("video").equals(1))) post.put("hasVideo", 1);
            return Backend.ok(post);
        });
        b.route("api/v1/post/recommendList", r -> {
            List<Object> list = new ArrayList<>();
            synchronized (posts) {
                for (int i = posts.size() - 1; i >= 0; i--) list.add(dynamic(b, posts.get(i)));
            }
            return Backend.ok(ChatRoomRoutes.page(list, r));
        });
        b.route("api/v1/post/user", r -> {
            long userId = id(r.param("userId"));
            List<Object> list = new ArrayList<>();
            synchronized (posts) {
                for (int i = posts.size() - 1; i >= 0; i--) {
                    if (posts.get(i).get("userId").equals(userId)) list.add(dynamic(b, posts.get(i)));
                }
            }
            return Backend.ok(ChatRoomRoutes.page(list, r));
        });
        b.route("api/v1/post/like", r -> {
            like(b.currentUserId, id(r.param("postId")), !"DELETE".equals(r.method));
            return Backend.ok(null);
        });
        // Translation service stand-in: the text comes back marked as put into the app's language.

        // A profile card; a card fetched by another user counts as that user's visit.
        b.route("vchat/v1/facade/userCard/getMaxCard", r -> {
            long userId = id(r.param("userId"));
            Map<String, Object> user = b.users.get(userId);
            if (user == null) return Backend.envelope(404, "no such user", null);
            if (userId != b.currentUserId) visit(b, b.currentUserId, userId);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("user", user);
            List<Object> albums = new ArrayList<>();
            for (Map<String, Object> image : new ArrayList<>(AccountRoutes.albums.getOrDefault(userId, List.of()))) albums.add(image.get("image"));
            card.put("albums", albums);
            card.put("fansCount", fans(userId).size());
            card.put("relationStatus", following.getOrDefault(b.currentUserId, Set.of()).contains(userId) ? 1 : 0);
            card.put("wealthLevel", user.getOrDefault("wealthLevel", 0));
            card.put("charmLevel", user.getOrDefault("charmLevel", 0));
            Map<String, Object> anchor = new LinkedHashMap<>();
            anchor.put("videoCallPrice", user.getOrDefault("videoCallPrice", 0));
            anchor.put("videoCallVipPrice", user.getOrDefault("videoCallVipPrice", 0));
            card.put("eveAnchorInfo", anchor);
            card.put("role", Map.of("currencyTraderRole", Map.of("status", user.getOrDefault("currencyTrader", 0))));
            return Backend.ok(card);
        });
        b.route("api/v1/user/postImageList", r -> {
            long userId = id(r.param("userId"));
            List<Object> images = new ArrayList<>();
            synchronized (posts) {
                for (Map<String, Object> p : posts) {
                    if (p.get("userId").equals(userId)) images.addAll((List<?>) p.get("images"));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("images", images);
            return Backend.ok(data);
        });
        b.route("api/v1/gift/user/receiveStats", r -> {
            List<Object> list = new ArrayList<>();
            giftsReceived.getOrDefault(id(r.param("userId")), Map.of()).forEach((giftId, count) -> {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("gift", gifts.getOrDefault(giftId, Map.of("id", giftId)));
                row.put("count", count);
                list.add(row);
            });
            return Backend.ok(list(list));
        });
        b.route("api/v1/user/viewedLog", r -> {
            List<Object> list;
            Map<Long, Map<String, Object>> mine = visits.getOrDefault(b.currentUserId, Map.of());
            synchronized (visits) {
                list = new ArrayList<>(mine.values());
            }
            Collections.reverse(list);
            return Backend.ok(ChatRoomRoutes.page(list, r));
        });
        // The system messages' summary behind the message tab: the latest notice and how many are unread.
        b.route("api/v1/im/notifData", r -> {
            List<Map<String, Object>> all = new ArrayList<>(UserRoutes.of(b.currentUserId, 1));
            all.addAll(UserRoutes.of(b.currentUserId, 2));
            Map<String, Object> system = new LinkedHashMap<>();
            system.put("unreadCount", all.stream().filter(n -> !Boolean.TRUE.equals(n.get("read"))).count());
            if (!all.isEmpty()) {
                system.put("content", all.get(all.size() - 1).get("content"));
                system.put("updatedAt", all.get(all.size() - 1).get("createdAt"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("systemMessage", system);
            return Backend.ok(data);
        });
    }

    /** A post by the user, kept as released now; answered as the app's DynamicBean reads it. */
    public static Map<String, Object> post(long userId, String content, List<Map<String, Object>> images) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", ids.incrementAndGet());
        p.put("userId", userId);
        p.put("content", content);
        p.put("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.put("hasVideo", 0);
        p.put("images", images);
        posts.add(p);
        return p;
    }

    /** The user follows (or stops following) another; a new follower is told to the one followed. */
    public static void follow(long from, long to, boolean on) {
        Set<Long> mine = following.computeIfAbsent(from, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        if (on && mine.add(to)) UserRoutes.notice(to, 4, from, "followed you", null, from);
        else if (!on) mine.remove(to);
    }

    /** The user likes (or no longer likes) a post; a new like by another user is told to the post's author. */
    public static void like(long userId, long postId, boolean on) {
        Set<Long> who = likes.computeIfAbsent(postId, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        if (!on) {
            who.remove(userId);
            return;
        }
        Map<String, Object> post = posts.stream().filter(p -> p.get("id").equals(postId)).findFirst().orElse(null);
        if (who.add(userId) && post != null && !post.get("userId").equals(userId)) {
            List<?> images = (List<?>) post.get("images");
            Object image = images.isEmpty() ? null : ((Map<?, ?>) images.get(0)).get("image");
            UserRoutes.notice((Long) post.get("userId"), 2, userId, "liked your post", (String) image, postId);
        }
    }

    /** The ids of those who follow the user. */
    public static List<Long> fans(long userId) {
        List<Long> fans = new ArrayList<>();
        synchronized (following) {
            following.forEach((from, to) -> {
                if (to.contains(userId)) fans.add(from);
            });
        }
        return fans;
    }

    /** The visitor opened the visited user's profile card. */
    public static void visit(Backend b, long visitor, long visited) {
        Map<String, Object> v = visits.computeIfAbsent(visited, k -> Collections.synchronizedMap(new LinkedHashMap<>())).remove(visitor);
        if (v == null) {
            v = new LinkedHashMap<>();
            v.put("count", 0);
        }
        v.put("user", b.users.get(visitor));
        v.put("count", (Integer) v.get("count") + 1);
        v.put("updatedAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        visits.get(visited).put(visitor, v);
        UserRoutes.notice(visited, 5, visitor, "visited your profile", null, visitor);
    }

    private static Map<String, Object> dynamic(Backend b, Map<String, Object> p) {
        Set<Long> who = likes.getOrDefault((Long) p.get("id"), Set.of());
        Map<String, Object> post = new LinkedHashMap<>(p);
        post.put("likeCount", who.size());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("user", b.users.get((Long) p.get("userId")));
        d.put("post", post);
        d.put("images", p.get("images"));
        d.put("liked", who.contains(b.currentUserId) ? 1 : 0);
        return d;
    }

    private static Map<String, Object> image(Backend b, int fileId) {
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("id", fileId);
        image.put("image", fileUrl(b, fileId));
        image.put("largeImage", fileUrl(b, fileId));
        image.put("resourcePath", fileUrl(b, fileId));
        image.put("video", Boolean.TRUE.equals(files.getOrDefault(fileId, Map.of()).get("video")) ? 1 : 0);
        return image;
    }

    static String fileUrl(Backend b, int fileId) {
        return b.url() + "files/get?id=" + fileId;
    }

    private static List<Map<String, Object>> others(Backend b) {
        List<Map<String, Object>> others = new ArrayList<>();
        synchronized (b.users) {
            for (Map<String, Object> u : b.users.values()) {
                if (!u.get("id").equals(b.currentUserId)) others.add(0, u);
            }
        }
        return others;
    }

    private static List<Object> users(Backend b, List<Long> ids) {
        List<Object> list = new ArrayList<>();
        for (Long id : ids) list.add(b.users.get(id));
        return list;
    }

    private static Map<String, Object> area(int id, String name) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("areaId", id);
        a.put("name", name);
        a.put("icon", "");
        return a;
    }

    private static Map<String, Object> list(List<?> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    private static long id(String value) {
        return value == null ? 0 : (long) Double.parseDouble(value);
    }
}
