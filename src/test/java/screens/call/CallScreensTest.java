/*
 * Drives the call, match and live-stream screens under Robolectric against one backend and
 * NimServer, which delivers the IM notifications and chat-room messages the app listens for.
 * Before each test, signIn clears the call channels on LiveDataBus, signs in a fresh user and logs
 * the NIM client in. Screens are opened through open or started, which record their controllers so
 * closeScreens can end them after the test. Tests first wait in main for the user config, then
 * start a flow, wait with AppRunner.settle for visible views or backend state, and check coins,
 * call status and shown texts.
 */
package screens.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.standin.NimServer;
import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.mvp.bean.UserBean;
import com.syveza.app.mvp.ui.activity.CallDialPreActivity;
import com.syveza.app.mvp.ui.activity.MainActivity;
import com.syveza.app.mvp.ui.activity.MatchActivity;
import com.syveza.app.mvp.ui.activity.VideoCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.cylatix.syveza.bus.LiveDataBus;
import baserecycler.BaseRecyclerAdapter;
import app.cylatix.syveza.ui.LiveStreamUI;
import app.cylatix.syveza.ui.NewMatchingUI;
import app.cylatix.syveza.ui.VideoCallUI;
import com.syveza.app.mvp.view.dialog.RechargeDialogUI;
import app.cylatix.syveza.ui.VideoStreamDetailsUI;
import app.cylatix.syveza.util.ActivityRouteUtils;
import app.duoyo.bolo.R;
import backend.Backend;
import backend.CallRoutes;
import backend.LiveRoutes;
import start.AppRunner;
import start.SignedIn;
import util.JsonUtil;

