/*
 * Moves track events off the caller's thread onto a dedicated HandlerThread, where each event goes
 * through two stages. Message what 0 converts the event with its type's tracker. Message what 1
 * sends the converted result through a ReportSender built from the SDK's reporter type.
 */
package app.sdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.reyun.solar.engine.tracker.TrackEvent;

import app.send.ReportSender;
import app.track.EventConverter;
import com.reyun.solar.engine.tracker.TrackEventType;
import app.util2.CommonUtils;

public final class TrackDispatcher {
    public final Handler handler;

    public TrackDispatcher() {
        HandlerThread mHandlerThread = new HandlerThread("director_thread_track");
        mHandlerThread.start();
        // The thread is started before its looper is read; getLooper waits until the looper
        // exists.
        this.handler = new TrackHandler(mHandlerThread.getLooper());
    }

    public void dispatch(TrackEvent track) {
        if (CommonUtils.nonNull(track)) {
            // Null events are dropped here, so stage 0 only receives non-null payloads.
            Message message = handler.obtainMessage(0, track);
            message.sendToTarget();
        }
    }


    public static final class TrackHandler extends Handler {
        public final ReportSender reporter;

        public TrackHandler(Looper looper) {
            super(looper);
            // SdkGlobal.init must have set the reporter type before this runs.
            this.reporter = new ReportSender(SdkGlobal.getInstance().getReporterType().getReporter());
        }

        @Override
        public void handleMessage(Message message) {
            TrackEvent track = TrackEvent.wrapTrackEvent(message.obj);
            if (CommonUtils.isNull(track)) {
                return;
            }
            TrackEventType trackType = track.getTrackEventType();
            if (CommonUtils.isNull(trackType)) {
                return;
            }
            switch (message.what) {
                case 0: {
                    Object task = new EventConverter(trackType.getTracker()).convert(track);
                    // Stage 1 gets the converted object as message.obj. It is rewrapped by
                    // wrapTrackEvent and skipped when that yields null or an event without a type.
                    Message handleMsg = this.obtainMessage(1, task);
                    handleMsg.sendToTarget();
                    break;
                }
                case 1: {
                    if (CommonUtils.nonNull(this.reporter)) {
                        this.reporter.send(track);
                    }
                    break;
                }
                default:
                    break;
            }
        }

    }

}
