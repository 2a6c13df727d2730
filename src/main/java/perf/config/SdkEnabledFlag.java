/*
 * Overrides only getDescription, returning the SDK-enabled key, and leaves getLabel to the base
 * class.
 */
package perf.config;

import app.media.util.MediaUtils;

public final class SdkEnabledFlag extends MediaUtils {
	public static SdkEnabledFlag instance;

	@Override
	public final String getDescription() {
		return "com.google.firebase.perf.SdkEnabled";
	}
}
