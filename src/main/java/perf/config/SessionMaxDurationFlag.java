/*
 * Supplies the two keys of the maximum session length setting; the short label gives the length in
 * minutes.
 */
package perf.config;

import app.media.util.MediaUtils;

public final class SessionMaxDurationFlag extends MediaUtils {
	public static SessionMaxDurationFlag instance;

	@Override
	public final String getLabel() {
		return "sessions_max_length_minutes";
	}

	@Override
	public final String getDescription() {
		return "com.google.firebase.perf.SessionsMaxDurationMinutes";
	}
}
