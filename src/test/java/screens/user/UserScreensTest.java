/*
 * Opens each of the signed-in user's own screens under Robolectric and checks that it shows what
 * the backend holds. A test signs in with SignedIn.as and seeds the backend and its route tables.
 * It then opens the screen through ActivityRouteUtils, a button or the intent of a tapped
 * notification, builds whichever activity that start recorded, and waits with AppRunner.settle
 * until the seeded data appears. The helpers find the started activity, nested fragments, a
 * notification's intent and shown text, and failsOnce drives the send-while-failing checks.
 */
package screens.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NimIntent;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.standin.NimServer;
import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.mvp.bean.CallDialBean;
import com.syveza.app.mvp.bean.RecommendBean;
import com.syveza.app.mvp.ui.activity.AvatarActivity;
import com.syveza.app.mvp.ui.activity.CallDialPreActivity;
import com.syveza.app.mvp.ui.activity.EditInfoActivity;
import com.syveza.app.mvp.ui.activity.IMActivity;
import com.syveza.app.mvp.ui.activity.IMPushArrayActivity;
import com.syveza.app.mvp.ui.activity.InteractiveMessageActivity;
import com.syveza.app.mvp.ui.activity.RelDynActivity;
import com.syveza.app.mvp.ui.activity.UserFeedbackActivity;
import com.syveza.app.mvp.ui.fragment.HomeDynamicFragment;

import com.syveza.app.mvp.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.syveza.app.mvp.ui.activity.VideoCallActivity;
import app.home.adapter.RecommendListAdapter;
import app.cylatix.syveza.ui.PrivatePictureUI;
import app.syveza.core.NotificationHelper;

import app.cylatix.syveza.util.ActivityRouteUtils;
import app.duoyo.bolo.R;
import app.ui.binding.MessageSettingsBinding;
import app.ui.binding.PrivacySettingBinding;
import backend.Backend;
import backend.HomeRoutes;
import backend.UserRoutes;
import start.AppRunner;
import start.SignedIn;

