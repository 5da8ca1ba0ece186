/*
 * Walks the main screen's tabs, the home grid, the moments feed, profiles, the My tab's lists, the
 * chat entry points and the VIP sign prompt under Robolectric. Each test signs a user in and seeds
 * other users, posts, notices or balances through the static route maps. Only then does it call
 * start, which grants permissions, resets per-process state and launches the app to MainActivity.
 * Steps go through AppRunner scripts. shown gathers the visible text of the top window and of the
 * activity beneath it, so content on tab pages scrolled off screen never counts. Some tests switch
 * backend.currentUserId partway through to view lists as the other user.
 */
package screens.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.standin.NimServer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.mvp.ui.activity.IMActivity;
import com.syveza.app.mvp.ui.activity.InteractiveMessageActivity;
import com.syveza.app.mvp.ui.activity.MainActivity;
import com.syveza.app.mvp.view.dialog.VipSignDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.duoyo.bolo.R;
import app.syveza.core.ForegroundTracker;
import app.websocket.WebSocketManager;
import backend.AccountRoutes;
import backend.Backend;
import backend.ChatRoomRoutes;
import backend.HomeRoutes;
import backend.UserRoutes;
import start.AppRunner;
import start.SignedIn;
import util.JsonUtil;
import utils.CacheUtils;

