/*
 * Overrides only getDescription, with the trace sampling rate key, and leaves getLabel to the base
 * class.
 */
package perf.config;

import app.media.util.MediaUtils;

public final class TraceSamplingRateFlag extends MediaUtils {
	public static TraceSamplingRateFlag instance;

	@Override
	public final String getDescription() {
		return "com.google.firebase.perf.TraceSamplingRate";
	}
}
