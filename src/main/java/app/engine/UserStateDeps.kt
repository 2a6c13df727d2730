/*
 * Holds the two AudienceMatchingCache stores and the FlowMarker that user-state code is given
 * together.
 */
package app.engine

import app.flow.emit.FlowMarker
import app.di2.AudienceMatchingCache

class UserStateDeps(
    val exportedUserStateRepository: AudienceMatchingCache,
    val internalQueryStatesRepository: AudienceMatchingCache,
    val logger: FlowMarker
)
