package app.insider.model

import follow.FollowEntity

/**
 * A model that combines a show entity with its follow status.
 */
 data class ShowWithFollowInfo(
    val show: ShowEntity,
    val follow: FollowEntity?
)
