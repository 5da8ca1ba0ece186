/*
 * Drives chat and message jobs in the IM screens, with another backend user answering through
 * NimServer. signIn signs in on both the backend and the IM SDK, using the account "eve" plus the
 * user id. chat and walkChat open a chat through ActivityRouteUtils.startChat, take the IMActivity
 * intent it starts, and wait until the other user's nickname shows. chat builds the activity
 * directly for view calls, and walkChat hands it to an AppRunner for step strings. The static
 * route maps are shared across tests, so values that would leak into later tests (blocked users,
 * goldCost) are restored in finally blocks.
 */
package screens.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.standin.NimServer;
import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.im.custom.GiftAttachment;
import com.syveza.app.mvp.bean.UserBean;
import com.syveza.app.mvp.ui.activity.IMActivity;
import com.syveza.app.mvp.ui.activity.ImDetailsActivity;
import com.syveza.app.mvp.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.syveza.app.mvp.ui.adapter.IMAdapter;
import app.cylatix.syveza.adapter.message.ConversationAdapter;
import app.cylatix.syveza.util.ActivityRouteUtils;
import app.duoyo.bolo.R;
import backend.Backend;
import backend.ChatRoomRoutes;
import backend.ImRoutes;
import backend.UserRoutes;
import start.AppRunner;
import start.SignedIn;
import util.JsonUtil;

