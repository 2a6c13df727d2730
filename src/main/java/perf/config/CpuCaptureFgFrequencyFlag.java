/*
 * Supplies two fixed keys for the foreground CPU capture frequency in milliseconds: a short label
 * and a qualified Firebase Performance name.
 */
package perf.config;

import app.media.util.MediaUtils;

public final class CpuCaptureFgFrequencyFlag extends MediaUtils {
	public static CpuCaptureFgFrequencyFlag instance;

	@Override
	public final String getLabel() {
		return "sessions_cpu_capture_frequency_fg_ms";
	}

	@Override
	public final String getDescription() {
		return "com.google.firebase.perf.SessionsCpuCaptureFrequencyForegroundMs";
	}
}
