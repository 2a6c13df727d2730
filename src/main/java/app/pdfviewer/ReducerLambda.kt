/*
 * Each branch casts p1 to the type it expects, so a mismatched selector, captured value or
 * argument fails with ClassCastException. Most branches are state reducers that return a copy of a
 * UI state with a few fields replaced. Others forward a value to a view model, subject, channel or
 * controller and return Unit. One branch applies drag deltas to a scroll state. Selectors above 28
 * fall through to the saveable-registry check, which returns true when the registry is null.
 */
package app.pdfviewer

import androidx.compose.runtime.saveable.SaveableStateRegistry
import articledata.ArticleDetailData
import app.article.ui3.ActionBarState
import articledetail.ActionBarVisibility
import articledetail.ArticleContentState
import app.article.ui3.ArticleDetailState
import app.article.ui3.ArticleDetailUIState
import app.article.ui3.ArticleDetailViewModel
import articledetail.ArticleLoaded
import app.article.ui3.DataLoaded
import app.article.ui3.ZingerArticleLoaded
import app.article2.ArticleModel
import audio.AudioMedia
import collections.CollectionsState
import com.priraro.lamarr.R
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import com.priraro.liskov.feature.pdf_viewer.EpaperPdfViewerFragment
import com.priraro.liskov.feature.settings.debug.subscriptiontype.SubscriptionTypeDebugFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.welredor.android.config.api.model.SdkConfiguration
import app.article2.ArticleDetail
import app.home.HomeUiState
import home.SuccessState
import cymedex.InsiderContentCollectionInfo
import cymedex.CymeDexUiState
import links.CollectionLink
import navigation.DefaultNavigationTracker
import okhttp3.ResponseBody
import app.player.ui.FullscreenMode
import app.player.ui.FullscreenState
import player.LoadedState
import app.player.ui.PlayerViewModel
import player.StoppedState
import app.player2.VideoPlayerUiState
import playerupdate.PlayerUpdate
import snackbar.SnackbarAction
import stream.StreamResult
import subscription.SubscriptionType
import debug.subscription.ChangeSubscriptionType
import teasercontent.TeaserContent
import app.collection.teaser.AdsCollectionTeaser
import app.collection.teaser.QuickLinksCollectionTeaser
import app.collection.teaser.ShowListCollectionTeaser
import teaserupdates.mergeTeaser
import teaserupdates.withCollectionLink
import teaserupdates.withContent
import video.VideoMedia
import videohome.VideoCollectionInfo
import videohome.VideoHomeUiState