/** The main screen, home, the moments feed, profiles and the My tab's lists, walked from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private static Backend backend;

    /**
     * Runs once before any test, so every test uses the same backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRunner.backend();
    }

    /** The app from the launcher as a signed-in user (who granted the permissions asked for) up to the main screen. */
    private static AppRunner start() throws Exception {
        // Granted up front so the app's permission requests succeed at once and no permission
        // dialog covers the main screen; the first test checks for that.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        // a new process: the signed-in user is read from the store again, and utilcode (which keeps the
        // first test's application otherwise) tracks this application's activities (ActivityUtils.getTopActivity)
        MyApplication.getInstance().setCurrentUser(null);
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        AppRunner runner = new AppRunner(new File("target/test-screens"));
        runner.launch();
        assertTrue(runner.reaches(MainActivity.class, 20000));
        // With no condition, this just waits 1500 ms so the main screen's first loads finish
        // before any steps run.
        AppRunner.settle(1500, null);
        return runner;
    }


    /** Another user at the stand-in, newest of all (first in the home grid). */
    private static Map<String, Object> other(String nickname) {
        // Each call adds a new user at the backend and returns its map, which the tests then
        // adjust or read the id from.
        return backend.addUser(nickname, "2");
    }

    /** The texts that show on the screen on top (not those of the tab pages off it). */
    private static List<String> shown(AppRunner runner) {
        List<String> texts = new ArrayList<>();
        collect(runner.top(), texts);
        // When a dialog or popup window is on top, the activity's own tree is collected as well;
        // the identity check keeps one tree from being collected twice.
        if (runner.top() != runner.current().getWindow().getDecorView()) collect(runner.current().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // A view hidden directly or through a parent, or one with no visible area on screen, is
        // skipped together with all of its children.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        // Empty texts are skipped, so only labels that actually show something are collected.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so the list follows the layout's order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    @Test
    public void theMainScreensTabsEachShowTheirFirstData() throws Exception {
        SignedIn.as(backend, "Mina", "1");
        Map<String, Object> anna = other("Annika");
        // A post by Annika gives the moments tab a first item to show.
        HomeRoutes.post((Long) anna.get("id"), "Morning from Annika", new ArrayList<>());
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("content", "Welcome");
        // A notice under key 1 gives the messages tab an unread system count to display.
        UserRoutes.notices.computeIfAbsent(1, k -> new ArrayList<>()).add(notice);
        AppRunner runner = start();
        // every permission it asks for is granted: no permission dialog
        assertEquals(runner.current().getWindow().getDecorView(), runner.top());
        assertTrue(AppRunner.settle(5000, () -> shown(runner).contains("Annika")));
        runner.steps("tap:a1a", 1500);
        assertTrue(shown(runner).contains("Morning from Annika"));
        runner.steps("tap:a1c", 1500);
        TextView systemUnread = runner.current().findViewById(R.id.ai7);
        assertTrue(systemUnread.isShown());
        // The unread badge must be visible and must not read 0.
        assertFalse(systemUnread.getText().toString().equals("0"));
        runner.steps("tap:a1d", 1500);
        assertTrue(shown(runner).contains("Mina"));
        // Both requests must have reached the backend during the walk through the tabs.
        assertTrue(backend.received("api/v1/user/token/jwt/games") && backend.received("api/v1/data/index/bannerList"));
    }

    @Test
    public void anAreaChipSwitchesTheGrid() throws Exception {
        SignedIn.as(backend, "Me", "1");
        // The area ids are set on the user maps after creation; as the asserts show, chip 1 lists
        // only Asha and chip 2 only Bruno.
        other("Asha").put("areaId", 1);
        other("Bruno").put("areaId", 2);
        AppRunner runner = start();
        runner.steps("tap:ch#1", 1500);
        assertTrue(shown(runner).contains("Asha"));
        assertFalse(shown(runner).contains("Bruno"));
        runner.steps("tap:ch#2", 1500);
        assertTrue(shown(runner).contains("Bruno"));
        assertFalse(shown(runner).contains("Asha"));
    }

    @Test
    public void followFromAProfilePutsTheUserInMyFollowingAndMeInTheirFans() throws Exception {
        SignedIn.as(backend, "Felix", "1");
        Map<String, Object> fola = other("Fola");
        AppRunner runner = start();
        runner.steps("tap:a4f#0;tap:t0;back;tap:a1d;tap:ei", 1500);
        assertTrue(shown(runner).contains("Fola"));
        // From here the backend answers as Fola, so the fans list opened next is Fola's and must
        // include Felix.
        backend.currentUserId = (Long) fola.get("id");
        runner.steps("back;tap:eh", 1500);
        assertTrue(shown(runner).contains("Felix"));
    }

    @Test
    public void aReleasedPostShowsInTheFeedAndMyPostsAndDeleteRemovesIt() throws Exception {
        SignedIn.as(backend, "Rhea", "1");
        AppRunner runner = start();
        runner.steps("tap:a1a;tap:wt;tap:zw;pick:1;type:ld=Fresh post;tap:e9;pull:a7l", 1500);
        assertTrue(shown(runner).contains("Fresh post"));
        runner.steps("tap:a1d;tap:f7", 1500);
        assertTrue(shown(runner).contains("Fresh post"));
        runner.steps("tap:ua;tap:a5v#0", 1500);
        assertFalse(shown(runner).contains("Fresh post"));
        // The delete must reach the backend as well as remove the row from the screen.
        assertTrue(HomeRoutes.posts.stream().noneMatch(p -> "Fresh post".equals(p.get("content"))));
    }

    @Test
    public void aLikeCountsAndAnUnlikeTakesItBack() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        Map<String, Object> post = HomeRoutes.post((Long) other("Lia").get("id"), "Like me", new ArrayList<>());
        AppRunner runner = start();
        runner.steps("tap:a1a;tap:eu", 1500);
        assertEquals("1", ((TextView) runner.findOnTop("af2")).getText().toString());
        // The like must be stored against this post under my id, not only counted on screen.
        assertTrue(HomeRoutes.likes.get((Long) post.get("id")).contains((Long) me.get("id")));
        runner.steps("tap:eu", 1500);
        // Unliking removes my id, leaving an empty like set for the post rather than no entry.
        assertTrue(HomeRoutes.likes.get((Long) post.get("id")).isEmpty());
    }

    @Test
    public void theVisitedUsersVisitorsListTheVisit() throws Exception {
        SignedIn.as(backend, "Vera", "1");
        Map<String, Object> vic = other("Vic");
        AppRunner runner = start();
        runner.steps("tap:a4f#0", 1500);
        // Only the profile visit happens as Vera; after this switch the visitors list belongs to
        // Vic and must name Vera.
        backend.currentUserId = (Long) vic.get("id");
        runner.steps("back;tap:a1d;tap:g0", 1500);
        assertTrue(shown(runner).contains("Vera"));
    }

    @Test
    public void blockFromAProfileThenUnblockFromTheBlackList() throws Exception {
        SignedIn.as(backend, "Me", "1");
        Map<String, Object> bo = other("Bo");
        AppRunner runner = start();
        runner.steps("tap:a4f#0;tap:ua;tap:a5v#0;back;tap:a1d;tap:rf", 1500);
        assertTrue(shown(runner).contains("Bo"));
        // the black list is in the order blocked
        runner.steps("tap:a4f#" + UserRoutes.blocked.indexOf((Long) bo.get("id")) + ":fo", 1500);
        assertFalse(shown(runner).contains("Bo"));
        // The unblock must reach the backend, not only clear the row.
        assertFalse(UserRoutes.blocked.contains((Long) bo.get("id")));
    }

    @Test
    public void aMessageOutsideItsChatShowsThePopupThatATapTurnsIntoTheChat() throws Exception {
        // a fresh start: the socket that an earlier test's app opened goes, and the app starts in the background
        WebSocketManager.INSTANCE.close();
        ForegroundTracker.isInBackground = true;
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        long from = (Long) other("Pia").get("id");
        AppRunner runner = start();
        long id = (Long) me.get("id");
        // Waits up to 15000 ms for the app's push socket to connect as this user before any
        // message is pushed.
        assertTrue(AppRunner.settle(15000, () -> backend.push.connected(id)));
        // The push names the real sender and receiver ids, so the popup belongs to the
        // conversation with Pia.
        String message = "{\"data\":{\"type\":\"text\",\"bodyString\":\"Hi there\",\"from\":" + from + ",\"to\":" + id + ",\"ts\":0}}";
        runner.step("push:im/p2p/msg/insert=" + message);
        assertTrue(AppRunner.settle(5000, () -> shown(runner).contains("Hi there")));
        // it closes by itself
        assertTrue(AppRunner.settle(8000, () -> !shown(runner).contains("Hi there")));
        runner.step("push:im/p2p/msg/insert=" + message);
        assertTrue(AppRunner.settle(5000, () -> shown(runner).contains("Hi there")));
        // Both IM profiles exist before the tap, so the chat screen it opens can show both sides.
        NimServer.putUserInfo(MyApplication.getCurrentUser().getImUsername(), "Me", "", "{}");
        NimServer.putUserInfo("eve" + from, "Pia", "", "{}");
        // The touch goes to the parent of ach, the popup's container, because that is where the
        // tap is handled.
        View popup = (View) runner.findOnTop("ach").getParent();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap, not a swipe or a long press.
        popup.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        popup.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(runner.reaches(IMActivity.class, 5000));
    }

    @Test
    public void aVipUserGetsTheDailySignPromptOnceADay() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        me.put("vipLevel", 1);
        // The cached session is rewritten with the VIP level, because start reads the signed-in
        // user from the store rather than from the backend.
        CacheUtils.put("user_info", JsonUtil.toJson(Backend.ok(Backend.session(me))));
        AppRunner first = start();
        assertTrue(((FragmentActivity) first.current()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VipSignDialog));
        // A second start on the same day must not show the sign dialog again.
        AppRunner second = start();
        assertFalse(((FragmentActivity) second.current()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VipSignDialog));
    }

    @Test
    public void anOfflineUsersRowOpensTheirChat() throws Exception {
        SignedIn.as(backend, "Me", "1");
        Map<String, Object> olu = other("Olu");
        // active 0 marks Olu as offline, so this row's control opens a chat instead of offering a
        // call.
        olu.put("active", 0);
        AppRunner runner = start();
        runner.steps("tap:a4f#0/e6", 1500);
        assertTrue(runner.current() instanceof IMActivity);
        // The chat is addressed to the IM account made of eve plus the user's id.
        assertEquals("eve" + olu.get("id"), runner.current().getIntent().getStringExtra("imUsername"));
        // leaving the chat ends its message observers (the IM stand-in outlives the test)
        runner.steps("back", 500);
    }

    @Test
    public void loadingMoreNearbyAppendsTheNextPage() throws Exception {
        SignedIn.as(backend, "Me", "1");
        // 25 more users, so the 20-row first page cannot hold them all.
        for (int i = 0; i < 25; i++) other("Near" + i);
        AppRunner runner = start();
        runner.steps("tap:a_4", 1500);
        RecyclerView list = (RecyclerView) runner.findOnTop("a4f");
        assertEquals(20, list.getAdapter().getItemCount());
        ((RefreshLayout) runner.findOnTop("a7l")).autoLoadMore();
        // the user pulls up at the end of the list: the second page (from offset 20) follows the first
        int others = backend.users.size() - 1;
        assertTrue(AppRunner.settle(5000, () -> list.getAdapter().getItemCount() == Math.min(40, others)));
    }

    @Test
    public void sayHiFromANearbyRowOpensTheChatWithTheGreeting() throws Exception {
        SignedIn.as(backend, "Me", "1");
        Map<String, Object> nia = other("Nia");
        AppRunner runner = start();
        runner.steps("tap:a_4;tap:a4f#0/a9_", 1500);
        assertTrue(runner.current() instanceof IMActivity);
        // The chat opens with the IM account of the row's user, eve plus that user's id.
        assertEquals("eve" + nia.get("id"), runner.current().getIntent().getStringExtra("imUsername"));
        // the history (the greeting the say-hi saved) loads once the hi animation has played
        RecyclerView messages = (RecyclerView) runner.findOnTop("a5t");
        assertTrue(AppRunner.settle(5000, () -> messages.getAdapter().getItemCount() > 0));
        runner.steps("back", 500);
    }

    @Test
    public void aPayersContactUsChatSendsToCustomerService() throws Exception {
        SignedIn.as(backend, "Me", "1");
        // the IM login that the application makes from the stored user when its process starts
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService.class)
                .login(MyApplication.getInstance().getLoginInfo());
        AppRunner runner = start();
        runner.steps("gold:100;tap:a1d;tap:r2", 1500);
        assertTrue(runner.current() instanceof IMActivity);
        runner.steps("type:lc=Where is my recharge;tap:pq", 1500);
        // The IM server records what was sent to each account; the typed text must have gone to
        // the service account.
        assertTrue(NimServer.sentTo(HomeRoutes.serviceAccount).stream().anyMatch(m -> "Where is my recharge".equals(m.getContent())));
        runner.steps("back", 500);
    }

    @Test
    public void aPrivatePictureOnAProfileUnlocksForItsGold() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        Map<String, Object> pam = other("Pam");
        Map<String, Object> picture = new LinkedHashMap<>();
        picture.put("id", 7);
        picture.put("image", "");
        UserRoutes.albums.put((Long) pam.get("id"), new ArrayList<>(List.of(picture)));
        // Price 30: at 10 coins the unlock is refused and the balance stays 10; at 100 it
        // succeeds, leaving 100 - 30 = 70, and iw shows.
        UserRoutes.unlockGoldPrice = 30;
        // too few coins: it stays locked
        ChatRoomRoutes.coins.put((Long) me.get("id"), 10L);
        AppRunner runner = start();
        runner.steps("tap:a4f#0;scroll:im;tap:im;tap:i0", 1500);
        assertTrue(runner.findOnTop("i0").isShown());
        assertEquals(10L, (long) ChatRoomRoutes.coins.get(me.get("id")));
        ChatRoomRoutes.coins.put((Long) me.get("id"), 100L);
        runner.steps("tap:i0", 1500);
        assertTrue(AppRunner.settle(5000, () -> runner.findOnTop("iw").isShown()));
        assertEquals(70L, (long) ChatRoomRoutes.coins.get(me.get("id")));
    }

    @Test
    public void aRemarkSetFromTheChatDetailsShowsThere() throws Exception {
        SignedIn.as(backend, "Me", "1");
        Map<String, Object> rai = other("Rai");
        // the IM login that the application makes from the stored user when its process starts
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService.class)
                .login(MyApplication.getInstance().getLoginInfo());
        AppRunner runner = start();
        runner.steps("tap:a4f#0;tap:ivChat;tap:oc;tap:a53;type:le=Raindrop;tap:e9", 1500);
        assertTrue(AppRunner.settle(5000, () -> shown(runner).contains("Raindrop")));
        // The remark is also stored as the alias on the IM friend entry, not only shown on screen.
        assertEquals("Raindrop", com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.friend.FriendService.class)
                .getFriendByAccount("eve" + rai.get("id")).getAlias());
        runner.steps("back;back", 500);
    }

    @Test
    public void aFollowByAnotherUserListsItsNotice() throws Exception {
        SignedIn.as(backend, "Me", "1");
        other("Noor");
        AppRunner runner = start();
        runner.steps("follow:Noor;tap:a1c;tap:ve", 1500);
        assertTrue(runner.current() instanceof InteractiveMessageActivity);
        // Both the follower's name and the notice text must be on screen at the same time.
        assertTrue(AppRunner.settle(5000, () -> shown(runner).contains("Noor") && shown(runner).contains("followed you")));
    }

    @Test
    public void anAlbumPhotoFromEditProfileShowsOnTheProfile() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        AppRunner runner = start();
        runner.steps("gallery;tap:a1d;tap:wd;scroll:c3;tap:c3#0;tap:recycler#1/btnCheck;tap:ps_complete_select", 1500);
        // Waits up to 10000 ms for the upload to be stored under my id; getOrDefault keeps the
        // check from failing on null before the first photo arrives.
        assertTrue(AppRunner.settle(10000, () -> AccountRoutes.albums.getOrDefault((Long) me.get("id"), List.of()).size() == 1));
        runner.steps("back;tap:w4", 1500);
        RecyclerView photos = (RecyclerView) runner.findOnTop("qp");
        // The profile's photo list must show exactly the one uploaded photo.
        assertTrue(AppRunner.settle(5000, () -> photos.getAdapter().getItemCount() == 1));
    }
}
