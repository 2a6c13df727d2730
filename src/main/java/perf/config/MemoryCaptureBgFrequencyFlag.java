/*
 * Supplies two fixed keys for the background memory capture frequency in milliseconds: a short
 * label and a qualified Firebase Performance name.
 */
package perf.config;

import app.media.util.MediaUtils;

public final class MemoryCaptureBgFrequencyFlag extends MediaUtils {
	public static MemoryCaptureBgFrequencyFlag instance;

	@Override
	public final String getLabel() {
		return "sessions_memory_capture_frequency_bg_ms";
	}

	@Override
	public final String getDescription() {
		return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyBackgroundMs";
	}
}
