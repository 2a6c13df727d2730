/*
 * Stateless suspend helpers. The class has no fields, so each method works only on its arguments
 * and the objects they reference, and calls can run in any order. The public methods filter
 * analytics events for a debug view, decide whether submission criteria hold and map a successful
 * result while passing a failure through. The private ones build article pages, reduce sign-in
 * state, compare playback, pick between two page windows, forward a throwable and keep an event's
 * calendar flag in step with a set of ids.
 */
package app.privacy

import sdk.error.SdkBaseException as ApiErrorException
import app.article2.ArticleDisplay
import app.auth.AuthStatePair
import app.bookmark.BookmarksViewModel
import app.cache2.ContactCacheBase
import app.coroutines9.BaseFormView
import app.dispatch3.SessionMetadata
import app.dispatch3.SessionState
import app.dispatch3.SubmissionStatus
import app.event.EventDetailResult
import app.logging4.SubscriberRegistry
import app.menu.MenuState
import app.player3.MediaInfo
import app.player3.PlaybackStatus
import app.teaser.state.AutoplayController
import app.userdata.ContentUserDataCollection
import com.uber.rxdogtag.p
import app.collections3.g0
import app.collections3.r1
import app.collections3.x_2
import app.collections3.y

class CoroutineStepper {

    /**
     * Filter debug actions by the given filters.
     */
    suspend fun filterActions(filters: List<String>, actions: Iterable<AnalyticsEvent>): DebugUiState =
        DebugUiState(
            filters = filters,
            debugActions = actions.filter { action ->
                filters.contains(action::class.simpleName)
            },
        )

    /**
     * The result is true when there are no criteria, and also when the criteria list is empty,
     * because `all` on an empty list is true; otherwise each criterion is checked against `pub` or
     * `segments`.
     */
    suspend fun statusFlag(
        sub: BaseFormView,
        pub: SessionState?,
        segments: SessionMetadata?,
    ): Boolean {
        // if there are no criteria then don't enforce anything
        val criteria = sub.criteria.current() ?: return true

        // Every criterion must hold; criteria, kinds and statuses are matched by declaration order.
        return criteria.all {

            // The criterion's ordinal selects its check, and any ordinal of 3 or more uses the
            // `else` branch.
            when (it.ordinal) {
                // Fails when `segments` is null. For kind ordinal 0, status ordinals 0, 2 and 4
                // pass; for any other kind only 0 and 2 do, so a status with ordinal 4 passes only
                // for the first kind.
                0 -> segments != null && when (segments.kind.ordinal) {
                    0 -> segments.submissionStatus.ordinal in intArrayOf(0, 2, 4)
                    else -> segments.submissionStatus.ordinal in intArrayOf(0, 2)
                }
                // A null `pub` makes this criterion false; otherwise it needs a session that is
                // not ready and can retry.
                1 -> pub?.let { !it.isReady && it.canRetry() } ?: false
                // A null `pub` is false; otherwise the session must not be ready and must have a
                // count above zero, so a count of 0 fails.
                2 -> pub?.let { !it.isReady && it.count > 0 } ?: false
                else -> segments != null && segments.submissionStatus != SubmissionStatus.SUBMITTED
            }
        }
    }

    /**
     * Applies the update to a successful result and passes a failure on unchanged.
     */
    suspend fun applyUpdate(
        sub: ContactCacheBase,
        upd: Result<Any?>,
        pub: Any?,
    ): Result<Any?> {
        // A null exception means `upd` succeeded, so `getOrNull` returns its value, and that value
        // may itself be null.
        return when (val err = upd.exceptionOrNull()) {
            // An exception thrown by `sub.applyUpdate` is not caught here, so it propagates
            // instead of becoming a failure result.
            null -> Result.success(sub.applyUpdate(upd.getOrNull(), pub))
            else -> Result.failure(err)
        }
    }

    private suspend fun pageArticles(
        sub: BookmarksViewModel,
        window: r1,
        upd: ContentUserDataCollection,
    ): r1 {
        // Logs the window and the user data before the mapping runs.
        SubscriberRegistry.logger.log("Page articles $window $upd")
        // Passes `window` to `x_2.i` together with a lambda. For each article it receives, the
        // lambda calls `p.I` with a string provider bound to `sub.strings`, then calls `p.J` with
        // that result and `upd`.
        return x_2.i(window) { article ->
            p.J(
                p.I(
                    article,
                    stringProvider = sub.strings::getStringWithArguments,
                ),
                upd,
            )
        }
    }

    /**
     * List version of `pageArticles`. Each article's zero-based position is also passed to `p.I`.
     */
    private suspend fun pageArticleList(
        sub: BookmarksViewModel,
        window: List<ArticleDisplay>,
        upd: ContentUserDataCollection,
    ): List<Any?> {
        SubscriberRegistry.logger.log("Page articles $window $upd")
        // `strings` is read once here, so every element in the list is built with the same strings
        // object.
        val strings = sub.strings
        return window.mapIndexed { index, article ->
            p.J(
                p.I(
                    article,
                    index,
                    stringProvider = strings::getStringWithArguments,
                ),
                upd,
            )
        }
    }

    private suspend fun reduceAuth(sub: BookmarksViewModel, upd: AuthStatePair, pub: ApiErrorException) {
        // `isSignedIn` is true only when `upd.second` is non-null. The loading state is advanced
        // with the loader hidden, and the error message is taken from `pub`.
        sub.reduceState { state ->
            state.copy(
                loadingState = state.loadingState.next(isSignedIn = false, showLoader = false),
                isSignedIn = upd.second != null,
                authErrorMessage = sub.getErrorMessage(pub),
            )
        }
    }

    private suspend fun matchPlayback(
        sub: AutoplayController,
        gameState: PlaybackStatus,
        view: MediaInfo,
    ): Boolean {
        // The result comes entirely from the controller's content-id match.
        return sub.matchesContentId(gameState, view)
    }

    /**
     * Prefers the later generation; on the same generation the comparison of the windows decides.
     */
    private suspend fun choosePageWindow(
        mode: g0,
        right: y,
        left: y,
    ): y {
        // Compares the `a` values first. For example, left.a = 3 and right.a = 2 picks left, and
        // the reverse picks right.
        val pick = if (left.a > right.a) {
            true
        } else if (left.a < right.a) {
            false
        } else {
            // Only when the `a` values are equal does the Boolean from `x_2.j` decide; true picks
            // left.
            x_2.j(
                left.b,
                right.b,
                mode,
            )
        }
        return if (pick) left else right
    }

    private suspend fun forwardThrowable(sub: MenuState, upd: (Any?, Throwable) -> Unit, pub: Throwable) {
        // Each value that `execute` passes to this lambda is forwarded to `upd`, paired with the
        // same `pub`.
        sub.execute { value ->
            upd(value, pub)
        }
    }

    /**
     * Sets the event's `isCalendarAdded` to whether its id is in `upd`. If the event's id is "e1",
     * "e1" is in `upd` and the flag is false, the result is a copy with the flag true.
     */
    private suspend fun updateEventDetail(
        sub: EventDetailResult,
        upd: Set<String>,
    ): EventDetailResult {
        val event = sub.event
        return if (event != null) {
            val shouldAdd = upd.contains(event.id)
            if (event.isCalendarAdded != shouldAdd) {
                sub.copy(event = event.copy(isCalendarAdded = shouldAdd))
            } else {
                // The same instance is returned when nothing changes, and also when the event is
                // null.
                sub
            }
        } else {
            sub
        }
    }
}
