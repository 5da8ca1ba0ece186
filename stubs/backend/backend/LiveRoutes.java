/*
 * Stand-in routes of the app's backend for live streams: the streams running (a streamer's stream, its NIM chat
 * room and its viewers), watching and leaving one, the chat check, gifts sent to a streamer (charged from the
 * coins CallRoutes keeps) and the free (fake video) call a streamer's recorded video makes. A stream starts with
 * startStream, as a streamer going live makes it.
 */
package backend;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.standin.NimServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LiveRoutes {
    /** Running streams by streamer id: the stream's ids and url. */
    public static final Map<Long, Map<String, Object>> streams = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Viewers by streamer id. */
    public static final Map<Long, Set<Long>> viewers = new ConcurrentHashMap<>();
    /** Chat lines the app checked before sending, in order. */
    public static final List<String> chat = Collections.synchronizedList(new ArrayList<>());
    private static Backend backend;

    private LiveRoutes() {
    }

    /** The streamer goes live: their stream, room and NIM chat room. */
    public static Map<String, Object> startStream(long userId) {
        Map<String, Object> stream = new LinkedHashMap<>();
        stream.put("streamId", "live_" + userId);
        stream.put("roomId", "live_room_" + userId);
        stream.put("url", backend.url() + "files/live_" + userId + ".mp4");
        backend.route("files/live_" + userId + ".mp4", r -> video());
        stream.put("liveStatus", 1);
        stream.put("imRoomId", "live_im_" + userId);
        stream.put("imRoomToken", "im-room-token-" + userId);
        streams.put(userId, stream);
        return stream;
    }

    /** A short real video (two seconds of one colour, 64x64 H.264 in MP4), what the streams' and calls' addresses serve. */
    static byte[] video() {
        try (java.io.InputStream in = LiveRoutes.class.getResourceAsStream("video.mp4")) {
            return in.readAllBytes();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The streamer ends the stream: it leaves the list, and its chat room hears the anchor leave (custom message 103). */
    public static void endStream(long userId) {
        Map<String, Object> stream = streams.remove(userId);
        Map<String, Object> user = backend.users.get(userId);
        NimServer.deliverChatRoomMessage((String) stream.get("imRoomId"), (String) user.get("imUsername"), (String) user.get("nickname"),
                null, MsgTypeEnum.custom, 103, null, null, null);
    }

    /** The streamer as LiveStreamUserEntity reads them. */
    static Map<String, Object> streamer(long userId) {
        Map<String, Object> s = streams.get(userId);
        Map<String, Object> user = new LinkedHashMap<>(backend.users.get(userId));
        user.put("liveStreamId", s.get("streamId"));
        user.put("liveRoomId", s.get("roomId"));
        user.put("url", s.get("url"));
        user.put("imRoomId", s.get("imRoomId"));
        user.put("imRoomToken", s.get("imRoomToken"));
        user.put("hasVideoStream", true);
        return user;
    }

    static Map<String, Object> list(int offset, int limit) {
        List<Object> list = new ArrayList<>();
        List<Long> ids;
        synchronized (streams) {
            ids = new ArrayList<>(streams.keySet());
        }
        for (int i = offset; i < ids.size() && list.size() < limit; i++) list.add(streamer(ids.get(i)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("hasMore", offset + list.size() < ids.size());
        return data;
    }

    public static void install(Backend b) {
        backend = b;
        b.route("api/v1/live/listPage", r -> Backend.ok(list(r.param("offset") == null ? 0 : Integer.parseInt(r.param("offset")), 20)));
        b.route("api/v1/live/list", r -> Backend.ok(list(0, r.param("limit") == null ? 20 : Integer.parseInt(r.param("limit")))));
        b.route("api/v1/live/watchV2", r -> {
            long id = Long.parseLong(r.param("userId"));
            Map<String, Object> s = streams.get(id);
            if (s == null) return Backend.ok(Map.of("liveStatus", 0));
            viewers.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(b.currentUserId);
            return Backend.ok(s);
        });
        b.route("api/v1/live/exitWatch", r -> {
            viewers.getOrDefault(Long.parseLong(r.param("userId")), ConcurrentHashMap.newKeySet()).remove(b.currentUserId);
            return Backend.ok(null);
        });
        b.route("api/v1/live/checkPreIm", r -> {
            chat.add(r.param("message"));
            return Backend.ok(null);
        });
        b.route("cloud/v1/user/gift/male/sendOfLive", r -> {
            Map<String, Object> gift = CallRoutes.gifts().get(Integer.parseInt(r.param("giftId")) - 1);
            int total = Integer.parseInt(r.param("total"));
            if (!CallRoutes.charge(b.currentUserId, (int) gift.get("value") * total, "gift")) return Backend.envelope(4003, "not enough coins", null);
            return Backend.ok(Map.of("data", Map.of("gold", CallRoutes.gold(b.currentUserId), "number", total, "gift", gift)));
        });
        b.route("api/v1/freeCall/pickUp", r -> {
            Map<String, Object> call = CallRoutes.calls.get(Long.valueOf(r.param("callId")));
            if (call == null) return Backend.envelope(404, "no such call", null);
            call.put("status", 1);
            return Backend.ok(null);
        });
        b.route("api/v1/freeCall/hangUp", r -> {
            Map<String, Object> call = CallRoutes.calls.get(Long.valueOf(r.param("callId")));
            if (call != null) call.put("status", 2);
            return Backend.ok(null);
        });
    }

    /** The streamer's recorded video calls the user for free: a call/dial with its video. */
    public static Map<String, Object> freeCall(long from, long to) {
        Map<String, Object> call = CallRoutes.newCall(from, to, to, 1);
        call.put("free", true);
        call.put("goldPrice", 0);
        call.put("videoPath", backend.url() + "files/live_" + from + ".mp4");
        backend.route("files/live_" + from + ".mp4", r -> video());
        CallRoutes.ring(to, call);
        return call;
    }
}