/** Several lambdas merged into one class: [selector] picks the body and [captured] is the value it closes over. */
class ReducerLambda(val captured: Any?, val selector: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (selector) {
        // Forwards p1, cast to ViewerEvent, to the PDF viewer fragment's view model.
        0 -> {
            val fragment = captured as EpaperPdfViewerFragment
            fragment.viewModel.onEvent(p1 as ViewerEvent)
            Unit
        }
        1 -> {
            // Replaces only collectionInfo in the video home state.
            val collectionInfo = captured as VideoCollectionInfo
            (p1 as VideoHomeUiState).copy(collectionInfo = collectionInfo)
        }
        2 -> {
            (captured as io.reactivex.subjects.d_2<Any?>).onNext((p1 as SdkConfiguration).e)
            Unit
        }
        3 -> {
            val action = captured as SnackbarAction
            wn.b0_2.i(p1 as wn.e0_2, action.label)
            Unit
        }
        4 -> (captured as il.o0_2).c(p1 as Int)
        5 -> {
            val state = captured as il.r0_2
            val scrollScope = state.p
            val scrollListener = state.a
            val notifyListener = state.i
            // The delta is negated here and negated back on return. If nothing is subtracted
            // below, the result equals p1, meaning the whole drag was consumed.
            var delta = -(p1 as Float)
            // Dragging toward a side whose d() or c() check is false consumes nothing: delta
            // becomes 0 and 0 is returned.
            if (delta < 0.0f && !state.d() || delta > 0.0f && !state.c()) {
                delta = 0.0f
            } else {
                // A pending g beyond ±0.5 on entry is reported through fl.a_2.c but does not stop
                // the drag.
                if (!(Math.abs(state.g) <= 0.5f)) {
                    fl.a_2.c("entered drag with non-zero pending scroll")
                }
                state.g += delta
                // Only accumulated scroll above half a unit is acted on; smaller amounts stay in g
                // for the next call. Example: p1 = -0.3 makes delta 0.3 and g 0.3, nothing is
                // applied, and -0.3 is returned with 0.3 still pending.
                if (Math.abs(state.g) > 0.5f) {
                    val pending = state.g
                    // The pending amount is rounded by pf1.c_2.b, and the candidate comes from d
                    // on the value held in e.
                    val rounded = pf1.c_2.b(pending)
                    val candidate = (state.e.value as il.c0_2).d(rounded, !state.b)
                    var applied: il.c0_2? = null
                    if (candidate != null) {
                        val current = state.c
                        // When state.c is set, it must also accept the rounded shift. c is
                        // replaced only then, and a null from it discards the candidate.
                        if (current != null) {
                            val updated = current.d(rounded, true)
                            if (updated != null) {
                                state.c = updated
                                applied = candidate
                            }
                        } else {
                            applied = candidate
                        }
                    }
                    if (applied != null) {
                        state.f(applied, state.b, true)
                        jl.u.n(state.r)
                        // consumed is how much of pending state.f took out of g. The listener
                        // hears it only when notifyListener is true.
                        val consumed = pending - state.g
                        if (notifyListener) {
                            scrollListener.c(scrollScope, consumed, applied)
                        }
                    } else {
                        // Without an applied candidate, the remeasurement j is triggered when
                        // present, and the listener gets i() instead of a candidate.
                        val remeasurement = state.j
                        if (remeasurement != null) {
                            (remeasurement as rn.h0_2).h()
                        }
                        val consumed = pending - state.g
                        val info = state.i()
                        if (notifyListener) {
                            scrollListener.c(scrollScope, consumed, info)
                        }
                    }
                }
                // Any remainder above half a unit is given back: it is subtracted from delta and g
                // resets to 0. Example: p1 = -10 gives delta 10; with 2 left in g, delta becomes 8
                // and -8 is returned.
                if (!(Math.abs(state.g) <= 0.5f)) {
                    delta -= state.g
                    state.g = 0.0f
                }
            }
            -delta
        }
        6 -> {
            val listener = captured as il.h0_2
            val args = p1 as List<*>
            // Uses the first two list items, truncated by toInt, plus the captured listener. A
            // list with fewer than two items throws.
            il.r0_2((args[0] as Number).toInt(), (args[1] as Number).toInt(), listener)
        }
        7 -> {
            val fragment = captured as ArticleDetailFragment
            // The cast fails for any tracker other than DefaultNavigationTracker. The current
            // screen is cleared before the pop is attempted.
            val tracker = fragment.viewModel.navigationTracker as DefaultNavigationTracker
            tracker.currentScreen = ""
            val navController = ur.e_2.j(fragment)
            // An ou.f0_2 controller pops through the static popBackStack, and any other controller
            // through its own h(). Either way the Boolean says whether something was popped.
            val popped = if (navController !is ou.f0_2) navController.h() else NavigationController.popBackStack(navController)
            if (popped) {
                // After a successful pop, a null top entry or any destination other than
                // navigationHome logs nothing.
                val entry = navController.b.h()
                if (entry != null && entry.b.c == R.id.navigationHome) {
                    val reporter = fragment.diagnosticsReporter
                    // Reporters of kind 0 log nothing; the others log the user event to Belmetor.
                    when (reporter.kind) {
                        0 -> {}
                        else -> o01.t.i("Belmetor.logUserEvent", aa.p0(5))
                    }
                }
            }
            Unit
        }
        // Ignores p1 and wraps the captured data's data field in DataLoaded.
        8 -> DataLoaded((captured as ArticleDetailData).data)
        9 -> {
            val article = captured as ArticleModel
            var state = p1 as ArticleDetailUIState
            // Only ArticleLoaded and ZingerArticleLoaded receive the article and the current time;
            // other UI states come back unchanged.
            if (state is ArticleLoaded) {
                state = ArticleLoaded.copyWith(state, false, article, System.currentTimeMillis(), 223)
            } else if (state is ZingerArticleLoaded) {
                state = ZingerArticleLoaded.copyWith(state, false, article, System.currentTimeMillis(), 55)
            }
            state
        }
        10 -> {
            // selectedPosition is read when the lambda runs, not when it was built.
            val viewModel = captured as ArticleDetailViewModel
            (p1 as ArticleDetailState).copy(selectedPosition = viewModel.selectedPosition)
        }
        11 -> {
            // The five visibility flags are passed positionally in the order listen, share,
            // textSize, bookmark, comments.
            val visibility = captured as ActionBarVisibility
            val state = p1 as ArticleDetailState
            state.copy(
                actionBarState = ActionBarState(
                    visibility.listen,
                    visibility.share,
                    visibility.textSize,
                    visibility.bookmark,
                    visibility.comments
                )
            )
        }
        12 -> {
            val article = captured as ArticleDetail
            (p1 as ArticleContentState).copy(article = article)
        }
        13 -> {
            val itemsById = captured as LinkedHashMap<String, Any>
            (p1 as ArticleContentState).copy(itemsById = itemsById)
        }
        14 -> {
            val channel = captured as io.ktor.utils.io.m
            // Only a non-null cause closes the channel, and only while l() is false.
            val cause = p1 as Throwable?
            if (cause != null && !channel.l()) {
                channel.e(cause)
            }
            Unit
        }
        15 -> {
            // Only QuickLinksCollectionTeaser items get the link. The state is copied only when
            // the mapped list differs by equals. Otherwise, or when content is not SuccessState,
            // the same state is returned.
            val link = captured as CollectionLink
            val state = p1 as HomeUiState
            val success = state.content as? SuccessState
            if (success != null) {
                val teasers = success.teasers
                val updated = teasers.map { teaser ->
                    if (teaser is QuickLinksCollectionTeaser) withCollectionLink(teaser, link) else teaser
                }
                if (updated != teasers) state.copy(content = SuccessState(updated)) else state
            } else {
                state
            }
        }
        16 -> {
            val content = captured as CollectionsState
            (p1 as HomeUiState).copy(content = content)
        }
        17 -> {
            // A null teaserContent empties the items of every show-list teaser instead of filling
            // them. In both cases mergeTeaser receives the new teaser and then the original.
            val teaserContent = captured as TeaserContent?
            val state = p1 as HomeUiState
            val success = state.content as? SuccessState
            if (success != null) {
                val teasers = success.teasers
                val updated = teasers.map { teaser ->
                    if (teaser is ShowListCollectionTeaser) {
                        mergeTeaser(
                            if (teaserContent != null) withContent(teaser, teaserContent) else teaser.copy(items = emptyList()),
                            teaser
                        )
                    } else {
                        teaser
                    }
                }
                if (updated != teasers) state.copy(content = SuccessState(updated)) else state
            } else {
                state
            }
        }
        18 -> {
            val adsTeaser = captured as AdsCollectionTeaser
            val state = p1 as HomeUiState
            val success = state.content as? SuccessState
            if (success != null) {
                val teasers = success.teasers
                // Only the first teaser whose id matches the ads collection's id is replaced.
                // Example: ids [a, b, b] with collection id b replace index 1 alone.
                val index = teasers.indexOfFirst { it.id == adsTeaser.collection.id }
                if (index == -1) {
                    state
                } else {
                    val list = teasers.toMutableList()
                    list[index] = adsTeaser
                    state.copy(content = SuccessState(list))
                }
            } else {
                state
            }
        }
        19 -> {
            val viewModel = captured as PlayerViewModel
            val update = p1 as PlayerUpdate
            val commands = viewModel.commands
            // The value is passed before completion is signalled, and onComplete runs only when
            // isComplete() is true.
            commands.onUpdate(update.value())
            if (update.isComplete()) {
                commands.onComplete()
            }
            Unit
        }
        20 -> {
            // Toggles relative to the captured state, not p1. If the two disagree, the result
            // keeps p1's flag. Example: captured true and p1 false yield false.
            val current = captured as VideoPlayerUiState
            (p1 as VideoPlayerUiState).copy(showControls = !current.showControls)
        }
        21 -> {
            val media = captured as AudioMedia
            (p1 as VideoPlayerUiState).copy(media = media)
        }
        22 -> {
            // New video media resets playback to StoppedState and clears the buffering and error
            // flags.
            val media = captured as VideoMedia
            (p1 as VideoPlayerUiState).copy(
                media = media,
                playbackState = StoppedState,
                isBuffering = false,
                hasError = false
            )
        }
        23 -> {
            val result = captured as StreamResult
            val state = p1 as VideoPlayerUiState
            val stream = result.stream
            state.copy(
                playbackState = LoadedState(stream),
                fullscreenState = if (stream == null) FullscreenState(false, FullscreenMode.NONE) else state.fullscreenState,
                isBuffering = false,
                hasError = false
            )
        }
        24 -> {
            val fragment = captured as SubscriptionTypeDebugFragment
            val subscriptionType = p1 as SubscriptionType
            // Wraps the chosen type in ChangeSubscriptionType and hands it to the debug fragment's
            // view model.
            fragment.viewModel.onAction(ChangeSubscriptionType(subscriptionType))
            Unit
        }
        25 -> {
            val collectionInfo = captured as InsiderContentCollectionInfo
            (p1 as CymeDexUiState).copy(collectionInfo = collectionInfo)
        }
        26 -> {
            (captured as ResponseBody?)?.close()
            Unit
        }
        27 -> cm.l0(captured as jl.l0, 6)
        28 -> cm.l0(captured as jl.x0_2, 8)
        else -> (captured as SaveableStateRegistry?)?.canBeSaved(p1 as Any) ?: true
    }
}
