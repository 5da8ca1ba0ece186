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

    /** Notifications by tab (1 and 2), newest last; notif/markRead marks a tab's read. */
    public static final Map<Integer, List<Map<String, Object>>> notices = Collections.synchronizedMap(new LinkedHashMap<>());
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
        b.route("api/v1/notif/list", r -> {
            List<Map<String, Object>> list = notices.getOrDefault(Integer.valueOf(r.param("tab")), new ArrayList<>());
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (notices) {
                data.put("list", new ArrayList<>(list));
            }
            return Backend.ok(data);
        });
        b.route("api/v1/notif/markRead", r -> {
            String tab = r.param("tab");
            if (tab != null) {
                for (Map<String, Object> n : notices.getOrDefault(Integer.valueOf(tab), new ArrayList<>())) n.put("read", true);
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
}
