/*
 * Supplies two fixed keys for the background CPU capture frequency in milliseconds: a short label
 * and a qualified Firebase Performance name.
 */
package perf.config;

import app.media.util.MediaUtils;

public final class CpuCaptureBgFrequencyFlag extends MediaUtils {
	public static CpuCaptureBgFrequencyFlag instance;

	@Override
	public final String getLabel() {
		return "sessions_cpu_capture_frequency_bg_ms";
	}

	@Override
	public final String getDescription() {
		return "com.google.firebase.perf.SessionsCpuCaptureFrequencyBackgroundMs";
	}
}
