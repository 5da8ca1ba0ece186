/*
 * Weighted selectors implement the map form; the list form builds a weight map and delegates to
 * it.
 */
package app.cylatix.syveza.endpoint.selection;

import app.cylatix.syveza.endpoint.utils.WeightedUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Probes the endpoints on uri, each with a weight that lowers its score, and picks one, falling
 * back to defaultEndpoint.
 */
public interface WeightedEndpointSelection {
    Result select(Map<String, Integer> endpoints, String defaultEndpoint, String uri);

    /**
     * A plain list is weighted as the selectors weight it: host names 10, IP addresses 0.
     */
    default Result select(List<String> endpoints, String defaultEndpoint, String uri) {
        // LinkedHashMap keeps the list's order; a repeated endpoint keeps one entry at its first
        // position.
        Map<String, Integer> weightMap = new LinkedHashMap<>();
        for (String endpoint : endpoints) {
            // For example, a URL with a dotted IPv4 host gets 0, and one with a domain name gets
            // 10.
            weightMap.put(endpoint, WeightedUtils.isIpAddress(endpoint) ? 0 : 10);
        }
        return select(weightMap, defaultEndpoint, uri);
    }
}
