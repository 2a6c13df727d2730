/*
 * Packs many one-argument behaviours into one Function1, chosen by kind and fed a captured target
 * and flag. Most branches are reducers that take the current state as p1 and return a copy with
 * flag, and sometimes target, written into a field. Others mutate a view, semantics scope,
 * graphics layer, string builder or map in place, build lazy list rows, or return a Boolean. Each
 * branch casts to its own types, so a mismatched kind throws ClassCastException.
 */
package app.compose2

import android.content.Context
import android.os.Build
import android.view.SurfaceView
import android.view.View
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.content.ContentParams
import app.effects.ViewEffects
import explore.ExploreState
import explore.ExploreViewModel
import app.explore.SearchState
import app.feed.list.HomeUiState
import app.home3.HomeViewModel
import app.items.ListItem
import app.lambdas2.ComposeScope
import app.lambdas2.ValueActions
import app.lambdas2.ValueSemantics
import app.paywall.PaywallSuccessState
import app.player2.PlayerViewModel
import app.player2.VideoPlayerUiState
import app.podcasts.episode.PodcastEpisode
import app.podcasts.feed.PodcastsFeedUiState
import app.sheet.SheetUiState
import app.subscription.SubscriptionTypeDebugState
import disposition.UrlEncoding
import com.welredor.android.event.api.model.ContextualInformation
import semantics.SemanticsHelper
import semantics.SemanticsScope

// Shared body for several one-argument lambdas; kind picks which one runs.
internal class StateLambda : Function1<Any?, Any?> {
    val kind: Int
    val target: Any?
    val flag: Boolean

