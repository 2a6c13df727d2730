/*
 * Builds a new RatingDialogDetector on each call, wiring it to the session executor, a
 * KeyboardDurationDetector around a fresh ArticleFlyTitleChecker, and the shared RatingConfigs and
 * RatingConfigurationsImpl objects.
 */
package app.di5

import app.article2.ArticleFlyTitleChecker
import app.dispatch4.KeyboardDurationDetector
import executor.BackgroundExecutor
import rating.RatingDialogDetector
import ratingconfig.RatingConfigs
import ratingconfig.RatingConfigurationsImpl

internal object SessionRepositoryFactory : () -> RatingDialogDetector {
    override fun invoke(): RatingDialogDetector {
        val provider = BackgroundExecutor.getSessionExecutor()
        return RatingDialogDetector(provider, KeyboardDurationDetector(ArticleFlyTitleChecker()), RatingConfigs, RatingConfigurationsImpl)
    }
}
