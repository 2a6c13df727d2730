/*
 * Maps an integer id to a small function over an untyped value, so one class can stand in for many
 * lambdas. Some branches copy a ForYouTopicsUiState with one or two flags changed. Others compute
 * a value from an article, an account, an optional or a Pair. Many only cast their input and
 * return Unit. Each branch casts value to the type it expects, so a mismatched input throws
 * ClassCastException.
 */
package app.foryou2

import app.content.feed.ArticleTeaser
import app.podcasts.feed.UiEvent
import topic.ui.TopicUiModel
import action.MapValue
import account.model.Account2
import json.JsonOptions
import optional.AliasIdentity2
import optional.EmptyIdentity
import optional.LookupHit
import semantics.SemanticsScope
import semantics.headingHelper

class ForYouTopicsReducers2(private val id: Int) : (Any?) -> Any? {
    /**
     * Any id not listed, including negative ones, falls to the Pair branch at the end.
     */
    override fun invoke(value: Any?): Any? =
        when (id) {
            // Ids 0 and 6 both clear the snackbar, and ids 9 and 10 both reset
            // isSubmittingGetStarted, so each pair gives the same result.
            0 -> {
                val currentState = value as ForYouTopicsUiState
                currentState.copy(snackbarState = null)
            }
            1 -> {
                val it = value as ForYouTopicsUiState
                it.copy(isFetchingNextPage = true)
            }
            2 -> {
                val it = value as ForYouTopicsUiState
                // Resets the collections to the shared default held in
                // ActionCallback.defaultCollectionsState.
                it.copy(collectionsState = ActionCallback.defaultCollectionsState)
            }
            3 -> {
                value as ArticleTeaser

                val url = value.audio?.url

                // Returns a Boolean rather than a state. It is true only when the article has
                // audio and its url is non-empty: no audio gives false, an empty url gives false,
                // and any non-empty url gives true.
                !url.isNullOrEmpty()
            }
            4 -> {
                val it = value as ForYouTopicsUiState
                it.copy(isFetchingNextPage = false)
            }
            5 -> {
                val it = value as ForYouTopicsUiState
                // Clears both refresh flags together, so the pull-to-refresh indicator never stays
                // visible after refetching ends.
                it.copy(isRefetching = false, showPullToRefreshIndicator = false)
            }
            6 -> {
                val it = value as ForYouTopicsUiState
                it.copy(snackbarState = null)
            }
            7 -> {
                // A null account yields null. Otherwise the result is the account's email.
                val it = value as Account2?
                it?.email
            }
            8 -> {
                val it = value as ForYouTopicsUiState
                it.copy(isSubmittingGetStarted = true)
            }
            9 -> {
                val currentState = value as ForYouTopicsUiState
                currentState.copy(isSubmittingGetStarted = false)
            }
            10 -> {
                val currentState = value as ForYouTopicsUiState
                currentState.copy(isSubmittingGetStarted = false)
            }
            11 -> {
                // Returns the input unchanged, but throws if it is not a MapValue.
                value as MapValue
            }
            12 -> {
                // This branch and those through 26 only check the input's type and return Unit.
                // Ids 16 and 22 are the exceptions, as they also call headingHelper.
                val it = value as UiEvent
                Unit
            }
            13 -> {
                val it = value as Boolean
                Unit
            }
            14 -> {
                val it = value as ArticleTeaser
                Unit
            }
            15 -> {
                val it = value as String
                Unit
            }
            16 -> {
                val it = value as SemanticsScope

                // Id 16 and id 22 call headingHelper on the scope, while id 19 takes the same
                // input type and leaves it untouched.
                it.headingHelper()
                Unit
            }
            17 -> {
                val it = value as ArticleTeaser
                Unit
            }
            18 -> {
                val it = value as String
                Unit
            }
            19 -> {
                val it = value as SemanticsScope
                Unit
            }
            20 -> {
                val it = value as Int
                Unit
            }
            21 -> {
                val it = value as TopicUiModel
                Unit
            }
            22 -> {
                val it = value as SemanticsScope

                it.headingHelper()
                Unit
            }
            23 -> {
                val it = value as ArticleTeaser
                Unit
            }
            24 -> {
                val it = value as ArticleTeaser
                Unit
            }
            25 -> {
                val it = value as String
                Unit
            }
            26 -> {
                val it = value as String
                Unit
            }
            27 -> {
                val options = value as JsonOptions

                // Changes the passed options object in place rather than returning a new one.
                options.enabled = false
                Unit
            }
            28 -> {
                // Declared var so the first when can replace a present throwable with the value
                // built from it. An EmptyIdentity passes through unchanged.
                var maybeThrowable = value as AliasIdentity2<*>

                // Wrap a present throwable into an error completable
                when (maybeThrowable) {
                    is EmptyIdentity -> Unit
                    is LookupHit -> {
                        // The wrapped value must be a Throwable, or this cast throws.
                        val error = maybeThrowable.value as Throwable
                        io.reactivex.internal.functions.i_2.b(error, "error is null")
                        val completable = io.reactivex.internal.operators.completable.b_2(error, 1)
                        maybeThrowable = LookupHit(completable)
                    }
                }

                // Fall back to the completed completable when nothing is present
                val result =
                    when (maybeThrowable) {
                        is EmptyIdentity -> io.reactivex.internal.operators.completable.f_2.b
                        is LookupHit -> maybeThrowable.value
                    }

                // Either the built value or the fallback from the previous step is returned as
                // io.reactivex.e_2.
                result as io.reactivex.e_2
            }
            else -> {
                // For a Pair(a, b) this returns a. The second element is ignored.
                val it = value as Pair<*, *>
                it.first
            }
        }
}
