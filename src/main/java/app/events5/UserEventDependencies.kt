/*
 * Bundles the user identity source with the event store for user event handling.
 */
package app.events5

import app.identify.IdentitySource
import storage.EventStoreBase

internal class UserEventDependencies(
    val userIdStorage: IdentitySource,
    val eventDao: EventStoreBase
)