/** Messages and IM chat, each job from the screen its route opens, the other user acting through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest {
    /**
     * Started once for the class; every test adds its own users, so ids differ between tests even
     * though the maps are shared.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The same backend instance the other screen tests get, so route maps can hold data left
        // by them.
        backend = AppRunner.backend();
    }

    /** Signs in as a new user, as a login leaves the app and the IM service. */
    private static Map<String, Object> signIn() {
        // A user signed in on the backend first, then on the IM SDK with the matching account,
        // since chats address users by that account.
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        // The account is "eve" plus the backend id, the same form account() builds for the other
        // side.
        NIMClient.getService(AuthService.class).login(new LoginInfo("eve" + me.get("id"), "im-token-" + me.get("id")));
        return me;
    }

    private static String account(Map<String, Object> user) {
        // With id 7 this gives "eve7"; NimServer keys its sent and received messages by this
        // string.
        return "eve" + user.get("id");
    }

    /** The chat with the user, opened from the main screen as ActivityRouteUtils.startChat opens it, its card loaded. */
    private static IMActivity chat(Map<String, Object> other) throws Exception {
        // A live main screen is needed as the Context startChat starts from.
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityRouteUtils.INSTANCE.startChat(host, account(other), null, null);
        // A one-slot array lets the lambda below store the intent it finds, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        // Each getNextStartedActivity call removes one intent from Robolectric's queue, so intents
        // for other screens are skipped until the one for IMActivity is found.
        assertTrue(AppRunner.settle(10000, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && IMActivity.class.getName().equals(next[0].getComponent().getClassName())));
        IMActivity chat = Robolectric.buildActivity(IMActivity.class, next[0]).setup().get();
        // The nickname showing means the other user's card has loaded, which the tests need before
        // sending.
        assertTrue(AppRunner.settle(10000, () -> shows(chat.getWindow().getDecorView(), (String) other.get("nickname"))));
        return chat;
    }

    private static IMAdapter rows(IMActivity chat) {
        // The chat's message list; its adapter rows hold IMMessage items used to find a message's
        // row.
        return (IMAdapter) ((RecyclerView) chat.findViewById(R.id.a5t)).getAdapter();
    }

    private static boolean sent(Map<String, Object> to, MsgTypeEnum type) {
        // True once any message of the given type reached the account, whatever its content.
        return NimServer.sentTo(account(to)).stream().anyMatch(m -> m.getMsgType() == type);
    }

    @Test
    public void aSentTextReachesTheOtherAccountAndTheAnswerShows() throws Exception {
        signIn();
        Map<String, Object> anna = backend.addUser("Anna", "2");
        IMActivity chat = chat(anna);
        ((TextView) chat.findViewById(R.id.lc)).setText("Hello Anna");
        chat.findViewById(R.id.pq).performClick();
        // The text must reach the other account on NimServer, not only show on screen.
        assertTrue(AppRunner.settle(5000, () -> NimServer.sentTo(account(anna)).stream().anyMatch(m -> "Hello Anna".equals(m.getContent()))));
        // The answer comes in from Anna's account, and must then appear as a shown TextView in the
        // chat.
        NimServer.receiveText(account(anna), "Nice to meet you");
        assertTrue(AppRunner.settle(5000, () -> shows(chat.getWindow().getDecorView(), "Nice to meet you")));
    }

    @Test
    public void imageAndVoiceMessagesAreSent() throws Exception {
        signIn();
        Map<String, Object> anna = backend.addUser("Anna", "2");
        IMActivity chat = chat(anna);
        // the gallery's one image, as the picker hands it back
        AppRunner.newClock();
        chat.findViewById(R.id.dz).performClick();
        // A real 40x30 PNG in the cache dir, so the path handed back by the picker points at a
        // decodable file.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        media.setRealPath(image.getPath());
        media.setMimeType("image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Calls the picture selector's result listener directly, as the picker would after the
        // image is chosen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        assertTrue(AppRunner.settle(5000, () -> sent(anna, MsgTypeEnum.image)));
        // voice: the record button held down two seconds, then let go
        chat.findViewById(R.id.em).performClick();
        View record = chat.findViewById(R.id.a42);
        long down = SystemClock.uptimeMillis();
        // Down and up share one downTime; the up's eventTime is taken after the wait, so the press
        // lasts about two seconds.
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Used only as a 2000 ms pause with no condition, keeping the record button held.
        AppRunner.settle(2000, null);
        record.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(AppRunner.settle(5000, () -> sent(anna, MsgTypeEnum.audio)));
    }

    @Test
    public void aGiftInChatLowersMyCoins() throws Exception {
        Map<String, Object> me = signIn();
        // 100 coins before the gift; the first gift costs 10, so 90 is expected after sending.
        ChatRoomRoutes.coins.put((Long) me.get("id"), 100L);
        IMActivity chat = chat(backend.addUser("Anna", "2"));
        chat.findViewById(R.id.ek).performClick();
        ViewGroup gifts = chat.findViewById(R.id.pd);
        RecyclerView grid = (RecyclerView) gifts.getChildAt(0);
        // The grid must hold one child per gift the backend returns before the first can be
        // tapped.
        assertTrue(AppRunner.settle(10000, () -> grid.getChildCount() == ImRoutes.gifts.size()));
        grid.getChildAt(0).performClick();
        chat.findViewById(R.id.fs).performClick();
        // The backend balance drops from 100 to 90.
        assertTrue(AppRunner.settle(10000, () -> ChatRoomRoutes.coins.get(me.get("id")) == 90L));
        // The coin label ajq then shows the new balance of 90.
        assertTrue(AppRunner.settle(5000, () -> "90".contentEquals(((TextView) chat.findViewById(R.id.ajq)).getText())));
    }

    @Test
    public void translateShowsTheText() throws Exception {
        signIn();
        Map<String, Object> anna = backend.addUser("Anna", "2");
        IMActivity chat = chat(anna);
        // Twenty lines first make the list longer than the screen, so scrolling back below reuses
        // row views.
        for (int i = 1; i <= 20; i++) NimServer.receiveText(account(anna), "Line " + i);
        NimServer.receiveText(account(anna), "Hola amigo");
        assertTrue(AppRunner.settle(5000, () -> shows(chat.getWindow().getDecorView(), "Hola amigo")));
        IMAdapter adapter = rows(chat);
        // Stays -1 if no row holds the text; the last matching row wins.
        int row = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if ("Hola amigo".equals(adapter.getData().get(i).getContent())) row = i;
        }
        // Adapter positions count header views, so the header count is added to the data index.
        adapter.getViewByPosition(adapter.getHeaderLayoutCount() + row, R.id.tt).performClick();
        assertTrue(AppRunner.settle(10000, () -> shows(chat.getWindow().getDecorView(), "hello friend")));
        // scrolled back, the rows that reuse the translated row's views can be translated too
        RecyclerView list = chat.findViewById(R.id.a5t);
        // Twenty scrolls of 100 px up; after each, every visible row's translate icon is hidden,
        // missing, or still enabled.
        for (int step = 0; step < 20; step++) {
            list.scrollBy(0, -100);
            AppRunner.settle(40, null);
            for (int i = 0; i < list.getChildCount(); i++) {
                View icon = list.getChildAt(i).findViewById(R.id.tt);
                assertTrue(icon == null || icon.getVisibility() != View.VISIBLE || icon.isEnabled());
            }
        }
        // the app closed, its message notification tapped: a new process (whose attachBaseContext leaves the
        // locale unread) opens the chat straight away, with the translation kept
        MyApplication.locale = null;
        // Opened only from the intent and account extra, as a notification tap opens it, without
        // the route or a main screen.
        IMActivity again = Robolectric.buildActivity(IMActivity.class, new Intent(RuntimeEnvironment.getApplication(), IMActivity.class)
                .putExtra("imUsername", account(anna))).setup().get();
        assertTrue(AppRunner.settle(10000, () -> shows(again.getWindow().getDecorView(), "hello friend")));
    }

    @Test
    public void pinPutsTheSessionFirst() throws Exception {
        signIn();
        Map<String, Object> anna = backend.addUser("Anna", "2");
        Map<String, Object> ben = backend.addUser("Ben", "1");
        NimServer.receiveText(account(anna), "Hi from Anna");
        // A 200 ms gap makes Ben's message the newer one, so Ben is first before pinning.
        AppRunner.settle(200, null);
        NimServer.receiveText(account(ben), "Hi from Ben");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.settle(2000, null);
        main.findViewById(R.id.a1c).performClick();
        ConversationAdapter list = conversations(main);
        // Ben must be at the top of the conversation list before Anna is pinned.
        assertTrue(AppRunner.settle(10000, () -> first(list, account(ben))));
        // the chat's details, as IMActivity opens them with the card's user
        Intent details = new Intent(main, ImDetailsActivity.class)
                .putExtra("otherUserBean", JsonUtil.fromJson(JsonUtil.toJson(anna), UserBean.class));
        Activity screen = Robolectric.buildActivity(ImDetailsActivity.class, details).setup().get();
        // The pin control a6d; afterwards Anna, with the older message, must move ahead of Ben.
        screen.findViewById(R.id.a6d).performClick();
        assertTrue(AppRunner.settle(10000, () -> first(list, account(anna))));
        // The pin is checked in the IM SDK too, not only in the list order.
        assertTrue(NIMClient.getService(MsgService.class).isStickTopSession(account(anna), SessionTypeEnum.P2P));
    }

    @Test
    public void callRecordsListACall() throws Exception {
        Map<String, Object> me = signIn();
        Map<String, Object> anna = backend.addUser("Anna", "2");
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("fromUserId", anna.get("id"));
        call.put("toUserId", me.get("id"));
        call.put("type", 1);
        call.put("status", 2);
        call.put("duration", 30);
        // One call from Anna to this user is seeded before the main screen loads the records.
        ImRoutes.calls.add(call);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.settle(2000, null);
        main.findViewById(R.id.a1c).performClick();
        AppRunner.settle(500, null);
        main.findViewById(R.id.a9i).performClick();
        // The record list route must have been requested and Anna's name must show, so a list
        // drawn from cache would not pass.
        assertTrue(AppRunner.settle(10000, () -> backend.received("api/v1/call/record/list")
                && shows(main.getWindow().getDecorView(), "Anna")));
    }

    @Test
    public void aBackgroundMessageMakesANotification() throws Exception {
        signIn();
        Map<String, Object> anna = backend.addUser("Anna", "2");
        // the screens that earlier tests of this JVM left started are not this app's: utilcode (which keeps an
        // earlier test's application otherwise) follows this one, and its count of started screens begins anew
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // utilcode's lifecycle counter is private, so reflection sets its count of started screens
        // to 0 for this test.
        Class<?> lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
        java.lang.reflect.Field started = lifecycle.getDeclaredField("mForegroundCount");
        java.lang.reflect.Field instance = lifecycle.getDeclaredField("INSTANCE");
        started.setAccessible(true);
        instance.setAccessible(true);
        started.setInt(instance.get(null), 0);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.settle(2000, null);
        // the home key: the app's screens stop until the app counts itself in the background
        List<Activity> open = new ArrayList<>(ActivityUtils.getActivityList());
        open.add(main);
        // Stops the screens in turn, at most 100 calls, until utilcode counts the app as in the
        // background.
        for (int i = 0; i < 100 && AppUtils.isAppForeground(); i++) {
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(open.get(i % open.size()));
        }
        // to the user the app holds as signed in (kept from the first sign-in of this test JVM)
        assertTrue("in the background", !AppUtils.isAppForeground());
        // The message is added on the backend from Anna to the user the app holds as signed in.
        ImRoutes.insertMessage((Long) anna.get("id"), MyApplication.getCurrentUser().getId(), "Are you there?");
        // Waits until the IM SDK has a recent contact for Anna before looking for a notification.
        assertTrue(AppRunner.settle(5000, () -> NIMClient.getService(MsgService.class).queryRecentContact(account(anna), SessionTypeEnum.P2P) != null));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppRunner.settle(5000, () -> !shadowOf(manager).getAllNotifications().isEmpty()));
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // The newest notification is taken, since earlier tests may have posted others.
        Notification notification = shown.get(shown.size() - 1);
        // Robolectric keeps the intent the notification's PendingIntent was built with; tapping it
        // must open Anna's chat.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(IMActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals(account(anna), tapped.getStringExtra("imUsername"));
        RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact(account(anna), SessionTypeEnum.P2P);
        // The recent contact shows the text the backend inserted.
        assertEquals("Are you there?", recent.getContent());
    }

    private static ConversationAdapter conversations(Activity main) {
        // Walks the whole view tree of the main screen, since the conversation list's id is not
        // used here.
        List<RecyclerView> lists = new ArrayList<>();
        collect(main.getWindow().getDecorView(), lists);
        for (RecyclerView list : lists) {
            if (list.getAdapter() instanceof androidx.recyclerview.widget.ConcatAdapter) {
                for (RecyclerView.Adapter<?> a : ((androidx.recyclerview.widget.ConcatAdapter) list.getAdapter()).getAdapters()) {
                    // The conversation adapter is one of several inside a ConcatAdapter, so each
                    // one is checked by type.
                    if (a instanceof ConversationAdapter) return (ConversationAdapter) a;
                }
            }
        }
        // Thrown when no list holds a conversation adapter, failing the test at once.
        throw new AssertionError("no conversation list");
    }

    private static boolean first(ConversationAdapter list, String account) {
        List<RecentContact> items = list.getItems();
        // Requires at least two conversations, so a list holding only the expected one does not
        // count as ordering.
        return items != null && !items.isEmpty() && account.equals(items.get(0).getContactId()) && items.size() >= 2;
    }

    private static void collect(View v, List<RecyclerView> lists) {
        // Depth-first, parents before children; nested lists are collected too.
        if (v instanceof RecyclerView) lists.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), lists);
        }
    }

    private static boolean shows(View v, String text) {
        // isShown also checks ancestors' visibility, and contentEquals matches styled text by its
        // characters.
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The chat with the user as its route opens it, its card loaded, walked by the runner (shown views only). */
    private static AppRunner walkChat(Map<String, Object> other) throws Exception {
        // Same opening as chat, but the screen is then handed to a runner so step strings can act
        // on it.
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityRouteUtils.INSTANCE.startChat(host, account(other), null, null);
        Intent[] next = new Intent[1];
        assertTrue(AppRunner.settle(10000, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && IMActivity.class.getName().equals(next[0].getComponent().getClassName())));
        AppRunner runner = new AppRunner(new File("target/test-screens"));
        // The runner opens the captured intent itself, keeping its own list of screens.
        runner.open(next[0]);
        assertTrue(AppRunner.settle(10000, () -> shows(runner.current().getWindow().getDecorView(), (String) other.get("nickname"))));
        return runner;
    }

    @Test
    public void blockFromTheChatDetailsListsTheUserAsBlocked() throws Exception {
        signIn();
        Map<String, Object> anna = backend.addUser("Anna", "2");
        AppRunner runner = walkChat(anna);
        try {
            // Opens the chat details, chooses block and confirms.
            runner.steps("tap:oc;tap:a4z;tap:ea", 1000);
            assertTrue(AppRunner.settle(5000, () -> UserRoutes.blocked.contains((Long) anna.get("id"))));
        } finally {
            // the black list that later tests of this JVM walk holds only their own blocks
            UserRoutes.blocked.remove((Long) anna.get("id"));
        }
    }

    @Test
    public void aGiftSentInAChatShowsThere() throws Exception {
        Map<String, Object> me = signIn();
        // 100 coins so the gift can be paid for.
        ChatRoomRoutes.coins.put((Long) me.get("id"), 100L);
        AppRunner runner = walkChat(backend.addUser("Anna", "2"));
        // Opens the gift panel, taps the first gift, sends it, then goes back to the chat.
        runner.steps("tap:ek;tap:pd#0;tap:fs;back", 1000);
        IMAdapter adapter = rows((IMActivity) runner.current());
        // Waits for an outgoing message whose gift attachment has type 1.
        assertTrue(AppRunner.settle(5000, () -> adapter.getData().stream().anyMatch(m -> m.getAttachment() instanceof GiftAttachment
                && ((GiftAttachment) m.getAttachment()).getType() == 1 && m.getDirect() == MsgDirectionEnum.Out)));
        // The gift is taken to be the last message in the chat.
        int row = adapter.getData().size() - 1;
        assertEquals("Rose", ((GiftAttachment) adapter.getData().get(row).getAttachment()).getData().getGift().getName());
        // The row's xy view must exist and be shown, so the gift is drawn, not only kept in the
        // data.
        assertTrue(AppRunner.settle(5000, () -> adapter.getViewByPosition(adapter.getHeaderLayoutCount() + row, R.id.xy) != null
                && adapter.getViewByPosition(adapter.getHeaderLayoutCount() + row, R.id.xy).isShown()));
    }

    @Test
    public void aMessageCostingMoreCoinsThanLeftFailsAndOffersRecharge() throws Exception {
        Map<String, Object> me = signIn();
        Map<String, Object> anna = backend.addUser("Anna", "2");
        // 15 coins with a cost of 10 per message: the first message leaves 5, and the second
        // cannot be paid.
        ChatRoomRoutes.coins.put((Long) me.get("id"), 15L);
        ImRoutes.goldCost = 10;
        try {
            AppRunner runner = walkChat(anna);
            // Sends First, then Second, in the same chat.
            runner.steps("type:lc=First;tap:pq;type:lc=Second;tap:pq", 1000);
            // The recharge screen ends up on top after the second send.
            assertTrue(runner.current() instanceof com.syveza.app.mvp.view.dialog.RechargeDialogUI);
            assertEquals(5L, (long) ChatRoomRoutes.coins.get(me.get("id")));
            assertTrue(NimServer.sentTo(account(anna)).stream().anyMatch(m -> "First".equals(m.getContent())));
            assertTrue(NimServer.sentTo(account(anna)).stream().noneMatch(m -> "Second".equals(m.getContent())));
            // screens.get(0) is the chat the runner opened first, still under the recharge screen.
            IMMessage second = rows((IMActivity) runner.screens.get(0)).getData().stream()
                    .filter(m -> "Second".equals(m.getContent())).findFirst().orElseThrow();
            // The unpaid message stays in the chat marked as failed, and NimServer never receives
            // it.
            assertEquals(MsgStatusEnum.fail, second.getStatus());
        } finally {
            // Reset even on failure, so later chats cost nothing.
            ImRoutes.goldCost = 0;
        }
    }
}
