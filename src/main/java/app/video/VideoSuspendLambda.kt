/*
 * Bundles unrelated suspend actions behind a single function type. The constructor fixes a target
 * object, an integer argument and a caseId. invoke casts the target to the type its case expects
 * and runs that case's work, such as restoring player speed, scrolling, selecting items, running
 * database queries or fetching a video feed. A target of the wrong type for its caseId fails with
 * ClassCastException. Only case 3 returns a Boolean; every other path returns Unit.
 */
package app.video

import app.sync2.ScrollActions
import com.google.android.gms.internal.ads.pl_2
import app.settings.downloads.ItemListViewModel
import app.lambdas2.ScrollTarget
import kotlinx.coroutines.coroutineScope
import playback.PlayerSpeed

// One suspend block per caseId; the last case takes its offset from the invoke argument.
class VideoSuspendLambda(
    private val target: Any,
    private val argument: Int,
    private val caseId: Int
) : suspend (Any?) -> Any? {

    /**
     * Used by cases that need no argument; argument is set to 0.
     */
    constructor(target: Any, caseId: Int) : this(target, 0, caseId)

    override suspend fun invoke(input: Any?): Any? {
        when (caseId) {
            0 -> {
                val owner = target as VerticalVideoViewModel
                val current_state = owner.currentState()
                // The stored speed is restored only when rememberSpeed is on, the speed is not 1x
                // and argument equals the view model's showId; otherwise state is updated and the
                // player is reset to 1.0.
                if (current_state.rememberSpeed && current_state.currentSpeed != PlayerSpeed.SPEED_1X && argument == owner.showId) {
                    val lastSpeedBeforeFf = current_state.currentSpeed
                    owner.player?.setSpeed(lastSpeedBeforeFf.value)
                } else {
                    val ffPlayerSpeed = app.ui.singletons.StateUpdate(25)
                    owner.updateState(ffPlayerSpeed)
                    owner.player?.setSpeed(1.0f)
                }
            }
            1 -> {
                val owner = target as app.jobs.PagerController
                owner.scrollTo(argument, argument, 1, false)
            }
            2 -> {
                val owner = target as app.settings.display.SelectionViewModel
                owner.repository.select(argument)
                (owner.navigator as analytics4.AppNavigator).navigate(app.analytics.events5.Destination(), null)
            }
            3 -> {
                val owner = target as pl_2
                // Both checks must pass, so a bookmark count of 3 with contains_any_item false
                // still returns false.
                val has_bookmark = (app.bootstrap.DbQueries.runSuspending((owner.c as app.bookmarks.BookmarkDao).database, true, false, app.podcast.detail.QueryBlock(5)) as Number).toInt() > 0
                val contains_any_item = app.bootstrap.DbQueries.runSuspending((owner.d as app.bookmarks.RemoteKeyDao).database, true, false, app.podcast.detail.QueryBlock(10)) as Boolean
                app.logging4.Logger.tree.debug("Has any bookmark? $has_bookmark and has any remote key $contains_any_item")
                return has_bookmark && contains_any_item
            }
            4 -> {
                val owner = target as ItemListViewModel
                owner.itemStore.update(argument)
                owner.updateState(app.queries.IndexAction(argument, 10))
            }
            5 -> {
                val owner = target as app.lazylayout.PageViewModel
                owner.pageController.select(argument)
            }
            6 -> {
                val owner = target as ScrollTarget
                val state = owner.scrollState
                // argument is an absolute target, so subtracting state.a.intValue gives the
                // relative delta; a target of 500 from 320 animates by 180.
                val effectiveScrollDelta = argument - state.a.intValue
                ScrollActions.animateScrollBy(state, effectiveScrollDelta, owner.animationSpec)
            }
            7 -> {
                val owner = target as app.coroutine5.VideoRepository
                app.logging4.Logger.tree.debug("fetchVideoHomeFeedFromNetwork")
                try {
                    val response = owner.videoApiService.getVideoHomeFeed(argument)
                    val network_model = response
                    val videos = network_model.videos
                    if (videos.isNotEmpty()) {
                        // Videos are saved in a transaction only when the feed has some; an empty
                        // list writes nothing.
                        owner.transactionRunner.runInTransaction(app.coroutine5.SaveVideosAction(owner, videos, null, 0))
                    }
                } catch (exception: Exception) {
                    app.logging4.Logger.tree.error(app.ui.helpers.Messages.prefixed(exception, "fetchVideoHomeFeedFromNetwork failed "))
                    // Any failure is logged, then rethrown as whatever Errors.wrap builds from the
                    // exception and the repository's errorMapper.
                    throw app.features3.Errors.wrap(exception, owner.errorMapper)
                }
            }
            8 -> {
                val owner = target as sj1.ScrollHost
                val state = owner.scrollState
                val effectiveScrollDelta = argument - state.a.intValue
                // Uses the same delta calculation as case 6 but calls scrollBy rather than
                // animateScrollBy.
                ScrollActions.scrollBy(state, effectiveScrollDelta)
            }
            9 -> {
                val dao = (target as app.queue.LocalDataSource).dao
                app.bootstrap.DbQueries.runSuspending(dao.database, false, true, app.queries.IndexAction(argument, 23))
            }
            10 -> {
                val owner = target as tabs.ScrollHolder
                val state = owner.scrollState
                val effectiveScrollDelta = argument - state.a.intValue
                // Like case 6, but uses the fixed spec from tabs.ScrollSpecs instead of the
                // owner's animationSpec.
                ScrollActions.animateScrollBy(state, effectiveScrollDelta, tabs.ScrollSpecs.scrollSpec)
            }
            else -> {
                // input must be a Number here. Only a change of exactly one in either direction,
                // such as -1 or 1, starts the page item work, and a null current page returns Unit
                // early.
                val delta = (input as Number).toInt()
                val abs_delta = kotlin.math.abs(delta)
                val is_one_away = abs_delta == 1
                if (is_one_away) {
                    val owner = target as app.core9.PageState
                    val show_id = owner.current ?: return Unit
                    val show_meta_model = app.jobs2.PageItemAction(show_id, null, 9)
                    coroutineScope(show_meta_model)
                }
            }
        }
        return Unit
    }
}