/** Video calls, matches and live streams, each opened as the app's own routes open them, the other side acting at the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {
    /**
     * Shared by every test in the class, so users, streams and coin balances from earlier tests
     * stay on it.
     */
    private static Backend backend;
    /**
     * The signed-in user as the backend returned it; id and imUsername are read from it.
     */
    private Map<String, Object> me;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRunner.backend();
    }

    @Before
    public void signIn() throws Exception {
        // each test hears only its own call events (the bus keeps a channel's last event for new observers)
        Field channels = LiveDataBus.class.getDeclaredField("channels");
        // The channel map is private, so reflection must open it before any entry can be removed.
        channels.setAccessible(true);
        // Only these three channels are removed; every other channel keeps its value between
        // tests.
        for (String key : new String[]{"NIM/call/dial", "NIM/call/pickUp", "NIM/call/hangUp"}) {
            ((Map<?, ?>) channels.get(LiveDataBus.INSTANCE)).remove(key);
        }
        // Every media source the app plays gets a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Granted up front so the camera and microphone permission checks of the call screens
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        me = SignedIn.as(backend, "Me", "1");
        MyApplication.currentUser = null;
        // signed in to NIM too, as the app's login leaves it
        NIMClient.getService(AuthService.class).login(new LoginInfo((String) me.get("imUsername"), "im-token"));
    }

    /** The screens a test opened close, as Android closes them, so that none hears the next test's events. */
    @After
    public void closeScreens() {
        // Closed newest first, in the reverse of the order they were opened.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen that finished itself is destroyed already
            }
        }
        opened.clear();
    }

    /**
     * Static so that the static open can add to it; emptied after every test.
     */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views are laid out.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private long myId() {
        return (Long) me.get("id");
    }

    /** The main screen, with the user config it fetched. */
    private static MainActivity main() throws InterruptedException {
        MainActivity main = open(MainActivity.class, null);
        // Fails after 10 seconds if no user config has been posted on the bus.
        assertTrue(AppRunner.settle(10000, () -> LiveDataBus.with("user_config").getValue() != null));
        return main;
    }

    /** Starts, as Android would, the activity that the host started. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started(Activity host, Class<T> type) throws InterruptedException {
        // A one-element array, so the lambda can hand the found intent back out.
        Intent[] next = new Intent[1];
        assertTrue(AppRunner.settle(10000, () -> {
            next[0] = shadowOf(host).getNextStartedActivity();
            // Screens started from a non-activity context are recorded on the application, not on
            // the host.
            if (next[0] == null) next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        }));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // The recorded intent itself is used, so its extras reach the new screen.
        return open(type, next[0]);
    }

    /** Whether a view with the id shows the text (the call pages that a screen keeps hidden reuse ids). */
    private static boolean shows(Activity screen, int id, String text) {
        return shows(screen.getWindow().getDecorView(), id, text);
    }

    private static boolean shows(View v, int id, String text) {
        // A match needs the id, visibility through all ancestors (isShown), a TextView and exactly
        // the text.
        if (v.getId() == id && v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        // Searches depth first and stops at the first match.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), id, text)) return true;
            }
        }
        return false;
    }

    private VideoCallActivity dial(MainActivity host, Map<String, Object> callee) throws InterruptedException {
        // A Gson round trip turns the backend's user map into the app's UserBean.
        UserBean user = JsonUtil.fromJson(new Gson().toJson(callee), UserBean.class);
        VideoCallActivity.Launcher.startWithUser(host, user.getId(), user, 1, "Test");
        VideoCallActivity call = started(host, VideoCallActivity.class);
        // Waits until the backend has received a dial request for this callee; the param is
        // compared as a string.
        assertTrue(AppRunner.settle(10000, () -> backend.requests().stream().anyMatch(r -> r.path.equals("api/v1/call/dial")
                && String.valueOf(callee.get("id")).equals(r.param("toUserId")))));
        return call;
    }

    /** Taps the right (confirming) button of the two-button dialog on top. */
    private static void confirm() throws InterruptedException {
        // Gives the dialog time to appear; the result is ignored.
        AppRunner.settle(500, null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.fq).performClick();
    }

    /** The NIM custom notification the app posts on its bus as "NIM/"+type: the whole bean in its data. */
    private static void notify(String type, Map<String, Object> bean) {
        // A LinkedHashMap keeps the JSON keys in the order type, option, data.
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("type", type);
        content.put("option", Map.of("silent", false));
        content.put("data", bean);
        NimServer.deliverCustomNotification(new Gson().toJson(content), type);
    }

    @Test
    public void aDialAcceptedAndHungUpEndsWithItsDurationAndCharge() throws Exception {
        // 600 coins, enough for the gift and a minute of the call.
        CallRoutes.gold.put(myId(), 600L);
        Map<String, Object> anna = backend.addUser("Anna", "2");
        VideoCallActivity screen = dial(main(), anna);
        assertTrue(AppRunner.settle(5000, () -> shows(screen, R.id.akv, "Anna")));

        // The far side accepts first, and the pick-up notification then tells the app the call is
        // live.
        AppRunner.otherSide("accept");
        notify("call/pickUp", Map.of("data", CallRoutes.callData(CallRoutes.latest(myId()), true)));
        assertTrue(AppRunner.settle(10000, () -> screen.findViewById(R.id.btn_stop) != null && screen.findViewById(R.id.btn_stop).isShown()));
        // Lets the call run 2.5 seconds, so its duration is above zero.
        AppRunner.settle(2500, null);
        // a gift from the strip in the call
        RecyclerView gifts = screen.findViewById(R.id.a5r);
        assertTrue(AppRunner.settle(10000, () -> gifts.findViewHolderForAdapterPosition(0) != null));
        gifts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first gift costs 10 coins: 600 becomes 590.
        assertTrue(AppRunner.settle(10000, () -> CallRoutes.gold(myId()) == 600L - 10));
        assertEquals(10, CallRoutes.latest(myId()).get("giftCost"));
        screen.findViewById(R.id.btn_stop).performClick();
        // Stopping asks for confirmation, and the call ends only once it is given.
        confirm();

        Map<String, Object> call = CallRoutes.latest(myId());
        // The end view appears only after the backend has closed the call.
        assertTrue(AppRunner.settle(10000, () -> screen.findViewById(R.id.g7) != null && screen.findViewById(R.id.g7).isShown()));
        long seconds = ((Number) call.get("duration")).longValue();
        assertTrue(seconds > 0);
        // The shown duration must equal the server's seconds formatted as the app formats them.
        assertTrue(shows(screen, R.id.aki, app.syveza.core.DateUtils.formatDuration(seconds)));
        assertTrue(shows(screen, R.id.akv, "Anna"));
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // a minute begun costs the call's price
        assertEquals(600L - 10 - CallRoutes.CALL_PRICE, CallRoutes.gold(myId()));
    }

    @Test
    public void aDialWithTooFewCoinsOpensTheRecharge() throws Exception {
        // 10 coins are too few for a call, so no call may be created and the balance must stay at
        // 10.
        CallRoutes.gold.put(myId(), 10L);
        VideoCallActivity screen = dial(main(), backend.addUser("Anna", "2"));
        started(screen, RechargeDialogUI.class);
        assertEquals(null, CallRoutes.latest(myId()));
        assertEquals(10L, CallRoutes.gold(myId()));
    }

    @Test
    public void aFailedDialsDialogClosesWhenTheCallScreenIsRecreated() throws Exception {
        CallRoutes.gold.put(myId(), 600L);
        MainActivity main = main();
        // the dial finds the app's hosts not answering, and the screen offers its retry dialog
        java.util.Collections.addAll(backend.down, backend.setting().split(","));
        ActivityController<? extends Activity> controller;
        // The finally block brings the hosts back even if the wait fails, so later tests can reach
        // them.
        try {
            UserBean anna = JsonUtil.fromJson(new Gson().toJson(backend.addUser("Anna", "2")), UserBean.class);
            VideoCallActivity.Launcher.startWithUser(main, anna.getId(), anna, 1, "Test");
            VideoCallActivity screen = started(main, VideoCallActivity.class);
            // The call screen is the controller that was opened last.
            controller = opened.get(opened.size() - 1);
            assertTrue(AppRunner.settle(10000, () -> messageShown(screen)));
        } finally {
            backend.down.clear();
        }
        // The recreated fragment gets a saved state and dismisses itself in onCreate, so no
        // message may show afterwards.
        controller.recreate();
        AppRunner.settle(3000, null);
        // get returns the new instance created by recreate.
        assertFalse(messageShown((VideoCallActivity) controller.get()));
    }

    @Test
    public void aDialThatFailsWhileTheCallScreenIsAwayShowsItsDialogOnReturn() throws Exception {
        CallRoutes.gold.put(myId(), 600L);
        MainActivity main = main();
        // Holds the dial's answer until the screen has been sent to the background.
        java.util.concurrent.CountDownLatch away = new java.util.concurrent.CountDownLatch(1);
        // This replaces the dial route; the dial is answered 500 "busy" once the latch opens.
        backend.route("api/v1/call/dial", r -> {
            try {
                away.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return Backend.envelope(500, "busy", null);
        });
        ActivityController<? extends Activity> controller;
        try {
            UserBean anna = JsonUtil.fromJson(new Gson().toJson(backend.addUser("Anna", "2")), UserBean.class);
            VideoCallActivity.Launcher.startWithUser(main, anna.getId(), anna, 1, "Test");
            started(main, VideoCallActivity.class);
            controller = opened.get(opened.size() - 1);
            // the home key while the dial is on its way, then the dial fails
            controller.pause().stop();
            // Lets the dial fail while the screen is stopped.
            away.countDown();
            AppRunner.settle(2000, null);
        } finally {
            // Counting down again is harmless, and it frees the backend thread if the test failed
            // before the first release.
            away.countDown();
            // Puts back the usual call routes, replacing this test's dial route.
            CallRoutes.install(backend);
        }
        // The dialog was added with state loss allowed while the screen was stopped, and it must
        // show now that the screen is back.
        controller.start().resume();
        assertTrue(AppRunner.settle(3000, () -> messageShown((VideoCallActivity) controller.get())));
    }

    private static boolean messageShown(VideoCallActivity screen) {
        // The tag is the one MessageDialogFragment's factory commits with.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("MessageDialogFragment");
        // A found fragment is not enough; its dialog must also be showing.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    @Test
    public void anIncomingCallAcceptedConnects() throws Exception {
        CallRoutes.gold.put(myId(), 600L);
        Map<String, Object> anna = backend.addUser("Anna", "2");
        MainActivity host = main();
        // A call from Anna to this user, recorded on the backend before the app hears of it.
        Map<String, Object> call = CallRoutes.dial((Long) anna.get("id"), myId(), myId(), 1);
        notify("call/dial", Map.of("data", CallRoutes.callData(call, false)));
        // An incoming call opens CallDialPreActivity first, which in turn starts the call screen.
        VideoCallActivity screen = started(started(host, CallDialPreActivity.class), VideoCallActivity.class);
        assertTrue(AppRunner.settle(5000, () -> shows(screen, R.id.akv, "Anna") && screen.findViewById(R.id.g1).isShown()));

        screen.findViewById(R.id.g1).performClick();
        assertTrue(AppRunner.settle(10000, () -> screen.findViewById(R.id.btn_stop) != null && screen.findViewById(R.id.btn_stop).isShown()));
        // Status 1 once the callee has accepted.
        assertEquals(1, call.get("status"));
    }

    @Test
    public void aDialRingsOnceAndNotAgainOnAMainScreenMadeLater() throws Exception {
        MainActivity host = main();
        Map<String, Object> call = CallRoutes.newCall((Long) backend.addUser("Anna", "2").get("id"), myId(), myId(), 1);
        notify("call/dial", Map.of("data", CallRoutes.callData(call, false)));
        started(started(host, CallDialPreActivity.class), VideoCallActivity.class);
        // A main screen made after the dial was handled must not start a second call screen for
        // the same event.
        MainActivity later = main();
        AppRunner.settle(500, null);
        assertEquals(null, shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void aMatchFoundOpensTheMatchedCall() throws Exception {
        CallRoutes.gold.put(myId(), 600L);
        backend.addUser("Anna", "2");
        MainActivity host = main();
        ActivityRouteUtils.INSTANCE.openNewMatching(host, 2, null, 1000L);
        NewMatchingUI matching = started(host, NewMatchingUI.class);
        // Waits until the backend has this user in its matching set.
        assertTrue(AppRunner.settle(10000, () -> CallRoutes.matching.contains(myId())));

        Map<String, Object> call = CallRoutes.matchFound(myId());
        notify("call/pickUp", Map.of("data", CallRoutes.callData(call, true)));
        MatchActivity screen = started(matching, MatchActivity.class);
        assertTrue(AppRunner.settle(10000, () -> screen.findViewById(R.id.btn_stop) != null && screen.findViewById(R.id.btn_stop).isShown()));
        // The matched partner's nickname, looked up by the call's fromUserId, must be shown.
        assertTrue(shows(screen, R.id.akv, (String) backend.users.get(call.get("fromUserId")).get("nickname")));
        // A found match takes the user out of the matching set.
        assertTrue(!CallRoutes.matching.contains(myId()));
    }

    /** A user with coins watches the streamer's stream, opened from the live list, until its chat room is entered. */
    private VideoStreamDetailsUI watch(long streamer) throws InterruptedException {
        CallRoutes.gold.put(myId(), 600L);
        // The payment flag is set in this user's config before the stream is opened.
        backend.config(myId()).put("hasPayment", true);
        LiveRoutes.startStream(streamer);
        int row = new ArrayList<>(LiveRoutes.streams.keySet()).indexOf(streamer); // after earlier tests' streams
        MainActivity host = main();
        ActivityRouteUtils.INSTANCE.openLiveStream(host);
        LiveStreamUI list = started(host, LiveStreamUI.class);
        RecyclerView rows = list.findViewById(R.id.a4c);
        // Waits for the list's data and for the streamer's row to be laid out, so it can be
        // tapped.
        assertTrue(AppRunner.settle(10000, () -> ((BaseRecyclerAdapter<?, ?>) rows.getAdapter()).getItems() != null
                && rows.findViewHolderForAdapterPosition(row) != null));
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        VideoStreamDetailsUI stream = started(list, VideoStreamDetailsUI.class);
        assertTrue(AppRunner.settle(10000, () -> backend.received("api/v1/live/watchV2")));
        // Joining counts only once the backend lists this user among the stream's viewers.
        assertTrue(AppRunner.settle(10000, () -> LiveRoutes.viewers.getOrDefault(streamer, Set.of()).contains(myId())));
        RecyclerView chat = stream.findViewById(R.id.h6);
        assertTrue(AppRunner.settle(10000, () -> chat.getAdapter().getItemCount() > 0)); // in the chat room: its welcome lines
        return stream;
    }

    /** Another viewer's gift reaches the stream's chat room, as the server posts it (custom message 102). */
    private static void giftFrom(String nickname, long streamer) {
        // One rose from the named sender, with its animateType set to 0.
        Map<String, Object> data = Map.of("number", 1, "gift", Map.of("id", 1, "name", "Rose", "animateType", 0),
                "fromUser", Map.of("nickname", nickname));
        // Sent into the stream's chat room as a custom message, with type 102 in both the message
        // and its JSON.
        NimServer.deliverChatRoomMessage((String) LiveRoutes.streams.get(streamer).get("imRoomId"), "eve1", nickname, null,
                MsgTypeEnum.custom, 102, null, new Gson().toJson(Map.of("type", 102, "data", data)), null);
    }

    @Test
    public void aLiveStreamWatchedTakesAChatLineAndAGift() throws Exception {
        VideoStreamDetailsUI stream = watch((Long) backend.addUser("Anna", "2").get("id"));
        RecyclerView chat = stream.findViewById(R.id.h6);
        ((TextView) stream.findViewById(R.id.lp)).setText("Hello");
        stream.findViewById(R.id.fr).performClick();
        assertTrue(AppRunner.settle(10000, () -> LiveRoutes.chat.contains("Hello") && shows(chat, R.id.ach, "Me: Hello"))); // named

        RecyclerView gifts = stream.findViewById(R.id.a5r);
        assertTrue(AppRunner.settle(10000, () -> gifts.getAdapter().getItemCount() > 0 && gifts.findViewHolderForAdapterPosition(0) != null));
        gifts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The gift costs 10 coins: 600 becomes 590.
        assertTrue(AppRunner.settle(10000, () -> CallRoutes.gold(myId()) == 600L - 10));
    }

    @Test
    public void aLiveStreamShowsAGiftBannerAfterTheLastOneEnded() throws Exception {
        long anna = (Long) backend.addUser("Anna", "2").get("id");
        VideoStreamDetailsUI stream = watch(anna);
        giftFrom("Ben", anna);
        assertTrue(AppRunner.settle(5000, () -> shows(stream, R.id.tvGiftNickName, "Ben")));
        // The first banner must disappear before the second gift, so the second banner is a new
        // one.
        assertTrue(AppRunner.settle(10000, () -> !shows(stream, R.id.tvGiftNickName, "Ben"))); // its three seconds over
        giftFrom("Cara", anna);
        assertTrue(AppRunner.settle(5000, () -> shows(stream, R.id.tvGiftNickName, "Cara")));
    }

    @Test
    public void aVersion2CallIsDialledAcceptedAndEnded() throws Exception {
        CallRoutes.gold.put(myId(), 600L);
        Map<String, Object> anna = backend.addUser("Anna", "2");
        MainActivity host = main();
        // The version-2 call route opens VideoCallUI and dials through cloud/v1/call/eve/request.
        ActivityRouteUtils.INSTANCE.startVideoCall(host, 1, null, String.valueOf(anna.get("id")), "Test");
        VideoCallUI screen = started(host, VideoCallUI.class);
        assertTrue(AppRunner.settle(10000, () -> backend.received("cloud/v1/call/eve/request") && shows(screen, R.id.akv, "Anna")));
        Map<String, Object> call = CallRoutes.latest(myId());
        // it rings until the callee picks up
        assertTrue(screen.findViewById(R.id.btn_stop) == null || !screen.findViewById(R.id.btn_stop).isShown());

        AppRunner.otherSide("accept");
        // The accept notification carries the call entity directly, without the "data" wrapper
        // that call/pickUp uses.
        notify("call_eve/accept", CallRoutes.entity(call));
        assertTrue(AppRunner.settle(10000, () -> screen.findViewById(R.id.btn_stop) != null && screen.findViewById(R.id.btn_stop).isShown()));
        // Lets the call run 1.5 seconds before it is stopped.
        AppRunner.settle(1500, null);
        screen.findViewById(R.id.btn_stop).performClick();
        confirm();
        assertTrue(AppRunner.settle(10000, () -> screen.findViewById(R.id.g7) != null && screen.findViewById(R.id.g7).isShown()));
        // Status 2 once the call has ended.
        assertEquals(2, call.get("status"));
        // No gift was sent, so only the call price is charged.
        assertEquals(600L - CallRoutes.CALL_PRICE, CallRoutes.gold(myId()));
    }
}
