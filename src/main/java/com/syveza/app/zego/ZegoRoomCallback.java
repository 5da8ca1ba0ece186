/*
 * Keeps one shared event handler that relays Zego Express engine callbacks to a set of listeners,
 * so several parts of the app can observe the same engine events. Each override of
 * zegoEventHandler does the same things in turn: it calls the default from IZegoEventHandler (most
 * overrides), may write a log line, takes the read lock, and calls the same method with the same
 * arguments on every registered listener. addEventHandler and removeEventHandler change the set
 * under the write lock, and hand the change to a new thread when that lock is busy, so the change
 * may take effect after the call returns. removeEventHandler also stops publishing and preview on
 * the engine returned by ZegoEffectsUtils and disposes ZegoEngineUtils.disposable.
 */
package com.syveza.app.zego;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoNetworkMode;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.entity.ZegoPerformanceStatus;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoRtcStatsInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

import utils.DebugLog;

/**
 * Forwards Zego engine events to every registered handler.
 */
public class ZegoRoomCallback {

    /**
     * The only instance, since the constructor is private; listeners register and unregister
     * through it.
     */
    public static final ZegoRoomCallback INSTANCE = new ZegoRoomCallback();

    /**
     * Guards eventHandlerHashSet. Dispatch holds the read lock, so several events can walk the set
     * at once. add and remove need the write lock, which is granted only while no read lock is
     * held, so the set never changes during a walk.
     */
    private final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    /**
     * The registered listeners. Because it is a HashSet, adding the same handler twice keeps one
     * copy, and one remove takes it out. Listeners are called in no fixed order. The 3 is only the
     * initial capacity and puts no limit on the count.
     */
    private final HashSet<IZegoEventHandler> eventHandlerHashSet = new HashSet<>(3);

    /**
     * Each override passes its arguments unchanged to every listener. With an empty set an event
     * goes no further than the super call and any log line. Example: with listeners A and B, one
     * onRoomStateUpdate logs once, then calls A and B once each with the same roomID, state,
     * errorCode and extendedData.
     */
    public final IZegoEventHandler zegoEventHandler = new IZegoEventHandler() {
        @Override
        public void onCapturedSoundLevelUpdate(float soundLevel) {
            // Runs the default body from IZegoEventHandler before the listeners are called.
            super.onCapturedSoundLevelUpdate(soundLevel);
            // A read lock rather than the write lock lets this callback run alongside other
            // callbacks that are also walking the set.
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            try {
                for (IZegoEventHandler handler : eventHandlerHashSet) {
                    handler.onCapturedSoundLevelUpdate(soundLevel);
                }
            } finally {
                // Because the unlock is in finally, the read lock is released even when a listener
                // throws, so later add or remove calls can still get the write lock.
                readLock.unlock();
            }
        }

        @Override
        public void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {
            super.onIMRecvCustomCommand(roomID, fromUser, command);
            // Writes the room id, the sender and the command text to the debug log before any
            // listener sees the command.
            DebugLog.log("onIMRecvCustomCommand", "onRemoteCameraStateUpdate roomId=" + roomID + " fromUser=" + fromUser.toString() + " command=" + command);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            // The set is walked while the read lock is held, so add or remove calls made meanwhile
            // wait or are deferred until unlock.
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onIMRecvCustomCommand(roomID, fromUser, command);
            }
            readLock.unlock();
        }

