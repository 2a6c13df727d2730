/*
 * Stores the arguments for one of two composable grid items and forwards them, together with the
 * scope, `Composer` and `Int` that Compose passes, when invoked. Mode 0 renders
 * `FeaturedPodcastItem` from the UI state, the shared `IntRef`, two no-argument callbacks and a
 * carousel callback. Mode 1 renders `TwibPodcastCollectionItem` for a single episode.
 * `stateHolder` is typed `Serializable` because it holds either the `IntRef` or a `String` title,
 * and both are `Serializable`.
 */
package feature.podcasts.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import containers.TwibPodcastCollectionItem
import app.content.feed.PodcastEpisode
import app.ui.collection.HeaderAlignment
import app.feed.ui.n_2
import itemaction.ItemClickAction
import app.navigation2.PodcastUIState
import teasercallbacks.TeaserCallbacks
import java.io.Serializable
import kotlin.jvm.internal.Ref

// Composable slot content; [mode] selects which of the two items is rendered.
class GridSlotLambda private constructor(
    val mode: Int,
    val index: Int,
    val itemState: Any?,
    val stateHolder: Serializable,
    val onClick: Function0<*>,
    val onAction: Any?,
    val onItemAction: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * `LazyGridContent` passes its `rowCount` as `index`. It also passes the same `IntRef` that it
     * may increment after this item is added, so the item reads the current value rather than the
     * value at construction.
     */
    constructor(
        uiState: PodcastUIState,
        stateHolder: Ref.IntRef,
        onRetry: Function0<*>,
        onLoadMore: Function0<*>,
        index: Int,
        onCarouselAction: Function1<*, *>,
    ) : this(
        mode = 0,
        index = index,
        itemState = uiState,
        stateHolder = stateHolder,
        onClick = onRetry,
        onAction = onLoadMore,
        onItemAction = onCarouselAction,
    )

    /**
     * In mode 1, `description` goes into `onClick`, which is why `ItemClickAction` must be usable
     * as a `Function0`. `duration` goes into `onAction` and `image` into `onItemAction`.
     */
    constructor(
        podcast: PodcastEpisode,
        title: String,
        index: Int,
        description: ItemClickAction,
        duration: HeaderAlignment,
        image: TeaserCallbacks,
    ) : this(
        mode = 1,
        index = index,
        itemState = podcast,
        stateHolder = title,
        onClick = description,
        onAction = duration,
        onItemAction = image,
    )

    /**
     * Any mode other than 0 takes the second branch, and its casts only succeed for values stored
     * by the mode 1 constructor.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (mode) {
            0 -> FeaturedPodcastItem(
                itemState as PodcastUIState,
                stateHolder as Ref.IntRef,
                onClick,
                onAction as Function0<*>,
                index,
                onItemAction as Function1<*, *>,
                p1 as LazyGridItemScope,
                p2 as Composer,
                p3 as Int,
            )

            else -> TwibPodcastCollectionItem(
                itemState as PodcastEpisode,
                stateHolder as String,
                index,
                onClick as ItemClickAction,
                onAction as HeaderAlignment,
                onItemAction as TeaserCallbacks,
                p1 as n_2,
                p2 as Composer,
                p3 as Int,
            )
        }
}
