/*
 * Wraps a loaded ChapterEvent as the successful EventState.
 */
package app.insider.event

import pp0.ChapterEvent

public data class Success(val event: ChapterEvent) : EventState()
