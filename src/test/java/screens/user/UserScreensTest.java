package screens.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syveza.app.mvp.ui.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.cylatix.syveza.util.ActivityRouteUtils;
import app.duoyo.bolo.R;
import app.ui.binding.MessageSettingsBinding;
import app.ui.binding.PrivacySettingBinding;
import backend.Backend;
import backend.UserRoutes;
import start.AppRunner;
import start.SignedIn;

/** The user's own screens, each opened as its route opens it, showing its first data from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new Backend();
        UserRoutes.install(backend);
        AppRunner.useBackend(backend);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static Activity host() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts, as Android would, the activity that the host started. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started(Activity host, Class<T> type) {
        Intent next = shadowOf(host).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void mainShowsTheHomeTabWithItsRecommendList() throws Exception {
        SignedIn.as(backend, "Me", "1");
        backend.addUser("Anna", "2");
        ActivityRouteUtils.INSTANCE.openMain(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(AppRunner.settle(10000, () -> recommendList(main) != null
                && recommendList(main).getAdapter().getItemCount() >= 1));
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.b07)).getCurrentItem());
        assertTrue(backend.received("api/v1/anchor/recommendListV3"));
    }

    private static RecyclerView recommendList(FragmentActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("f0");
        Fragment recommend = home == null ? null : home.getChildFragmentManager().findFragmentByTag("f0");
        return recommend == null || recommend.getView() == null ? null : recommend.getView().findViewById(R.id.a4f);
    }

    @Test
    public void messageSettingShowsTheStoredSwitches() throws Exception {
        SignedIn.as(backend, "Me", "1");
        UserRoutes.notif.put("notifImMessage", false);
        Activity host = host();
        ActivityRouteUtils.INSTANCE.openMessageSetting(host);
        Activity screen = started(host, app.cylatix.syveza.ui.MessageSettingUI.class);
        MessageSettingsBinding b = ((app.cylatix.syveza.ui.MessageSettingUI) screen).getViewBinding();
        assertTrue(AppRunner.settle(10000, () -> b.sbSystemMessage.isChecked()));
        assertFalse(b.sbImMessage.isChecked());
        assertTrue(backend.received("api/v1/setting/notif"));
    }

    @Test
    public void privacySettingShowsTheUsersLocationSwitch() throws Exception {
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
        UserRoutes.blocked.add((Long) blocked.get("id"));
        Activity host = host();
        ActivityRouteUtils.INSTANCE.openBlackList(host);
        Activity screen = started(host, app.cylatix.syveza.ui.BlackListUI.class);
        RecyclerView list = screen.findViewById(R.id.a4f);
        assertTrue(AppRunner.settle(10000, () -> list.getAdapter().getItemCount() == 1));
        assertTrue(backend.received("api/v1/user/block/list"));
    }
}