        @Override
        public void onNetworkModeChanged(ZegoNetworkMode mode) {
            super.onNetworkModeChanged(mode);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onNetworkModeChanged(mode);
            }
            readLock.unlock();
        }

        @Override
        public void onPerformanceStatusUpdate(ZegoPerformanceStatus status) {
            // The same status object goes to every listener.
            super.onPerformanceStatusUpdate(status);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPerformanceStatusUpdate(status);
            }
            readLock.unlock();
        }

        @Override
        public void onPlayerLowFpsWarning(ZegoVideoCodecID codecID, String streamID) {
            super.onPlayerLowFpsWarning(codecID, streamID);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            // The codec id and stream id go to each listener exactly as the engine gave them.
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPlayerLowFpsWarning(codecID, streamID);
            }
            readLock.unlock();
        }

        @Override
        public void onPlayerMediaEvent(String streamID, ZegoPlayerMediaEvent event) {
            super.onPlayerMediaEvent(streamID, event);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPlayerMediaEvent(streamID, event);
            }
            readLock.unlock();
        }

        @Override
        public void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
            // Quality objects are not copied, so every listener gets the same reference.
            super.onPlayerQualityUpdate(streamID, quality);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPlayerQualityUpdate(streamID, quality);
            }
            readLock.unlock();
        }

        @Override
        public void onPlayerRecvAudioFirstFrame(String streamID) {
            super.onPlayerRecvAudioFirstFrame(streamID);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPlayerRecvAudioFirstFrame(streamID);
            }
            readLock.unlock();
        }

        @Override
        public void onPlayerRecvVideoFirstFrame(String streamID) {
            super.onPlayerRecvVideoFirstFrame(streamID);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPlayerRecvVideoFirstFrame(streamID);
            }
            readLock.unlock();
        }

        @Override
        public void onPlayerRenderVideoFirstFrame(String streamID) {
            super.onPlayerRenderVideoFirstFrame(streamID);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPlayerRenderVideoFirstFrame(streamID);
            }
            readLock.unlock();
        }

        @Override
        public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
            // The state, errorCode and extendedData are relayed as received; no listener is
            // skipped, whatever the error code.
            super.onPlayerStateUpdate(streamID, state, errorCode, extendedData);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPlayerStateUpdate(streamID, state, errorCode, extendedData);
            }
            readLock.unlock();
        }

        @Override
        public void onPlayerVideoSizeChanged(String streamID, int width, int height) {
            super.onPlayerVideoSizeChanged(streamID, width, height);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPlayerVideoSizeChanged(streamID, width, height);
            }
            readLock.unlock();
        }

        @Override
        public void onPublisherCapturedAudioFirstFrame() {
            // Takes no arguments, so every listener gets only the event itself.
            super.onPublisherCapturedAudioFirstFrame();
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPublisherCapturedAudioFirstFrame();
            }
            readLock.unlock();
        }

        @Override
        public void onPublisherCapturedVideoFirstFrame(ZegoPublishChannel channel) {
            super.onPublisherCapturedVideoFirstFrame(channel);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPublisherCapturedVideoFirstFrame(channel);
            }
            readLock.unlock();
        }

        @Override
        public void onPublisherLowFpsWarning(ZegoVideoCodecID codecID, ZegoPublishChannel channel) {
            // Takes the publish channel as well, so listeners can tell which channel reported the
            // low frame rate.
            super.onPublisherLowFpsWarning(codecID, channel);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPublisherLowFpsWarning(codecID, channel);
            }
            readLock.unlock();
        }

        @Override
        public void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
            super.onPublisherQualityUpdate(streamID, quality);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPublisherQualityUpdate(streamID, quality);
            }
            readLock.unlock();
        }

        @Override
        public void onPublisherRenderVideoFirstFrame(ZegoPublishChannel channel) {
            super.onPublisherRenderVideoFirstFrame(channel);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPublisherRenderVideoFirstFrame(channel);
            }
            readLock.unlock();
        }

        @Override
        public void onPublisherSendAudioFirstFrame(ZegoPublishChannel channel) {
            super.onPublisherSendAudioFirstFrame(channel);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPublisherSendAudioFirstFrame(channel);
            }
            readLock.unlock();
        }

        @Override
        public void onPublisherSendVideoFirstFrame(ZegoPublishChannel channel) {
            super.onPublisherSendVideoFirstFrame(channel);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPublisherSendVideoFirstFrame(channel);
            }
            readLock.unlock();
        }

        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            // Like the player state update: state, error code and extra data pass through
            // unchanged.
            super.onPublisherStateUpdate(streamID, state, errorCode, extendedData);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPublisherStateUpdate(streamID, state, errorCode, extendedData);
            }
            readLock.unlock();
        }

        @Override
        public void onPublisherVideoEncoderChanged(ZegoVideoCodecID fromCodecID, ZegoVideoCodecID toCodecID, ZegoPublishChannel channel) {
            // Both the old and the new codec id are relayed, in the order the engine gave them.
            super.onPublisherVideoEncoderChanged(fromCodecID, toCodecID, channel);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPublisherVideoEncoderChanged(fromCodecID, toCodecID, channel);
            }
            readLock.unlock();
        }

        @Override
        public void onPublisherVideoSizeChanged(int width, int height, ZegoPublishChannel channel) {
            super.onPublisherVideoSizeChanged(width, height, channel);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onPublisherVideoSizeChanged(width, height, channel);
            }
            readLock.unlock();
        }

        // Has no super call. It logs the stream id and the remote camera state, then relays them.
        @Override
        public void onRemoteCameraStateUpdate(String streamID, ZegoRemoteDeviceState state) {
            DebugLog.log("ZegoEngineUtils", "onRemoteCameraStateUpdate streamID=" + streamID + " state=" + state);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onRemoteCameraStateUpdate(streamID, state);
            }
            readLock.unlock();
        }

        @Override
        public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
            // The same HashMap instance goes to each listener, so a listener that changes it
            // changes what the listeners after it see.
            super.onRemoteSoundLevelUpdate(soundLevels);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onRemoteSoundLevelUpdate(soundLevels);
            }
            readLock.unlock();
        }

        @Override
        public void onRoomStateChanged(String roomID, ZegoRoomStateChangedReason reason, int errorCode, JSONObject extendedData) {
            // Reports the reason for the room state change together with the error code and extra
            // data.
            super.onRoomStateChanged(roomID, reason, errorCode, extendedData);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onRoomStateChanged(roomID, reason, errorCode, extendedData);
            }
            readLock.unlock();
        }

        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            // Logs the room id, the new state and the error code for every room state change
            // before relaying it.
            DebugLog.log("ZegoEngineUtils", "onRoomStateUpdate roomId=" + roomID + " state=" + state + " errorCode=" + errorCode);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onRoomStateUpdate(roomID, state, errorCode, extendedData);
            }
            readLock.unlock();
        }

        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
            // Only the room id and the update type are logged. The stream list itself is passed to
            // each listener as the same ArrayList instance.
            DebugLog.log("ZegoEngineUtils", "onRoomStreamUpdate roomId=" + roomID + " updateType=" + updateType.toString());
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onRoomStreamUpdate(roomID, updateType, streamList, extendedData);
            }
            readLock.unlock();
        }

        @Override
        public void onRoomTokenWillExpire(String roomID, int remainTimeInSecond) {
            // Logged at warning level with the seconds left before the room token expires. Any
            // action in response is left to the listeners.
            DebugLog.logWarn("ZegoEngineUtils", "onRoomTokenWillExpire roomID=" + roomID + " remainTimeInSecond=" + remainTimeInSecond);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onRoomTokenWillExpire(roomID, remainTimeInSecond);
            }
            readLock.unlock();
        }

        @Override
        public void onRtcStats(ZegoRtcStatsInfo stats) {
            // Relays the statistics object to each listener without copying it.
            super.onRtcStats(stats);
            final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
            readLock.lock();
            for (IZegoEventHandler handler : eventHandlerHashSet) {
                handler.onRtcStats(stats);
            }
            readLock.unlock();
        }
    };

    /**
     * Private so that INSTANCE stays the only object of this class.
     */
    private ZegoRoomCallback() {

    }

    /**
     * Registers a listener for all events relayed by zegoEventHandler. The listener may be added
     * at once or later on a new thread, so it can miss events that arrive in between.
     */
    public void addEventHandler(IZegoEventHandler eventHandler) {
        final ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();
        // tryLock fails whenever any thread holds the read or write lock, and that includes the
        // calling thread. A call made from inside a listener callback holds the read lock, cannot
        // upgrade it, and so always takes the thread path below instead of blocking on itself.
        if (writeLock.tryLock()) {
            eventHandlerHashSet.add(eventHandler);
            // Released at once, so waiting dispatches can go ahead.
            writeLock.unlock();
        }
        else {
            // Lock is busy: register from a background thread instead of blocking the caller
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();
                    // Blocks until every read lock is gone, including the one held by the dispatch
                    // that may have triggered this call, which is released when its loop ends.
                    writeLock.lock();
                    eventHandlerHashSet.add(eventHandler);
                    writeLock.unlock();
                }
            }).start();
        }
    }

    /**
     * Unregisters a listener, then always stops publishing and preview and disposes the shared
     * ZegoEngineUtils.disposable, even if the handler was never registered.
     */
    public void removeEventHandler(IZegoEventHandler eventHandler) {
        final ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();
        // Follows the same rule as addEventHandler. A call from inside a listener callback fails
        // here and the removal is deferred.
        if (writeLock.tryLock()) {
            eventHandlerHashSet.remove(eventHandler);
            writeLock.unlock();
        }
        else {
            // Until this thread gets the write lock, the handler keeps receiving any events that
            // are dispatched.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();
                    writeLock.lock();
                    eventHandlerHashSet.remove(eventHandler);
                    writeLock.unlock();
                }
            }).start();
        }
        // Runs on the calling thread right after the removal is applied or scheduled, so
        // publishing may stop while the listener is still in the set.
        ZegoEffectsUtils.getEngine().stopPublishingStream();
        ZegoEffectsUtils.getEngine().stopPreview();
        // The null check and the reset to null make a second call skip dispose, so repeated
        // removals dispose the stored object at most once.
        if (ZegoEngineUtils.disposable != null) {
            ZegoEngineUtils.disposable.dispose();
            ZegoEngineUtils.disposable = null;
        }
    }
}
