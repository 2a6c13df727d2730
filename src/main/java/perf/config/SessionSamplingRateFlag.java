/*
 * Supplies the keys for session sampling. The short label calls the value a percentage, while the
 * qualified name calls it a rate.
 */
package perf.config;

import app.media.util.MediaUtils;

public final class SessionSamplingRateFlag extends MediaUtils {
	public static SessionSamplingRateFlag instance;

	@Override
	public final String getLabel() {
		return "sessions_sampling_percentage";
	}

	@Override
	public final String getDescription() {
		return "com.google.firebase.perf.SessionSamplingRate";
	}
}
