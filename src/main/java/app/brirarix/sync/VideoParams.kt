/*
 * The input of a Brirarix progress use case that saves or updates a video's playback position
 * (VideoSaveParam, PositionUpdateParam).
 */
package app.brirarix.sync

internal interface VideoParams