    /**
     * Both constructors store the same three fields; only parameter order differs.
     */
    constructor(target: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    constructor(flag: Boolean, target: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.target = target
    }

    override fun invoke(p1: Any?): Any? {
        val flag = this.flag
        val target = this.target
        return when (kind) {
            0 -> {
                val items = target as List<*>
                val scope = p1 as LazyListScope
                // Two fixed rows precede the list, so entry i sits at row i + 2, while the item
                // lambda still gets i as its index into items.
                scope.item(content = PreviewLambdas.headerItem)
                scope.item(content = PreviewLambdas.subheaderItem)
                scope.items(
                    count = items.size,
                    key = DispatchLambda(items, 0),
                    itemContent = composableLambdaInstance(1093215075, true) { itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int ->
                        callMidaVexContentItem(items, flag, itemScope, index, composer, changed)
                    },
                )
                Unit
            }

            1 -> {
                val viewModel = target as ExploreViewModel
                val state = p1 as ExploreState
                // Acts only when flag is set and search is idle.
                if (flag && state.searchState is SearchState.Idle) {
                    viewModel.reduceState { this }
                }
                Unit
            }

            2 -> {
                val params = target as ContentParams
                val subs = p1 as SubscriptionTypeDebugState
                subs.copy(subscriptionTypes = subs.subscriptionTypes, fetchSubs = flag, contentParams = params)
            }

            3 -> {
                // p1 is not read; the copy starts from the view model's current store value.
                val viewModel = target as HomeViewModel
                (viewModel.store.state.value as HomeUiState).copy(collapseToolbar = flag)
            }

            4 -> {
                val viewModel = target as PlayerViewModel
                val state = p1 as VideoPlayerUiState
                viewModel.reduceState { this }
                // Checks p1, the state handed in, not the result of reduceState.
                if (state.playerControlsEnabled) {
                    viewModel.release()
                }
                Unit
            }

            5 -> {
                val state = target as im.k_2
                val graphicsLayerScope = p1 as GraphicsLayerScope
                val offset = state.e.floatValue
                // translationY is e minus the layer height, so e = 0 lifts the layer by its full
                // height and e equal to the height leaves it in place.
                graphicsLayerScope.translationY = offset - graphicsLayerScope.size.height
                if (flag && !state.a()) {
                    // Only when flag is true and a() is false: the e/g ratio is eased and clamped
                    // to 0..1, so an eased value of 1.2 scales to 1 and a negative one to 0.
                    val f =
                        LinearOutSlowInEasing.transform(state.e.floatValue / state.g.floatValue)
                    val coerced = if (f < 0.0f) 0.0f else f
                    val finalScale = if (coerced > 1.0f) 1.0f else coerced
                    graphicsLayerScope.scaleX = finalScale
                    graphicsLayerScope.scaleY = finalScale
                }
                Unit
            }

            6 -> {
                val elementSize = target as ComposeScope
                val semanticsScope = p1 as SemanticsScope
                // Disabled only when flag is false; the description and progress action are set
                // either way.
                if (!flag) {
                    SemanticsHelper.disabled(semanticsScope)
                }
                SemanticsHelper.setValueDescription(semanticsScope, ValueSemantics.describe(elementSize.value.floatValue))
                SemanticsHelper.setProgressAction(semanticsScope, ValueActions(elementSize, 1))
                Unit
            }

            7 -> {
                val view = target as View
                view.keepScreenOn = flag
                ViewEffects(view, 16)
            }

            8 -> {
                val attrs = target as MutableMap<String, Any>
                val pageContext = p1 as ContextualInformation
                if (flag) {
                    // Adds "contextual" only when flag is true and the value is non-empty; the map
                    // is mutated and returned.
                    pageContext.b?.takeIf { it.isNotEmpty() }?.let { attrs["contextual"] = it }
                }
                attrs
            }

            9 -> {
                val state = target as MutableState<View?>
                val ctx = p1 as Context
                val surfaceView = SurfaceView(ctx).apply {
                    if (flag) {
                        setZOrderMediaOverlay(true)
                    }
                }
                // Stored in the state before being returned, so both refer to the same view.
                state.value = surfaceView
                surfaceView
            }

            10 -> {
                val sb = target as StringBuilder
                val byteVal = p1 as Byte
                when {
                    // Allowed bytes are appended as characters; byte 32 becomes '+' only when flag
                    // is true; anything else is percent-encoded.
                    UrlEncoding.urlAlphabet.contains(byteVal) ||
                        UrlEncoding.protocolChars.contains(byteVal) -> sb.append(byteVal.toInt().toChar())
                    flag && byteVal.toInt() == 32 -> sb.append('+')
                    else -> sb.append(UrlEncoding.percentEncode(byteVal))
                }
                Unit
            }

            11 -> {
                val episode = target as PodcastEpisode?
                val uiState = p1 as PodcastsFeedUiState
                // A null episode clears the playing episode but keeps the previous
                // currentEpisodeId; a non-null one sets both.
                uiState.copy(
                    playAllButtonEnabled = flag,
                    currentlyPlayingEpisode = episode,
                    currentEpisodeId = if (episode != null) episode.id else uiState.currentEpisodeId,
                )
            }

            12 -> {
                val successState = target as PaywallSuccessState
                // p1 is ignored; the captured state is copied with templatesLoading = flag.
                successState.copy(templatesLoading = flag)
            }

            // True when flag is set on SDK 30 or lower; otherwise p1 must be a uq.b_2, the target
            // not a vq.y, and on SDK 31 and above also not a tq.i_2.
            13 -> {
                (target as tq.h_2).let { node ->
                    p1 as tq.n_2
                    (flag && Build.VERSION.SDK_INT <= 30) || (
                        p1 is uq.b_2 &&
                            node !is vq.y &&
                            (Build.VERSION.SDK_INT < 31 || node !is tq.i_2)
                        )
                }
            }

            else -> {
                // Any unmatched kind, including negatives, marks the sheet active with the
                // captured item.
                val item = target as ListItem
                val state = p1 as SheetUiState
                state.copy(isActive = flag, activeItem = item)
            }
        }
    }
}
