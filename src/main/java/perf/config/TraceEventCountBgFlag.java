/*
 * Overrides only getDescription, with the background trace event count key, and leaves getLabel to
 * the base class.
 */
package perf.config;

import app.media.util.MediaUtils;

public final class TraceEventCountBgFlag extends MediaUtils {
	public static TraceEventCountBgFlag instance;

	@Override
	public final String getDescription() {
		return "com.google.firebase.perf.TraceEventCountBackground";
	}
}
