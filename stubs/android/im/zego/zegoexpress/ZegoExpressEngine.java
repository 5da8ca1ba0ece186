// Stand-in for Zego Express SDK (im.zego:express-video) ZegoExpressEngine, the RTC engine. There is no RTC
// server here: the engine keeps its own state (one room, the stream it publishes, the streams it plays, device
// switches) and reports each change through the event handler it was given, on the main thread and after the
// call returns, as the SDK does. A room login succeeds; publishing and playing need a logged-in room. The other
// users of a room (the other side of a call, a streamer) join and publish through otherUserPublishes and leave
// through otherUserLeaves: the engine hears of them as the SDK reports users and streams in its room.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ZegoExpressEngine {

    /** SDK error code: the call needs a logged-in room. */
    private static final int ERROR_NOT_LOGGED_IN = 1000002;
    /** SDK error code: the stream ID is empty. */
    private static final int ERROR_STREAM_ID_EMPTY = 1000015;
    /** SDK error code: a login to a second room while one is logged in. */
    private static final int ERROR_ROOM_COUNT_EXCEED = 1002001;

    private static ZegoExpressEngine engine;
    private static ZegoEngineConfig engineConfig;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ZegoEngineProfile profile;
    private IZegoEventHandler eventHandler;

    private ZegoAudioDeviceMode audioDeviceMode;
    private ZegoAudioConfig audioConfig = new ZegoAudioConfig();
    private ZegoVideoConfig videoConfig;
    private int minVideoFps;
    private ZegoPublishChannel minVideoFpsChannel = ZegoPublishChannel.MAIN;
    private boolean trafficControlEnabled;
    private int trafficControlProperty;
    private ZegoTrafficControlFocusOnMode trafficControlFocusOnMode;

    private String roomID;
    private ZegoUser user;
    private ZegoRoomConfig roomConfig;
    private ZegoRoomState roomState = ZegoRoomState.DISCONNECTED;

    private boolean cameraEnabled = true;
    private boolean frontCamera = true;
    private boolean microphoneMuted;
    private boolean speakerMuted;
    private ZegoCanvas previewCanvas;
    private String publishingStreamID;
    private final Map<String, ZegoCanvas> playingStreams = new LinkedHashMap<>();
    private int soundLevelMonitorInterval;

    private final List<ZegoMediaPlayer> mediaPlayers = new ArrayList<>();
    /** The streams other users publish, by room. */
    private static final Map<String, List<ZegoStream>> otherStreams = new LinkedHashMap<>();

    private ZegoExpressEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        this.profile = profile;
        this.eventHandler = eventHandler;
    }

    /** Creates the one engine; while it exists, later calls return it unchanged. */
    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(profile, eventHandler);
        }
        return engine;
    }

    /** The engine createEngine made, or null before that. */
    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    /**
     * Stored only and never read here, while the SDK applies an engine config only when it is set
     * before createEngine.
     */
    public static void setEngineConfig(ZegoEngineConfig config) {
        engineConfig = config;
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Like the audio, video and traffic-control settings below, the mode is only stored and
     * nothing reads it, while the SDK applies these to capture, encoding and network adaptation.
     */
    public void setAudioDeviceMode(ZegoAudioDeviceMode mode) {
        this.audioDeviceMode = mode;
    }

    public void setAudioConfig(ZegoAudioConfig config) {
        this.audioConfig = config;
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        this.videoConfig = config;
    }

    public void setMinVideoFpsForTrafficControl(int fps, ZegoPublishChannel channel) {
        this.minVideoFps = fps;
        this.minVideoFpsChannel = channel;
    }

    public void enableTrafficControl(boolean enable, int property) {
        this.trafficControlEnabled = enable;
        this.trafficControlProperty = property;
    }

    public void setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode mode) {
        this.trafficControlFocusOnMode = mode;
    }

    // ---- Room ----

    /**
     * Logs into the room: the handler hears CONNECTING, then CONNECTED (LOGINED). A login to another room while
     * one is logged in fails (LOGIN_FAILED); a login to the same room changes nothing.
     */
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        if (roomState != ZegoRoomState.DISCONNECTED) {
            if (!equal(this.roomID, roomID)) {
                dispatch(handler -> {
                    handler.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, ERROR_ROOM_COUNT_EXCEED, new JSONObject());
                    handler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGIN_FAILED, ERROR_ROOM_COUNT_EXCEED, new JSONObject());
                });
            }
            return;
        }
        this.roomID = roomID;
        this.user = user;
        this.roomConfig = config;
        roomState = ZegoRoomState.CONNECTING;
        dispatch(handler -> handler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, new JSONObject()));
        roomState = ZegoRoomState.CONNECTED;
        dispatch(handler -> {
            handler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject());
            handler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED, 0, new JSONObject());
        });
        List<ZegoStream> present = otherStreams.get(roomID);
        if (present != null && !present.isEmpty()) reportOthers(roomID, ZegoUpdateType.ADD, new ArrayList<>(present));
    }

    /** Another user joins the room and publishes a stream; an engine logged into the room hears of both. */
    public static synchronized void otherUserPublishes(String roomID, String userID, String streamID) {
        ZegoStream stream = new ZegoStream();
        stream.streamID = streamID;
        stream.user = new ZegoUser(userID);
        otherStreams.computeIfAbsent(roomID, id -> new ArrayList<>()).add(stream);
        if (engine != null && engine.roomState == ZegoRoomState.CONNECTED && equal(engine.roomID, roomID)) {
            engine.reportOthers(roomID, ZegoUpdateType.ADD, new ArrayList<>(List.of(stream)));
        }
    }

    /** Another user leaves the room, and their streams end. */
    public static synchronized void otherUserLeaves(String roomID, String userID) {
        ArrayList<ZegoStream> gone = new ArrayList<>();
        List<ZegoStream> present = otherStreams.getOrDefault(roomID, new ArrayList<>());
        for (ZegoStream stream : new ArrayList<>(present)) {
            if (stream.user.userID.equals(userID)) {
                present.remove(stream);
                gone.add(stream);
            }
        }
        if (!gone.isEmpty() && engine != null && engine.roomState == ZegoRoomState.CONNECTED && equal(engine.roomID, roomID)) {
            engine.reportOthers(roomID, ZegoUpdateType.DELETE, gone);
        }
    }

    private void reportOthers(String roomID, ZegoUpdateType type, ArrayList<ZegoStream> streams) {
        ArrayList<ZegoUser> users = new ArrayList<>();
        for (ZegoStream stream : streams) users.add(stream.user);
        dispatch(handler -> {
            // Users are reported whatever the room config says, while the SDK sends
            // onRoomUserUpdate only when the login's ZegoRoomConfig sets isUserStatusNotify.
            if (type == ZegoUpdateType.ADD) handler.onRoomUserUpdate(roomID, type, users);
            handler.onRoomStreamUpdate(roomID, type, streams, new JSONObject());
            if (type == ZegoUpdateType.DELETE) handler.onRoomUserUpdate(roomID, type, users);
        });
    }

    /** Logs out of the logged-in room, whichever it is. */
    public void logoutRoom() {
        if (roomState != ZegoRoomState.DISCONNECTED) {
            logoutRoom(roomID);
        }
    }

    /**
     * Logs out of the room if it is the logged-in one: publishing and playing stop, and the handler hears
     * DISCONNECTED (LOGOUT).
     */
    public void logoutRoom(String roomID) {
        if (roomState == ZegoRoomState.DISCONNECTED || !equal(this.roomID, roomID)) {
            return;
        }
        stopPublishingStream();
        for (String streamID : new ArrayList<>(playingStreams.keySet())) {
            stopPlayingStream(streamID);
        }
        roomState = ZegoRoomState.DISCONNECTED;
        this.roomID = null;
        this.user = null;
        this.roomConfig = null;
        dispatch(handler -> {
            handler.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject());
            handler.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGOUT, 0, new JSONObject());
        });
    }

    /** Replaces the token of the logged-in room. */
    /** The room's token runs out in the given seconds: the handler is told, as Zego's server tells it before the end. */
    public static synchronized void tokenWillExpire(int seconds) {
        if (engine != null && engine.roomState == ZegoRoomState.CONNECTED) {
            String roomID = engine.roomID;
            engine.dispatch(handler -> handler.onRoomTokenWillExpire(roomID, seconds));
        }
    }

    /**
     * The token is only stored and never checked, while the SDK passes it to the server to extend
     * the login.
     */
    public void renewToken(String roomID, String token) {
        if (roomConfig != null && equal(this.roomID, roomID)) {
            roomConfig.token = token;
        }
    }

    /**
     * Sends a command to the others in the room; the callback gets 0 when the room is logged in. There is
     * nobody else here to receive it.
     */
    public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList,
                                  IZegoIMSendCustomCommandCallback callback) {
        final int errorCode = roomState == ZegoRoomState.CONNECTED && equal(this.roomID, roomID) ? 0 : ERROR_NOT_LOGGED_IN;
        if (callback != null) {
            mainHandler.post(() -> callback.onIMSendCustomCommandResult(errorCode));
        }
    }

    // ---- Devices ----

    public void enableCamera(boolean enable) {
        // Camera, microphone and speaker switches are only stored, and only the microphone's can
        // be read back, while the SDK switches the devices themselves.
        this.cameraEnabled = enable;
    }

    public void useFrontCamera(boolean enable) {
        this.frontCamera = enable;
    }

    public void muteMicrophone(boolean mute) {
        this.microphoneMuted = mute;
    }

    public boolean isMicrophoneMuted() {
        return microphoneMuted;
    }

    public void muteSpeaker(boolean mute) {
        this.speakerMuted = mute;
    }

    /** Starts reporting sound levels every interval ms. No audio is captured or received here, so no level is reported. */
    public void startSoundLevelMonitor(int millisecond) {
        this.soundLevelMonitorInterval = millisecond;
    }

    public void stopSoundLevelMonitor() {
        this.soundLevelMonitorInterval = 0;
    }

    // ---- Preview and publishing ----

    public void startPreview(ZegoCanvas canvas) {
        // The canvas is kept but nothing is drawn in it, while the SDK renders the local camera
        // preview there.
        this.previewCanvas = canvas;
    }

    public void stopPreview() {
        this.previewCanvas = null;
    }

    /**
     * Publishes the local stream under the ID: the handler hears PUBLISH_REQUESTING, then PUBLISHING. Without a
     * logged-in room, or without an ID, it hears NO_PUBLISH with the error.
     */
    public void startPublishingStream(String streamID) {
        if (streamID == null || streamID.isEmpty()) {
            dispatch(handler -> handler.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, ERROR_STREAM_ID_EMPTY, new JSONObject()));
            return;
        }
        if (roomState != ZegoRoomState.CONNECTED) {
            dispatch(handler -> handler.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, ERROR_NOT_LOGGED_IN, new JSONObject()));
            return;
        }
        if (streamID.equals(publishingStreamID)) {
            return;
        }
        stopPublishingStream();
        publishingStreamID = streamID;
        dispatch(handler -> {
            handler.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, new JSONObject());
            handler.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject());
        });
    }

    /** Stops publishing; the handler hears NO_PUBLISH for the stream that was published. */
    public void stopPublishingStream() {
        final String streamID = publishingStreamID;
        if (streamID == null) {
            return;
        }
        publishingStreamID = null;
        dispatch(handler -> handler.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject()));
    }

    // ---- Playing ----

    public void startPlayingStream(String streamID) {
        startPlayingStream(streamID, null, null);
    }

    /**
     * Plays the stream in the logged-in room: the handler hears PLAY_REQUESTING, PLAYING and the first audio
     * frame, and with a canvas the first video frame received and rendered. Without a logged-in room, or
     * without an ID, it hears NO_PLAY with the error.
     */
    public void startPlayingStream(String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        if (streamID == null || streamID.isEmpty()) {
            dispatch(handler -> handler.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, ERROR_STREAM_ID_EMPTY, new JSONObject()));
            return;
        }
        if (roomState != ZegoRoomState.CONNECTED) {
            dispatch(handler -> handler.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, ERROR_NOT_LOGGED_IN, new JSONObject()));
            return;
        }
        boolean wasPlaying = playingStreams.containsKey(streamID);
        ZegoCanvas before = playingStreams.put(streamID, canvas);
        if (wasPlaying) {
            // Playing again only moves the stream to the new canvas; a stream played without one renders its first
            // video frame on the first canvas it gets.
            if (before == null && canvas != null) dispatch(handler -> handler.onPlayerRenderVideoFirstFrame(streamID));
            return;
        }
        // Whether anyone publishes the stream is never checked: it is reported PLAYING even when
        // no user in the room publishes it, while the SDK reports PLAYING only once the stream's
        // data arrives.
        dispatch(handler -> {
            handler.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject());
            handler.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject());
            handler.onPlayerRecvAudioFirstFrame(streamID);
            if (canvas != null) {
                handler.onPlayerRecvVideoFirstFrame(streamID);
                handler.onPlayerRenderVideoFirstFrame(streamID);
            }
        });
    }

    /** Stops playing the stream; the handler hears NO_PLAY for it. */
    public void stopPlayingStream(String streamID) {
        if (streamID == null || !playingStreams.containsKey(streamID)) {
            return;
        }
        playingStreams.remove(streamID);
        dispatch(handler -> handler.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject()));
    }

    // ---- Media players ----

    public ZegoMediaPlayer createMediaPlayer() {
        // Players are not counted here, while the SDK creates at most four and returns null after
        // that.
        ZegoMediaPlayer player = new ZegoMediaPlayer(mainHandler);
        mediaPlayers.add(player);
        return player;
    }

    public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        if (mediaPlayer != null && mediaPlayers.remove(mediaPlayer)) {
            mediaPlayer.release();
        }
    }

    // ---- Events ----

    private interface Event {
        void deliver(IZegoEventHandler handler);
    }

    /** Delivers the event on the main thread to the handler set at that time. */
    private void dispatch(Event event) {
        mainHandler.post(() -> {
            IZegoEventHandler handler = eventHandler;
            if (handler != null) {
                event.deliver(handler);
            }
        });
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
