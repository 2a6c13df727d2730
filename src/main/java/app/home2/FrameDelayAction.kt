package app.home2

import androidx.compose.runtime.withFrameMillis

/**
 * Runs block on the next frame only when motion is allowed.
 */
public suspend fun frameDelay(reduceMotion: Boolean, animate: Boolean, block: () -> Unit) {
	// Otherwise block never runs and the call returns at once.
	if (!reduceMotion && animate) {
		withFrameMillis {
			block()
		}
	}
}