/** The user's own screens, each opened as its route opens it, showing its first data from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    /**
     * Set once before any test and shared by all of them; tests seed it through its own methods
     * and through the static tables of UserRoutes and HomeRoutes.
     */
    private static Backend backend;

    /**
     * Runs once for the class, so every test reuses the one backend that AppRunner gives.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRunner.backend();
    }

    /**
     * Builds MainActivity through create, start and resume with no extras; tests use it only as
     * the context a route starts from, and started() then reads what it launched.
     */
    private static Activity host() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts, as Android would, the activity that the host started. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started(Activity host, Class<T> type) {
        // Robolectric records each startActivity call on the caller's shadow instead of launching
        // anything.
        Intent next = shadowOf(host).getNextStartedActivity();
        // Routes that start from the application context record the intent there. If neither
        // shadow has one, the next line throws a NullPointerException and the test fails.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Compares class names before building, so a route that opens the wrong screen fails here
        // with both names shown.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Builds the activity with the route's own intent, so its extras reach onCreate as on a
        // device.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void mainShowsTheHomeTabWithItsRecommendList() throws Exception {
        SignedIn.as(backend, "Me", "1");
        backend.addUser("Anna", "2");
        // openMain gets the application, not an activity, so its intent is queued on the
        // application's shadow, which the next line reads.
        ActivityRouteUtils.INSTANCE.openMain(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The recommend list loads asynchronously; recommended() returns an empty list until the
        // fragments and rows exist, so this condition can be retried until it holds or the 20000
        // limit runs out.
        assertTrue(AppRunner.settle(20000, () -> recommended(main).contains("Anna")));
        // The ViewPager2 with id b07 must still be on item 0, the first tab.
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.b07)).getCurrentItem());
        // Proves the row came from the recommend route of the backend.
        assertTrue(backend.received("api/v1/anchor/recommendListV3"));
    }

    /** The nicknames of the users in the home tab's recommend list. */
    private static List<String> recommended(FragmentActivity main) {
        // Starts empty and stays empty while any step below finds nothing, which lets a polling
        // caller retry instead of throwing.
        List<String> names = new ArrayList<>();
        RecyclerView list = recommendList(main);
        if (list == null) return names;
        // The list's adapter is a ConcatAdapter; its first child adapter is the
        // RecommendListAdapter that holds the rows.
        List<RecommendBean.DataBean.ListBean> rows =
                ((RecommendListAdapter) ((ConcatAdapter) list.getAdapter()).getAdapters().get(0)).getItems();
        // Rows are null before the first page arrives.
        if (rows != null) rows.forEach(row -> names.add(row.getUser().getNickname()));
        return names;
    }

    private static RecyclerView recommendList(FragmentActivity main) {
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which is the position
        // by default, so "f0" is the first page of the main pager.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("f0");
        // The home fragment has its own pager, so its child manager again names its first page
        // "f0".
        Fragment recommend = home == null ? null : home.getChildFragmentManager().findFragmentByTag("f0");
        // Null while either fragment or its view is not yet created.
        return recommend == null || recommend.getView() == null ? null : recommend.getView().findViewById(R.id.a4f);
    }

    @Test
    public void messageSettingShowsTheStoredSwitches() throws Exception {
        SignedIn.as(backend, "Me", "1");
        // Stores the IM switch as off; the system switch is left unset, and the test expects it
        // on.
        UserRoutes.notif.put("notifImMessage", false);
        Activity host = host();
        ActivityRouteUtils.INSTANCE.openMessageSetting(host);
        Activity screen = started(host, app.cylatix.syveza.ui.MessageSettingUI.class);
        MessageSettingsBinding b = ((app.cylatix.syveza.ui.MessageSettingUI) screen).getViewBinding();
        // The system switch turning on is taken as the sign that the stored settings have arrived;
        // only then is the IM switch read.
        assertTrue(AppRunner.settle(10000, () -> b.sbSystemMessage.isChecked()));
        assertFalse(b.sbImMessage.isChecked());
        assertTrue(backend.received("api/v1/setting/notif"));
    }

    @Test
    public void privacySettingShowsTheUsersLocationSwitch() throws Exception {
        // SignedIn.as returns the signed-in user's map, so showLocation is set on the user that
        // api/v1/user serves.
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        me.put("showLocation", 1);
        Activity host = host();
        ActivityRouteUtils.INSTANCE.openPrivacySetting(host);
        Activity screen = started(host, app.cylatix.syveza.ui.PrivacySettingUI.class);
        PrivacySettingBinding b = ((app.cylatix.syveza.ui.PrivacySettingUI) screen).getViewBinding();
        assertTrue(AppRunner.settle(10000, () -> b.sbShowSocialInfo.isChecked()));
        assertTrue(backend.received("api/v1/user"));
    }

    @Test
    public void blackListShowsTheBlockedUsers() throws Exception {
        SignedIn.as(backend, "Me", "1");
        Map<String, Object> blocked = backend.addUser("Blocked", "2");
        // The backend keeps ids as Long, hence the cast; the new user's id goes into the blocked
        // list.
        UserRoutes.blocked.add((Long) blocked.get("id"));
        Activity host = host();
        ActivityRouteUtils.INSTANCE.openBlackList(host);
        Activity screen = started(host, app.cylatix.syveza.ui.BlackListUI.class);
        RecyclerView list = screen.findViewById(R.id.a4f);
        // Exactly one row, the single blocked user.
        assertTrue(AppRunner.settle(10000, () -> list.getAdapter().getItemCount() == 1));
        assertEquals("Blocked", ((app.cylatix.syveza.ui.BlackListUI.BlackListAdapter) list.getAdapter()).getItems().get(0).getNickname());
        assertTrue(backend.received("api/v1/user/block/list"));
    }

    @Test
    public void avatarOpensFromProfileEditWithItsPicker() throws Exception {
        SignedIn.as(backend, "Me", "1");
        Activity host = host();
        ActivityRouteUtils.INSTANCE.openEditInfo(host);
        Activity edit = started(host, EditInfoActivity.class);
        // Clicking view w4 on the edit-info screen starts the avatar screen for a result, recorded
        // with its request code.
        edit.findViewById(R.id.w4).performClick();
        ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(20001, next.requestCode);
        // Builds the avatar screen from that recorded intent; both views a5j and e9 must be shown.
        AvatarActivity screen = Robolectric.buildActivity(AvatarActivity.class, next.intent).setup().get();
        assertTrue(screen.findViewById(R.id.a5j).isShown());
        assertTrue(screen.findViewById(R.id.e9).isShown());
    }

    @Test
    public void callDialNotificationOpensTheIncomingCall() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        Map<String, Object> caller = backend.addUser("Caller", "2");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fromUser", caller);
        data.put("toUser", me);
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("type", "call/dial");
        content.put("data", data);
        // LinkedHashMap keeps key order, so Gson writes
        // {"type":"call/dial","data":{"fromUser":{...},"toUser":{...}}}. tapped() returns the
        // intent the shown notification would send.
        Intent intent = tapped(new CustomNotification(new Gson().toJson(content), 1000L, "call"));
        Activity screen = Robolectric.buildActivity(CallDialPreActivity.class, intent).setup().get();
        // CallDialPreActivity passes the call on to VideoCallActivity, carrying a CallDialBean,
        // and then finishes itself.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Caller", ((CallDialBean) next.getSerializableExtra("callDialBean")).getData().getFromUser().getNickname());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void imNotificationOpensMainAndTheSendersChat() throws Exception {
        SignedIn.as(backend, "Me", "1");
        // The IM account is "eve" followed by the backend id; an id of 7 gives "eve7".
        String sender = "eve" + backend.addUser("Sender", "2").get("id");
        // Registers IM profiles for both accounts so the push screen can resolve the sender.
        NimServer.putUserInfo(MyApplication.getCurrentUser().getImUsername(), "Me", "", "{}");
        NimServer.putUserInfo(sender, "Sender", "", "{}");
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(MessageBuilder.createTextMessage(sender, SessionTypeEnum.P2P, "hello"));
        // Mirrors a tapped IM push: the message list travels under NimIntent.EXTRA_NOTIFY_CONTENT.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMPushArrayActivity.class)
                .putExtra(NimIntent.EXTRA_NOTIFY_CONTENT, messages);
        Activity screen = Robolectric.buildActivity(IMPushArrayActivity.class, intent).setup().get();
        List<String> started = new ArrayList<>();
        // With a null condition, settle just lets pending work run for 2000.
        AppRunner.settle(2000, null);
        // Drains every started intent and records each as class:imUsername; MainActivity gets no
        // imUsername, so its entry ends in ":null".
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName() + ":" + next.getStringExtra("imUsername"));
        }
        // The message is the full list, so a failing test shows everything that was started.
        assertTrue(started.toString(), started.contains(MainActivity.class.getName() + ":null"));
        assertTrue(started.toString(), started.contains(IMActivity.class.getName() + ":" + sender));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void systemNotificationOpensInteractiveMessagesOnItsTab() throws Exception {
        SignedIn.as(backend, "Me", "1");
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("type", 1);
        notice.put("content", "Welcome aboard");
        // Seeds one notice under key 2 of UserRoutes.notices; the screen must show its content
        // text.
        UserRoutes.notices.put(2, new ArrayList<>(List.of(notice)));
        Intent intent = tapped(new CustomNotification("{\"type\":\"system\"}", 1000L, "system"));
        Activity screen = Robolectric.buildActivity(InteractiveMessageActivity.class, intent).setup().get();
        // Searches the whole decor view, because the tab's rows are nested several levels deep.
        assertTrue(AppRunner.settle(10000, () -> shows(screen.getWindow().getDecorView(), "Welcome aboard")));
        // The ViewPager b0y must be on item 1, the tab the system notification leads to.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.b0y)).getCurrentItem());
        assertTrue(backend.received("api/v1/notif/list"));
    }

    @Test
    public void privatePictureLoadsTheUsersPictures() throws Exception {
        SignedIn.as(backend, "Me", "1");
        Map<String, Object> owner = backend.addUser("Owner", "2");
        Map<String, Object> picture = new LinkedHashMap<>();
        picture.put("id", 1);
        picture.put("image", "");
        picture.put("unlocked", false);
        // One locked picture with an empty image, keyed by the owner's id.
        UserRoutes.albums.put((Long) owner.get("id"), new ArrayList<>(List.of(picture)));
        UserRoutes.unlockGoldPrice = 30;
        Activity host = host();
        ActivityRouteUtils.INSTANCE.openPrivatePicture(host, null, (Long) owner.get("id"), 0);
        Activity screen = started(host, PrivatePictureUI.class);
        ViewPager2 pager = screen.findViewById(R.id.b10);
        // The pager must have exactly one page, and some shown text must read "30", the unlock
        // price set above.
        assertTrue(AppRunner.settle(10000, () -> pager.getAdapter().getItemCount() == 1
                && shows(pager, "30")));
        assertTrue(backend.received("cloud/v1/user/paid/album/listAnchorAlbum"));
    }

    @Test
    public void releaseDynamicShowsThePickedMedia() throws Exception {
        SignedIn.as(backend, "Me", "1");
        FragmentActivity main = (FragmentActivity) host();
        // The fourth main page (tag "f3") is created asynchronously, so the test waits for it
        // before casting.
        assertTrue(AppRunner.settle(10000, () -> main.getSupportFragmentManager().findFragmentByTag("f3") != null));
        HomeDynamicFragment dynamic = (HomeDynamicFragment) main.getSupportFragmentManager().findFragmentByTag("f3");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // The paths need not exist; the release screen is only expected to list two media.
        for (String path : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setRealPath(path);
            media.setMimeType("image/jpeg");
            picked.add(media);
        }
        dynamic.openReleaseEditor(picked);
        Activity screen = started(main, RelDynActivity.class);
        RecyclerView grid = screen.findViewById(R.id.a63);
        assertTrue(AppRunner.settle(5000, () -> grid.getAdapter().getItemCount() == 2));
    }

    @Test
    public void aPostThatFailsClosesItsLoadingAndSaysSo() throws Exception {
        SignedIn.as(backend, "Me", "1");
        FragmentActivity main = (FragmentActivity) host();
        assertTrue(AppRunner.settle(10000, () -> main.getSupportFragmentManager().findFragmentByTag("f3") != null));
        // A real PNG file on disk, written with Backend.image's bytes, so the upload step has a
        // file to read.
        File photo = File.createTempFile("photo", ".png");
        java.nio.file.Files.write(photo.toPath(), Backend.image(0xFF3366CC));
        LocalMedia media = LocalMedia.generateLocalMedia(photo.getPath(), "image/png");
        media.setRealPath(photo.getPath());
        ((HomeDynamicFragment) main.getSupportFragmentManager().findFragmentByTag("f3"))
                .openReleaseEditor(new ArrayList<>(List.of(media)));
        Activity screen = started(main, RelDynActivity.class);
        // the app's hosts do not answer: the upload tokens fail
        failsOnce(screen, R.id.e9, () -> java.util.Collections.addAll(backend.down, backend.setting().split(",")), backend.down::clear);
        // the server refuses the post itself
        long posts = backend.requests().stream().filter(r -> r.path.equals("api/v1/post")).count();
        // The post route answers with a 500 envelope; HomeRoutes.install puts back the normal
        // routes.
        failsOnce(screen, R.id.e9, () -> backend.route("api/v1/post", r -> Backend.envelope(500, "try later", null)),
                () -> HomeRoutes.install(backend));
        assertTrue(backend.requests().stream().filter(r -> r.path.equals("api/v1/post")).count() > posts);
    }

    @Test
    public void feedbackThatFailsClosesItsLoadingAndSaysSo() throws Exception {
        SignedIn.as(backend, "Me", "1");
        // Starts at the settings screen; clicking rh opens feedback through started().
        Activity settings = Robolectric.buildActivity(app.cylatix.syveza.ui.SettingUI.class).setup().get();
        settings.findViewById(R.id.rh).performClick();
        Activity screen = started(settings, UserFeedbackActivity.class);
        ((TextView) screen.findViewById(R.id.lz)).setText("It stops");
        ((TextView) screen.findViewById(R.id.lq)).setText("me@example.com");
        // Only the send path is exercised, with all of the backend's hosts down.
        failsOnce(screen, R.id.gg, () -> java.util.Collections.addAll(backend.down, backend.setting().split(",")), backend.down::clear);
    }

    /** Taps the screen's send button while the request fails: its loading closes, it says the sending failed and stays. */
    private static void failsOnce(Activity screen, int send, Runnable fail, Runnable restore) throws Exception {
        // Baseline count, so only a toast shown after the tap satisfies the wait.
        int toasts = ShadowToast.shownToastCount();
        fail.run();
        try {
            // Lets the screen finish pending work under the failing backend before the tap.
            AppRunner.settle(1500, null);
            screen.findViewById(send).performClick();
            assertTrue(AppRunner.settle(10000, () -> ShadowToast.shownToastCount() > toasts));
        } finally {
            // Runs even when the wait fails, so later tests on the shared backend find it
            // answering again.
            restore.run();
        }
        // The last toast must be string vf, and the latest dialog, the screen's loading dialog,
        // must be closed.
        assertEquals(screen.getString(R.string.vf), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    /** The intent of the notification the app shows for a NIM custom notification, as a tap sends it. */
    private static Intent tapped(CustomNotification notification) {
        // Shows it through the app's NotificationHelper, so the content intent is the one the app
        // builds.
        NotificationHelper.showSystemNotification(RuntimeEnvironment.getApplication(), notification);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification the manager holds.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // getSavedIntent reads the intent inside the PendingIntent without sending it.
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    private static boolean shows(View v, String text) {
        // isShown also requires every ancestor to be visible; contentEquals compares characters,
        // so styled text still matches.
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        // Depth-first through child views, stopping at the first match.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
