/*
 * Implements AdTracking with both tracking methods empty, so every call is accepted and dropped.
 */
package analytics6;

import com.welredor.android.EventProperties;

import app.pageview.AdTracking;

public final class NoopAdTracker implements AdTracking {
	public final void track(String str, String str2, EventProperties eventProperties) {
	}

	public final void trackEvent(String str, EventProperties eventProperties) {
	}
}
