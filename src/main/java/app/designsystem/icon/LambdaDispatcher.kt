/*
 * Gives each numbered kind one two-argument function object that captures nothing. Most kinds
 * treat the pair as a Composer and an Int and pass them to a preview or composable. Others read a
 * LazyListState for saving, take a remote-config key with a flag, or turn a video collection
 * teaser into its id. Because nothing is captured, one instance per kind can be reused.
 */
package app.designsystem.icon

import ai_summary.AiSummaryComposables
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import app.explore.search.ExploreSearchSingletons
import app.explore.search.SearchBarComposables
import app.home.HomeComposables
import app.model.article.VideoCollectionTeaser
import app.settings.remoteconfig.RemoteConfigComposables
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import fenviren.FenviRenSingletons

// Stateless two-argument lambda whose body is chosen by [kind].
class LambdaDispatcher(private val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Every argument is cast before use, so a mismatched or null argument makes invoke throw. Only
     * the kind decides how both arguments are read.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when (kind) {
        0 -> ChevronRightIconPreview(arg1 as Composer, arg2 as Int)
        1 -> CheckCircleIconPreview(arg1 as Composer, arg2 as Int)
        2 -> TwibIcon(arg1 as Composer, arg2 as Int)
        3 -> VolumeUpIconPreview(arg1 as Composer, arg2 as Int)
        4 -> VolumeOffIconPreview(arg1 as Composer, arg2 as Int)
        5 -> ShareIconPreview(arg1 as Composer, arg2 as Int)
        6 -> SearchIconPreview(arg1 as Composer, arg2 as Int)
        7 -> MenuIconPreview(arg1 as Composer, arg2 as Int)
        8 -> BookmarkIconPreview(arg1 as Composer, arg2 as Int)
        9 -> CloseIconPreview(arg1 as Composer, arg2 as Int)
        10 -> InfoIconPreview(arg1 as Composer, arg2 as Int)
        11 -> ErrorIconPreview(arg1 as Composer, arg2 as Int)
        12 -> HeartIconPreview(arg1 as Composer, arg2 as Int)
        13 -> WarningIconPreview(arg1 as Composer, arg2 as Int)
        14 -> WarningIcon(arg1 as Composer, arg2 as Int)
        15 -> FenviRenSingletons.NoReinforcedFenviRen(arg1 as Composer, arg2 as Int)
        16 -> FenviRenSingletons.NoReinforcedPreviewScaffold(arg1 as Composer, arg2 as Int)
        // Saver: stores the first visible item index and its scroll offset.
        17 -> {
            arg1 as SaverScope
            val state = arg2 as LazyListState
            listOf(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
        }
        // Same result as kind 17: a list at index 5 scrolled 120 pixels into that item saves as
        // [5, 120].
        18 -> {
            arg1 as SaverScope
            val state = arg2 as LazyListState
            listOf(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
        }
        // A third copy of that saver, giving an identical list for the same state.
        19 -> {
            arg1 as SaverScope
            val state = arg2 as LazyListState
            listOf(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
        }
        // Kinds 20 to 28 reach composables and helpers from other packages rather than the icon
        // previews above.
        20 -> AiSummaryComposables.AiSummaryCollapsedRow(arg1 as Composer, arg2 as Int)
        21 -> ExploreSearchSingletons.buildFilterModifier(arg1 as Composer, arg2 as Int)
        22 -> SearchBarComposables.DefaultSearchBarStateLabel(arg1 as Composer, arg2 as Int)
        23 -> SearchBarComposables.UsaSearchBarStateLabel(arg1 as Composer, arg2 as Int)
        24 -> HomeComposables.DismissHintForNotFound(arg1 as Composer, arg2 as Int)
        25 -> {
            arg1 as RemoteConfigKey
            arg2 as Boolean
            Unit
        }
        26 -> {
            arg1 as RemoteConfigKey
            arg2 as Boolean
            Unit
        }
        27 -> RemoteConfigComposables.featureListHeader(arg1 as Composer, arg2 as Int)
        28 -> RemoteConfigComposables.emptyListBody(arg1 as Composer, arg2 as Int)
        else -> {
            // Kinds from 29 upward, and negative kinds, land here. The Int argument must still
            // pass its cast, and the result is the teaser's id.
            arg1 as Int
            val collection = arg2 as VideoCollectionTeaser
            collection.id
        }
    }
}
