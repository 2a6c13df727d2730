/*
 * Wraps a CalendarInsertResult as the successful PlaybackCaption outcome.
 */
package app.entitlements.model

import app.event.CalendarInsertResult

internal data class Success(val result: CalendarInsertResult) : PlaybackCaption
