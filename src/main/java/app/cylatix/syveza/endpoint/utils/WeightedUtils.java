/*
 * Tells IP-literal endpoints from named ones, using the URI's host when the string parses and the
 * raw string otherwise.
 */
package app.cylatix.syveza.endpoint.utils;

import java.net.URI;
import java.util.regex.Pattern;

public class WeightedUtils {
    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    /**
     * True when the endpoint's host (e.g. "http://203.0.113.1/") is an IPv4 or IPv6 address rather
     * than a name.
     */
    public static boolean isIpAddress(String endpoint) {
        String host = endpoint;
        try {
            String uriHost = new URI(endpoint).getHost();
            if (uriHost != null) host = uriHost;
        } catch (Exception ignored) {
        }
        // matches requires the whole host to be four octets from 0 to 255; URI keeps IPv6 hosts in
        // brackets, hence the "[" test.
        return IPV4.matcher(host).matches() || host.startsWith("[");
    }
}
