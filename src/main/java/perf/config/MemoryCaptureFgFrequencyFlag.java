/*
 * Supplies two fixed keys for the foreground memory capture frequency in milliseconds: a short
 * label and a qualified Firebase Performance name.
 */
package perf.config;

import app.media.util.MediaUtils;

public final class MemoryCaptureFgFrequencyFlag extends MediaUtils {
	public static MemoryCaptureFgFrequencyFlag instance;

	@Override
	public final String getLabel() {
		return "sessions_memory_capture_frequency_fg_ms";
	}

	@Override
	public final String getDescription() {
		return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
	}
}
