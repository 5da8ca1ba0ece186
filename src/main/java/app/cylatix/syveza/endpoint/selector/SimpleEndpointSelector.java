/*
 * Keeps a current endpoint up to date by running the supplied EndpointSelection on a daemon
 * thread, once at start and then 60 seconds after each run ends. Each refresh passes the fixed
 * endpoint list, the current default and the uri to the tool, and adopts the endpoint it returns
 * as the new default. It also replaces the stored metrics, which readers receive as snapshot
 * copies.
 */
package app.cylatix.syveza.endpoint.selector;

import app.cylatix.syveza.endpoint.metric.EndpointMetric;
import app.cylatix.syveza.endpoint.selection.EndpointSelection;
import app.cylatix.syveza.endpoint.selection.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SimpleEndpointSelector {

	private final static long INTERVAL_SECONDS = 60;
	private final static TimeUnit TIME_UNIT = TimeUnit.SECONDS;
	private final List<String> endpoints;
	private volatile String defaultEndpoint;
	private volatile String uri;
	private final List<EndpointMetric> metricsList;
	private final EndpointSelection tool;
	private final ScheduledExecutorService scheduler;

	public SimpleEndpointSelector(List<String> endpoints, String defaultEndpoint, String uri,
	                              EndpointSelection tool) {

		if (endpoints == null || endpoints.isEmpty() || tool == null) {
			throw new IllegalArgumentException();
		}
		// The list is copied, so later changes to the caller's list do not affect probing.
		this.endpoints = Collections.unmodifiableList(new ArrayList<>(endpoints));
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

	private void refresh() {
		Result result = tool.select(endpoints, defaultEndpoint, uri);
		// The hook runs before the default is updated; it receives the old default first and the
		// new endpoint second.
		metrics(defaultEndpoint, result.getEndpoint(), result.getMetrics());
		defaultEndpoint = result.getEndpoint();
		synchronized (metricsList) {
			metricsList.clear();
			metricsList.addAll(result.getMetrics());
		}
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
	 * Does nothing here; a subclass can override it to observe each refresh.
	 */
	public void metrics(String endpoint, String defaultEndpoint,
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
