/*
 * Bundles a UserIdProvider and an EventWriter so callers can pass them together.
 */
package app.bridge3

import app.events5.EventWriter
import app.analytics6.UserIdProvider

class UserEventContext(
    val userIdStorage: UserIdProvider,
    val eventDao: EventWriter,
)
