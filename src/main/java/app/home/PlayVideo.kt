/*
 * Home event that wraps a ChapterEvent to play video.
 */
package app.home

import app.video.ChapterEvent

internal data class PlayVideo(val event: ChapterEvent) : HomeEvent()
