package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity;
import com.syveza.app.mvp.ui.activity.MainActivity;
import com.syveza.app.mvp.ui.activity.SelectSexActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

import app.cylatix.syveza.ui.SplashUI;
import app.duoyo.bolo.R;
import backend.Backend;

/** The app's start from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * This backend is shared by all tests, so the users and current id made by one test remain for
     * the next; a test that changes its fields restores them.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRunner.backend();
    }

    @Test
    public void freshInstallEndsOnTheLoginScreen() throws Exception {
        AppRunner runner = new AppRunner(new File("target/test-screens"));
        runner.launch();
        // settle must return true within the limit, with follow as the condition it checks.
        assertTrue(AppRunner.settle(15000, () -> follow(runner)));
        assertEquals(LoginForPhoneActivity.class, runner.current().getClass());
        assertTrue(backend.received("api/v1/distribute/launch/config"));
    }

    @Test
    public void guestSignUpGoesThroughProfileSetUpToTheMainScreen() throws Exception {
        AppRunner runner = new AppRunner(new File("target/test-screens"));
        runner.launch();
        runner.reaches(LoginForPhoneActivity.class, 15000);
        runner.step("tap:g8");
        assertTrue(AppRunner.settle(15000, () -> follow(runner)));
        assertEquals(SelectSexActivity.class, runner.current().getClass());
        assertTrue(backend.received("api/v1/login/device"));

        runner.step("type:m0=Newcomer");
        runner.step("tap:g9");
        assertTrue(runner.reaches(MainActivity.class, 15000));
        Map<String, Object> user = backend.users.get(backend.currentUserId);
        assertEquals("Newcomer", user.get("nickname"));
        assertEquals(((TextView) runner.screens.get(runner.screens.size() - 2).findViewById(R.id.ly)).getText().toString(),
                user.get("birthDate"));
    }

    /**
     * Wraps the checked exception from follow so the call can serve as a lambda condition; a
     * failure surfaces from settle as a RuntimeException.
     */
    private static boolean follow(AppRunner runner) {
        try {
            return runner.follow();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void failedLaunchConfigShowsTheDialogAndGoesNoFurther() throws Exception {
        java.util.Map<String, Object> launchConfig = backend.launchConfig;
        backend.launchConfig = null;
        try {
            AppRunner runner = new AppRunner(new File("target/test-screens"));
            runner.launch();
            assertTrue(AppRunner.settle(15000, () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            String title = runner.current().getString(R.string.e5);
            assertEquals(title, ((TextView) dialog.findViewById(R.id.ach)).getText().toString());
            // follow returning false means the app moved no further than the splash screen.
            assertFalse(runner.follow());
            assertEquals(SplashUI.class, runner.current().getClass());
        } finally {
            backend.launchConfig = launchConfig;
        }
    }
}
