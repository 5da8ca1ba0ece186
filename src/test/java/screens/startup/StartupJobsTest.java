/*
 * Tests of what runs behind the screens once a signed-in user starts the app. startSignedIn
 * launches through AppRunner, waits for MainActivity and the config request, and the tests then
 * watch the backend's counters and logs. The activeInApp flag in the user's config turns the
 * heartbeat on or off, a push sent for the user's id must reach LiveDataBus, and marking the used
 * host down must make the app switch hosts. The tests share static app and backend state across
 * the JVM, so each one counts events from a baseline taken in the test and restores what it
 * changes.
 */
package screens.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syveza.app.mvp.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ApiConfig;
import app.cylatix.syveza.bus.LiveDataBus;
import app.syveza.core.ForegroundTracker;
import app.websocket.WebSocketManager;
import backend.Backend;
import start.AppRunner;
import start.SignedIn;

/** What runs behind the screens once a signed-in user starts the app: config, heartbeat, push socket, host switch. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRunner.backend();
    }

    /** Starts the app from the launcher as the signed-in user, up to the main screen. */
    private static AppRunner startSignedIn(Map<String, Object> user) throws Exception {
        AppRunner runner = new AppRunner(new File("target/test-screens"));
        runner.launch();
        // Fails unless the main screen is reached within 20 seconds and the config request arrives
        // within 10 more.
        assertTrue(runner.reaches(MainActivity.class, 20000));
        assertTrue(AppRunner.settle(10000, () -> backend.received("api/v1/user/config")));
        return runner;
    }


    /**
     * Writes the flag into the eventReport map of that user's config, so the config fetched at
     * startup carries it.
     */
    @SuppressWarnings("unchecked")
    private static void activeInApp(Map<String, Object> user, boolean on) {
        ((Map<String, Object>) backend.config((Long) user.get("id")).get("eventReport")).put("activeInApp", on);
    }

    @Test
    public void heartbeatReachesTheStandInWhileTheConfigTurnsItOn() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        activeInApp(me, true);
        // The count is taken before start, so heartbeats from this start raise it above the
        // baseline.
        int before = backend.events.getOrDefault("activeInApp", 0);
        startSignedIn(me);
        assertTrue(AppRunner.settle(80000, () -> backend.events.getOrDefault("activeInApp", 0) > before));
    }

    @Test
    public void noHeartbeatWhileTheConfigTurnsItOff() throws Exception {
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        activeInApp(me, false);
        startSignedIn(me);
        // Here the baseline is taken after start, so only heartbeats during the 70-second wait
        // would break the equality.
        int before = backend.events.getOrDefault("activeInApp", 0);
        AppRunner.settle(70000, null);
        assertEquals(before, (int) backend.events.getOrDefault("activeInApp", 0));
    }

    @Test
    public void aPushFromTheStandInReachesItsBusEvent() throws Exception {
        // a fresh start: the socket that an earlier test's app opened goes, and the app starts in the background
        WebSocketManager.INSTANCE.close();
        ForegroundTracker.isInBackground = true;
        Map<String, Object> me = SignedIn.as(backend, "Me", "1");
        startSignedIn(me);
        long id = (Long) me.get("id");
        // The push is only sent after this user's socket is connected.
        assertTrue(AppRunner.settle(15000, () -> backend.push.connected(id)));
        Map<String, Object> body = new HashMap<>();
        body.put("data", Map.of("money", 4.99));
        // Expects exactly one, since the socket left by an earlier test was closed above.
        assertEquals(1, backend.push.push(id, "payment/success", body));
        // The value posted on "NIM/payment/success" must carry the pushed amount, 4.99, somewhere
        // in its text.
        assertTrue(AppRunner.settle(10000, () -> String.valueOf(LiveDataBus.with("NIM/payment/success").getValue())
                .contains("4.99")));
    }

    @Test
    public void theAppSwitchesToTheSecondHostWhenTheFirstStopsAnswering() throws Exception {
        List<String> hosts = ApiConfig.hosts(new java.util.ArrayList<>());
        startSignedIn(SignedIn.as(backend, "Me", "1"));
        // the host that the launcher watches stops answering (the launcher is made once in this JVM, so an earlier
        // test's app may have switched already: that switch is not this one)
        String used = com.syveza.app.mvp.application.MyApplication.getEndpointSelectorLauncher().getEndpointSelector().getCurrent();
        // Copies the events before counting, so the count runs over a snapshot, and only switches
        // after this baseline count.
        int before = java.util.Collections.frequency(new java.util.ArrayList<>(backend.appEvents), "smart_endpoint_switch");
        backend.down.add(used);
        try {
            assertTrue(AppRunner.settle(100000, () -> java.util.Collections.frequency(new java.util.ArrayList<>(backend.appEvents), "smart_endpoint_switch") > before));
            // If the host that went down is hosts[0], the app must now use hosts[1]; otherwise it
            // must use hosts[0].
            assertEquals(hosts.get(used.equals(hosts.get(0)) ? 1 : 0), ApiConfig.INSTANCE.getCurrentBaseUrl());
        } finally {
            // Clears the list in any case, so later tests find every host answering.
            backend.down.clear();
        }
    }
}
