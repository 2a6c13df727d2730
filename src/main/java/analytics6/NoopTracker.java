/*
 * Implements Tracker with an empty trackEvent, so every event passed in is dropped.
 */
package analytics6;

import java.util.Map;

import app.pageview.Tracker;

public final class NoopTracker implements Tracker {
	public final void trackEvent(String str, Map map) {
	}
}
