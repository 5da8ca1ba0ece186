/*
 * A single method; implementations return a Result naming the chosen endpoint, its body and the
 * probe metrics.
 */
package app.cylatix.syveza.endpoint.selection;

import java.util.List;

/**
 * Probes the endpoints on uri and picks one, falling back to defaultEndpoint.
 */
public interface EndpointSelection {
    Result select(List<String> endpoints, String defaultEndpoint, String uri);
}
