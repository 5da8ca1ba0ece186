/*
 * End-to-end account tests that launch the app and drive it through step strings against one local
 * backend. The backend is shared for the whole class, so users, phones, codes, reports and
 * notification flags persist between tests. Tests therefore use distinct phone numbers, take
 * counts before acting, or restore what they change. Each test then checks three things: the
 * Activity left on screen, the backend's stored state, and the app's current user.
 */
package screens.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.mvp.ui.activity.EditInfoActivity;
import com.syveza.app.mvp.ui.activity.LoginActivity;
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity;
import com.syveza.app.mvp.ui.activity.MainActivity;
import com.syveza.app.mvp.ui.activity.SelectSexActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import app.cylatix.syveza.ui.PrivacySettingUI;
import app.duoyo.bolo.R;
import backend.AccountRoutes;
import backend.Backend;
import backend.HomeRoutes;
import backend.UserRoutes;
import start.AppRunner;
import start.SignedIn;

/** Sign-up, login and account jobs, each walked from the launcher as a user taps through them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    /**
     * Shared by every test in the class, so anything one test stores is still there for the next.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRunner.backend();
    }

    /** Runs the app from the launcher through the steps, as the start command does. */
    private static AppRunner walk(String steps) throws Exception {
        // A fresh runner per walk, all given the same target/test-screens directory.
        AppRunner runner = new AppRunner(new File("target/test-screens"));
        runner.run(steps, 3000);
        return runner;
    }

    @Test
    public void phoneRegisterThenPasswordLogin() throws Exception {
        // The phone steps are reused: once to register, and again after the account steps to log
        // in with the password.
        String phone = "tap:wl;type:m1=5550101;tap:gc;";
        AppRunner runner = walk(phone + "code:et_code;type:m2=secret1;tap:gc;tap:g9;"
                + "tap:a1d;tap:rq;tap:ga;tap:fq;" + phone + "type:m2=secret1;tap:gc");
        assertEquals(MainActivity.class, runner.current().getClass());
        // The account routes key phones by the string "1 5550101", and the value is the new user's
        // id.
        Long registered = AccountRoutes.phones.get("1 5550101");
        assertNotNull(registered);
        // The backend's signed-in user and the app's current user must both be the registered
        // account, not some other one.
        assertEquals(registered, (Long) backend.currentUserId);
        assertEquals(registered, (Long) MyApplication.getCurrentUser().getId());
        // Shows that the second sign-in used the password route rather than the code.
        assertTrue(backend.received("api/v1/login/password"));
    }

    @Test
    public void wrongSmsCodeShowsTheErrorAndSignsNobodyIn() throws Exception {
        // The walk stops after requesting a code, so the runner is still on the login screen.
        AppRunner runner = walk("tap:wl;type:m1=5550102;tap:gc");
        assertEquals(LoginActivity.class, runner.current().getClass());
        String sent = AccountRoutes.codes.get("1 5550102");
        // Types a code certain to differ from the one sent: 111111 when 000000 was sent, otherwise
        // 000000.
        runner.step("type:et_code=" + (sent.equals("000000") ? "111111" : "000000"));
        runner.step("type:m2=secret1");
        runner.step("tap:gc");
        // The toast comes after the network reply, so settle keeps polling its text until the time
        // limit.
        assertTrue(AppRunner.settle(8000, () -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(runner.follow());
        assertEquals(LoginActivity.class, runner.current().getClass());
        // No phone record means no account was created for this number.
        assertFalse(AccountRoutes.phones.containsKey("1 5550102"));
    }

    @Test
    public void googleSignInResultLogsInThroughLoginGoogle() throws Exception {
        // The google step supplies a sign-in result for account g-103 with display name Gina.
        AppRunner runner = walk("tap:f8;tap:g_;google:g-103,Gina");
        assertEquals(SelectSexActivity.class, runner.current().getClass());
        // The display name from the sign-in result is prefilled as the nickname.
        assertEquals("Gina", ((EditText) runner.current().findViewById(R.id.m0)).getText().toString());
        // The backend's current user is the account stored for g-103.
        assertEquals(AccountRoutes.googleAccounts.get("g-103"), (Long) backend.currentUserId);
        assertTrue(backend.received("api/v1/login/google"));
    }

    @Test
    public void profileSetUpWithAPickedAvatarReachesMainWithIt() throws Exception {
        AppRunner runner = walk("gallery;tap:g8;tap:w4;tap:recycler#1;tap:g9");
        assertEquals(MainActivity.class, runner.current().getClass());
        Map<String, Object> me = backend.users.get(backend.currentUserId);
        // The avatar upload finishes after the screen changes, so settle waits until the backend's
        // avatar equals the app user's avatar.
        assertTrue(AppRunner.settle(10000, () -> me.get("avatar") != null
                && me.get("avatar").equals(MyApplication.getCurrentUser().getAvatar())));
        String avatar = (String) me.get("avatar");
        // The avatar link ends in the file id, for example "…?id=7" gives 7. The stored file must
        // hold bytes, proving the image content was uploaded.
        assertNotNull(HomeRoutes.files.get(Integer.valueOf(avatar.substring(avatar.indexOf("id=") + 3))).get("bytes"));
    }

    @Test
    public void editProfileKeepsTheNewNickname() throws Exception {
        // The returned map is the backend's own record for the user, so the app's later edits show
        // up in it.
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        // Tapping wd again reopens the editor, so the field shows the nickname as reloaded.
        AppRunner runner = walk("tap:a1d;tap:wd;type:m0=Renamed;tap:e9;tap:wd");
        assertEquals("Renamed", me.get("nickname"));
        assertEquals(EditInfoActivity.class, runner.current().getClass());
        assertEquals("Renamed", ((EditText) runner.current().findViewById(R.id.m0)).getText().toString());
    }

    @Test
    public void privacySwitchIsKept() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        // Toggles the switch, leaves the screen, then reopens it, so the final state comes from a
        // reload.
        AppRunner runner = walk("tap:a1d;tap:rq;tap:rn;tap:a6g;back;tap:rn");
        // The backend stores the switch as 1 under showLocation.
        assertEquals(1, me.get("showLocation"));
        assertTrue(((PrivacySettingUI) runner.current()).getViewBinding().sbShowSocialInfo.isChecked());
    }

    @Test
    public void deleteAccountReturnsToLogin() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        AppRunner runner = walk("tap:a1d;tap:rq;tap:rc;tap:ri;tap:acc;tap:fw;tap:fq");
        assertEquals(LoginForPhoneActivity.class, runner.current().getClass());
        // The deleted user's id is gone from the backend's users.
        assertFalse(backend.users.containsKey((Long) me.get("id")));
    }

    @Test
    public void messageSettingSwitchIsKept() throws Exception {
        SignedIn.as(backend, "Me", "1");
        AppRunner runner = walk("tap:a1d;tap:rq;tap:rl;tap:a6i;back;tap:rl");
        try {
            // UserRoutes.notif is static and shared, so the finally block puts the flag back for
            // later tests.
            assertEquals(false, UserRoutes.notif.get("notifUserFollow"));
            assertFalse(((app.cylatix.syveza.ui.MessageSettingUI) runner.current()).getViewBinding().sbUserFollow.isChecked());
        } finally {
            UserRoutes.notif.put("notifUserFollow", true);
        }
    }

    @Test
    public void reportingAPostsAuthorReachesTheStandIn() throws Exception {
        SignedIn.as(backend, "Me", "1");
        // Adds a second user, Rex, with one post for the reporter to find.
        HomeRoutes.post((Long) backend.addUser("Rex", "2").get("id"), "Cheap coins here", new java.util.ArrayList<>());
        // The reports list is shared across tests, so only the growth from this count is checked.
        int before = AccountRoutes.reports.size();
        AppRunner runner = walk("tap:a1a;tap:ua;tap:a5v#0;type:lb=Spam links;tap:ai4");
        assertEquals(MainActivity.class, runner.current().getClass());
        assertEquals(before + 1, AccountRoutes.reports.size());
        // The new report sits at the old size's index.
        Map<String, String> report = AccountRoutes.reports.get(before);
        assertEquals("Spam links", report.get("content"));
        // The report names an existing user as its target.
        assertTrue(backend.users.containsKey(Long.valueOf(report.get("toUserId"))));
    }

    @Test
    public void aCancelledGoogleSignInLeavesTheLoginScreenWithItsToast() throws Exception {
        // The google step delivers a cancelled sign-in result.
        AppRunner runner = walk("tap:f8;tap:g_;google:cancel");
        assertEquals(LoginForPhoneActivity.class, runner.current().getClass());
        // The toast shows the app's string resource tf.
        assertEquals(runner.current().getString(R.string.tf), ShadowToast.getTextOfLatestToast());
    }
}
