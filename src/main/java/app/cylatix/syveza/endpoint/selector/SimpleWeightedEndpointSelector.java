/*
 * A weighted variant of the periodic selector: it holds a weight for every endpoint and hands the
 * whole map to a WeightedEndpointSelection on each refresh. Weights come either from the caller's
 * map or, in the list constructor, from whether each endpoint is an IP address. A daemon scheduler
 * runs refresh at start and again 60 seconds after each run. Each refresh updates the current
 * endpoint and the shared metrics list, then calls the metrics hook.
 */
package app.cylatix.syveza.endpoint.selector;

import app.cylatix.syveza.endpoint.metric.EndpointMetric;
import app.cylatix.syveza.endpoint.selection.Result;
import app.cylatix.syveza.endpoint.selection.WeightedEndpointSelection;
import app.cylatix.syveza.endpoint.utils.WeightedUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class SimpleWeightedEndpointSelector {

	private final static long INTERVAL_SECONDS = 60;
	private final static TimeUnit TIME_UNIT = TimeUnit.SECONDS;
	private final List<String> endpoints;
	private volatile String defaultEndpoint;
	private volatile String uri;
	private final List<EndpointMetric> metricsList;
	private final WeightedEndpointSelection tool;
	private final ScheduledExecutorService scheduler;
	private final Map<String, Integer> weightMap;

	public SimpleWeightedEndpointSelector(Map<String, Integer> endpointsMap, String defaultEndpoint,
	                                      String uri, WeightedEndpointSelection tool) {

		if (endpointsMap == null || endpointsMap.isEmpty() || tool == null) {
			throw new IllegalArgumentException("endpointsMap and tool must not be null/empty");
		}
		// Endpoint order follows the map's key order. The weight map is copied, so later changes
		// made by the caller are not seen.
		this.endpoints = Collections.unmodifiableList(new ArrayList<>(endpointsMap.keySet()));
		this.weightMap = new HashMap<>(endpointsMap);
		this.defaultEndpoint = defaultEndpoint;
		this.uri = uri;
		this.metricsList = Collections.synchronizedList(new ArrayList<>());
		this.tool = tool;
		this.scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread thread = new Thread(r, "EndpointScheduler");
			thread.setDaemon(true);
			return thread;
		});
	}

	public SimpleWeightedEndpointSelector(List<String> endpoints, String defaultEndpoint,
	                                      String uri, WeightedEndpointSelection tool) {

		if (endpoints == null || endpoints.isEmpty() || tool == null) {
			throw new IllegalArgumentException("endpoints and tool must not be null/empty");
		}
		this.weightMap = new HashMap<>();
		this.endpoints = Collections.unmodifiableList(new ArrayList<>(endpoints));
		for (String endpoint : endpoints) {
			// IP addresses get weight 0, host names 10
			weightMap.put(endpoint, WeightedUtils.isIpAddress(endpoint) ? 0 : 10);
		}
		this.defaultEndpoint = defaultEndpoint;
		this.uri = uri;
		this.metricsList = Collections.synchronizedList(new ArrayList<>());
		this.tool = tool;
		this.scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread thread = new Thread(r, "EndpointScheduler");
			thread.setDaemon(true);
			return thread;
		});
	}

	private List<String> getWeightedEndpoints() {
		return endpoints.stream()
				.sorted(Comparator.comparingInt(weightMap::get).reversed())
				.collect(Collectors.toList());
	}

	private void refresh() {
		Result result = tool.select(weightMap, defaultEndpoint, uri);
		// Captured before the overwrite so the hook can tell whether the choice changed.
		String previousEndpoint = defaultEndpoint;
		defaultEndpoint = result.getEndpoint();
		synchronized (metricsList) {
			metricsList.clear();
			metricsList.addAll(result.getMetrics());
		}
		// Runs before the hook, so the hook sees the list in the order Result.sortMetrics gives.
		Result.sortMetrics(metricsList);
		// Unlike the unweighted selector, this hook runs after the default is updated. It receives
		// the shared list itself rather than a snapshot.
		metrics(previousEndpoint, defaultEndpoint, metricsList);
	}

	public String getDefaultEndpoint() {
		return defaultEndpoint;
	}

	public List<EndpointMetric> getMetricsList() {
		synchronized (metricsList) {
			return Collections.unmodifiableList(new ArrayList<>(metricsList));
		}
	}

	/**
	 * An empty hook that subclasses can override to observe each refresh.
	 */
	public void metrics(String previousEndpoint, String defaultEndpoint,
	                    List<EndpointMetric> metricsList) {
	}

	public void shutdown() {
		scheduler.shutdownNow();
	}

	public void start() {
		scheduler.scheduleWithFixedDelay(() -> {
			try {
				refresh();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}, 0,
				INTERVAL_SECONDS, TIME_UNIT);
	}

}
