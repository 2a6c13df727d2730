/*
 * Decides whether rating dialog detection applies, which is true only when session configurations
 * and rate detection configs are both enabled and dialog detection is switched on.
 */
package rating.detection

import app.config.RateDetectionConfigs
import app.config.SessionConfigurations
import app.executor2.NamedSingleExecutor
import java.util.concurrent.Executor

class RatingDetectionChecker(
  private val rateDetectionConfigurations: RateDetectionConfigs,
  private val sessionConfigurations: SessionConfigurations,
  executor: NamedSingleExecutor,
) {

  private val executor: Executor = executor

  private var lastTimestamp: Long? = null

  /**
   * Computed on each access rather than stored, and short-circuits at the first disabled check.
   */
  val isRatingEligible: Boolean
    get() = sessionConfigurations.isEnabled() &&
      rateDetectionConfigurations.isEnabled() &&
      rateDetectionConfigurations.isRatingDialogDetectionEnabled

}
