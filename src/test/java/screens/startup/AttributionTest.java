package screens.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

import backend.AttributionRoutes;
import backend.Backend;
import start.AppRunner;

/**
 * The attribution SDK as the splash starts it: its install event reaches the receiver stand-in, and the
 * attribution made of that install comes back through the SDK's listener to UserApi.reportAttribution's route.
 */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRunner.backend();
    }

    @Test
    public void installReachesTheReceiverAndItsAttributionTheBackend() throws Exception {
        new AppRunner(new File("target/test-screens")).launch();
        assertTrue(AppRunner.settle(30000, () -> reported() != null));
        JsonObject attribution = JsonParser.parseString(reported()).getAsJsonObject();
        JsonObject install = AttributionRoutes.install(attribution.get("_distinct_id").getAsString());
        assertNotNull(install);
        assertEquals(install.get("_event_id").getAsString(), attribution.get("install_event_id").getAsString());
        // the request names the app by the attribution key the launch config gives
        assertEquals("attribution", AttributionRoutes.attributionRequests.get(0).get("_appkey").getAsString());
    }

    /** The attribution that device/activate received from UserApi.reportAttribution, if any. */
    private static String reported() {
        synchronized (backend.activatedDevices) {
            for (Map<String, String> device : backend.activatedDevices) {
                if (device.get("solarAttribution") != null) return device.get("solarAttribution");
            }
        }
        return null;
    }
}
