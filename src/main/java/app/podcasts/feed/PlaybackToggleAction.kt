/*
 * Runs one of two view-model calls, picked by a variant fixed at construction and driven by a
 * Boolean flag. Variant 0 ignores its argument and returns the refetch result, while any other
 * variant returns Unit.
 */
package app.podcasts.feed

import app.podcast.RefetchParam

internal class PlaybackToggleAction(
    private val variant: Int,
    private val host: PodcastsFeedViewModel,
    private var enabled: Boolean = false,
) {

    // Variant 0 refetches with the captured flag; any other variant receives the flag as its argument.
    suspend fun invoke(argument: Any?): Any? =
        when (variant) {
            0 -> {
                // Returns whatever resolveArticleAccess yields; the argument passed to invoke is
                // unused on this branch.
                host.loadPodcastsFeedUseCase.resolveArticleAccess(
                    RefetchParam(
                        source = host.legacyParityState,
                        forceRefresh = enabled,
                    )
                )
            }

            else -> {
                // A null or non-Boolean argument makes this cast throw before any fetch starts.
                enabled = argument as Boolean
                host.fetchAutoPlayContent(enabled)
                Unit
            }
        }
}
