/*
 * Stores the arguments for one of two composable grid items and forwards them, together with the
 * scope, `Composer` and `Int` that Compose supplies, to the matching function when invoked. The
 * two public constructors fix `mode` at 0 or 1 and place their arguments in shared generic fields.
 * `invoke` casts each field back to the type its constructor stored there. Field names do not
 * match every mode: in mode 0, `content` holds the UI state and `player` holds the carousel key,
 * while in mode 1, `content` holds a header alignment. `LazyGridContent` builds the mode 0 form
 * for the continue-listening carousel.
 */
package feature.podcasts.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import containers.editionCollectionItemsGrid
import app.ui.collection.HeaderAlignment
import app.feed.ui.n_2
import app.navigation2.PodcastUIState
import app.collection.teaser.EditionCollectionTeaser
import kotlin.jvm.internal.Ref

// Composable slot content; [mode] selects which of the two item groups is rendered.
class CarouselSlotLambda private constructor(
    val mode: Int,
    val index: Int,
    val content: Any?,
    val onAction: Any?,
    val count: Int,
    val player: Any?,
    val session: Function3<*, *, *, *>,
    val id: Function1<*, *>,
    val onSelect: Function<*>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * In mode 0, the shared `IntRef` goes into `onAction`, `carouselIndex` into `count`, and
     * `carouselKey` into `player`. `LazyGridContent` passes its `headerCount` as `index`.
     */
    constructor(
        uiState: PodcastUIState,
        state: Ref.IntRef,
        index: Int,
        carouselKey: String,
        carouselIndex: Int,
        carouselContent: Function3<*, *, *, *>,
        onCarouselAction: Function1<*, *>,
        onPortfolioClick: Function1<*, *>,
    ) : this(
        mode = 0,
        index = index,
        content = uiState,
        onAction = state,
        count = carouselIndex,
        player = carouselKey,
        session = carouselContent,
        id = onCarouselAction,
        onSelect = onPortfolioClick,
    )

    /**
     * In mode 1, the teaser goes into `onAction` and the set into `player`. `onSelect` keeps its
     * two-argument type, because `editionCollectionItemsGrid` expects a `Function2`.
     */
    constructor(
        index: Int,
        modifier: HeaderAlignment,
        teaser: EditionCollectionTeaser,
        set: Set<*>,
        content: Function3<*, *, *, *>,
        onAction: Function1<*, *>,
        onSelect: Function2<*, *, *>,
        count: Int,
    ) : this(
        mode = 1,
        index = index,
        content = modifier,
        onAction = teaser,
        count = count,
        player = set,
        session = content,
        id = onAction,
        onSelect = onSelect,
    )

    /**
     * Any mode other than 0 takes the second branch. The casts there only succeed for values
     * stored by the mode 1 constructor.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (mode) {
            0 -> twibPodcastCarouselItems(
                content as PodcastUIState,
                onAction as Ref.IntRef,
                index,
                player as String,
                count,
                session,
                id,
                onSelect as Function1<*, *>,
                p1 as LazyGridItemScope,
                p2 as Composer,
                p3 as Int,
            )

            else -> editionCollectionItemsGrid(
                index,
                content as HeaderAlignment,
                onAction as EditionCollectionTeaser,
                player as Set<*>,
                session,
                id,
                onSelect as Function2<*, *, *>,
                count,
                p1 as n_2,
                p2 as Composer,
                p3 as Int,
            )
        }
}
