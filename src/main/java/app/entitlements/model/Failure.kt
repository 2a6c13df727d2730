/*
 * Wraps the Throwable of a failed outcome as a PlaybackCaption.
 */
package app.entitlements.model

internal data class Failure(val error: Throwable) : PlaybackCaption
