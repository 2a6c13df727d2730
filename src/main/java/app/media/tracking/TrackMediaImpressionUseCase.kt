/*
 * Sends one media impression, the parameter MediaImpressionTracker builds for it.
 */
package app.media.tracking

fun interface TrackMediaImpressionUseCase {
    suspend operator fun invoke(param: Any)
}
