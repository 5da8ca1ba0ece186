/*
 * Runs the weighted endpoint selection against a local test backend. One endpoint is a closed port
 * that refuses connections, and the other is the live backend. The first test expects the live
 * host to be chosen, with its response body and the request recorded. The second expects the
 * default endpoint when every host fails.
 */
package app.cylatix.syveza.endpoint.selection.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.ServerSocket;
import java.util.Arrays;

import app.cylatix.syveza.endpoint.selection.Result;
import backend.Backend;

public class OkHttpWeightedEndpointSelectionTest {
    /**
     * The request path sent to each candidate. The backend's recorded path is checked without the
     * query.
     */
    private static final String LAUNCH_CONFIG = "api/v1/distribute/launch/config?bundleId=app.duoyo.bolo";
    /**
     * A fresh backend is started before each test and stopped after it, so recorded requests do
     * not leak between tests.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static String deadEndpoint() throws Exception {
        // Port 0 lets the OS pick a free port. Closing the socket right away leaves nothing
        // listening there, so connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    @Test
    public void keepsTheHostThatAnswersAndSkipsOneThatDoesNot() throws Exception {
        String dead = deadEndpoint();
        Result result = new OkHttpWeightedEndpointSelection()
                .select(Arrays.asList(dead, backend.url()), "https://default.invalid/", LAUNCH_CONFIG);

        assertEquals(backend.url(), result.getEndpoint());
        // The body returned is the live backend's reply, which carries code 200.
        assertTrue(result.getResponseBody().contains("\"code\":200"));
        assertTrue(backend.received("api/v1/distribute/launch/config"));
    }

    @Test
    public void fallsBackToTheDefaultWhenNoHostAnswers() throws Exception {
        String dead = deadEndpoint();
        Result result = new OkHttpWeightedEndpointSelection()
                .select(Arrays.asList(dead), "https://default.invalid/", LAUNCH_CONFIG);

        // With no candidate answering, the default is returned as is.
        assertEquals("https://default.invalid/", result.getEndpoint());
    }
}
