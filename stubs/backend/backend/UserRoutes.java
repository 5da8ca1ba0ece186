/*
 * Stand-in routes of the app's backend for the user's own screens (home recommend list, block list,
 * notification settings, notifications, private pictures): what the app sends is kept here in memory and comes back where the app reads it.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UserRoutes {
    /** Ids of the users the current user blocked, in the order blocked. */
    public static final List<Long> blocked = Collections.synchronizedList(new ArrayList<>());
    /** The current user's notification switches (setting/notif). */
    public static final Map<String, Object> notif = Collections.synchronizedMap(new LinkedHashMap<>());

    /**
     * Notifications by tab (1 and 2), newest last, in NotificationListBean's shape; each is for its "userId" (one
     * that names none is for every user, as a system notice); notif/markRead marks a tab's read.
     */
    public static final Map<Integer, List<Map<String, Object>>> notices = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final java.util.concurrent.atomic.AtomicLong noticeIds = new java.util.concurrent.atomic.AtomicLong();
    /** Private (paid) pictures by owner id, and what unlocking one costs in gold. */
    public static final Map<Long, List<Map<String, Object>>> albums = Collections.synchronizedMap(new LinkedHashMap<>());
    public static volatile int unlockGoldPrice;
    /** The pictures each user unlocked, as "userId:pictureId". */
    public static final java.util.Set<String> unlocks = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private UserRoutes() {
    }

    public static void install(Backend b) {
        for (String key : new String[]{"notifSystemMessage", "notifImMessage", "notifUserFollow", "notifPostLike"}) {
            notif.putIfAbsent(key, true);
        }
        b.route("api/v1/user/block", r -> {
            Long id = Long.valueOf(r.param("toUserId"));
            if ("DELETE".equals(r.method)) blocked.remove(id);
            else if (!blocked.contains(id)) blocked.add(id);
            return Backend.ok(null);
        });
        b.route("api/v1/user/block/list", r -> {
            int offset = r.param("offset") == null ? 0 : Integer.parseInt(r.param("offset"));
            List<Object> list = new ArrayList<>();
            List<Long> ids;
            synchronized (blocked) {
                ids = new ArrayList<>(blocked);
            }
            for (int i = offset; i < ids.size() && list.size() < 20; i++) list.add(b.users.get(ids.get(i)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("hasMore", offset + list.size() < ids.size());
            return Backend.ok(data);
        });
        // Home's recommend list: the users other than the current one (of the area asked for, if any), newest first.
        b.route("api/v1/anchor/recommendListV3", r -> {
            int offset = r.param("offset") == null ? 0 : Integer.parseInt(r.param("offset"));
            String area = r.param("areaId") == null || r.param("areaId").equals("0") ? null : r.param("areaId");
            List<Map<String, Object>> others = new ArrayList<>();
            synchronized (b.users) {
                for (Map<String, Object> u : b.users.values()) {
                    if (!u.get("id").equals(b.currentUserId) && (area == null || area.equals(String.valueOf(u.get("areaId"))))) others.add(0, u);
                }
            }
            List<Object> list = new ArrayList<>();
            for (int i = offset; i < others.size() && list.size() < 20; i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user", others.get(i));
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("hasMore", offset + list.size() < others.size());
            return Backend.ok(data);
        });
        // A tab's notices for the current user, newest first, each with its sender as they are now.
        b.route("api/v1/notif/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> n : of(b.currentUserId, Integer.parseInt(r.param("tab")))) {
                Map<String, Object> row = new LinkedHashMap<>(n);
                if (n.get("relUserId") != null) row.put("users", List.of(b.users.get((Long) n.get("relUserId"))));
                list.add(0, row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return Backend.ok(data);
        });
        b.route("api/v1/notif/markRead", r -> {
            String tab = r.param("tab");
            if (tab != null) {
                for (Map<String, Object> n : of(b.currentUserId, Integer.parseInt(tab))) n.put("read", true);
            }
            return Backend.ok(null);
        });
        b.route("cloud/v1/user/paid/album/listAnchorAlbum", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : albums.getOrDefault(Long.valueOf(r.param("userId")), new ArrayList<>())) {
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.put("unlocked", Boolean.TRUE.equals(p.get("unlocked")) || unlocks.contains(b.currentUserId + ":" + p.get("id")));
                list.add(row);
            }
            data.put("list", list);
            return Backend.ok(data);
        });
        // Unlocking a picture (multipart part "id") costs the configured gold; too few coins answer 402.
        b.route("cloud/v1/user/paid/album/unlock", r -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"id\"[^\n]*\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").matcher(r.body);
            String id = m.find() ? m.group(1) : r.param("id");
            if (ChatRoomRoutes.coins.getOrDefault(b.currentUserId, 0L) < unlockGoldPrice) return Backend.envelope(402, "not enough gold", null);
            ChatRoomRoutes.coins.merge(b.currentUserId, (long) -unlockGoldPrice, Long::sum);
            unlocks.add(b.currentUserId + ":" + id);
            return Backend.ok(Collections.singletonMap("id", Long.valueOf(id)));
        });
        b.route("cloud/v1/user/paid/album/config", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("unlockGoldPrice", unlockGoldPrice);
            return Backend.ok(data);
        });
        b.route("api/v1/setting/notif", r -> {
            if ("POST".equals(r.method)) {
                for (String key : new ArrayList<>(notif.keySet())) {
                    if (r.param(key) != null) notif.put(key, Boolean.parseBoolean(r.param(key)));
                }
            }
            return Backend.ok(notif);
        });
    }

    /** The notices of the tab that are for the user (theirs, and those for every user), oldest first. */
    public static List<Map<String, Object>> of(long userId, int tab) {
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (notices) {
            for (Map<String, Object> n : notices.getOrDefault(tab, List.of())) {
                if (n.get("userId") == null || n.get("userId").equals(userId)) mine.add(n);
            }
        }
        return mine;
    }

    /** A system notice (tab 2, type 1) for every user, as the operator posts it. */
    public static void systemNotice(String content) {
        Map<String, Object> n = new LinkedHashMap<>();
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        n.put("id", noticeIds.incrementAndGet());
        n.put("type", 1);
        n.put("content", content);
        n.put("createdAt", now);
        n.put("updatedAt", now);
        notices.computeIfAbsent(2, k -> Collections.synchronizedList(new ArrayList<>())).add(n);
    }

    /**
     * What the backend tells a user of another user's act (tab 1): type 2 a like of their post (its image), 4 a
     * follow, 5 a visit to their profile; relId is the post, else the other user.
     */
    public static void notice(long to, int type, long from, String content, String image, long relId) {
        Map<String, Object> n = new LinkedHashMap<>();
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        n.put("id", noticeIds.incrementAndGet());
        n.put("type", type);
        n.put("userId", to);
        n.put("relUserId", from);
        n.put("relId", relId);
        n.put("content", content);
        n.put("image", image);
        n.put("createdAt", now);
        n.put("updatedAt", now);
        notices.computeIfAbsent(1, k -> Collections.synchronizedList(new ArrayList<>())).add(n);
    }
}
