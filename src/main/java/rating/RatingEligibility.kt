/*
 * Decides whether rating-dialog detection may run: one flag from the session settings and two from
 * the rating settings must all be true. pendingTimestamp is not read by this check.
 */
package rating

import app.config.RatingDetectionConfigs
import app.config.SessionConfigurations
import app.session.SessionExecutor

internal class RatingEligibility(
    private val ratingConfigs: RatingDetectionConfigs,
    private val sessionConfigs: SessionConfigurations,
    private val executor: SessionExecutor,
) {
    var pendingTimestamp: Long? = null

    fun isRatingEligible(): Boolean {
        return sessionConfigs.isRatingEnabled &&
            ratingConfigs.isRatingEnabled &&
            ratingConfigs.isDialogDetectionEnabled
    }
}
