/*
 * Routes a two-argument call to one fixed body chosen by the key set at construction, so one class
 * stands behind many lambdas. Most keys treat the arguments as a Composer and change flags and
 * draw content. Key 17 builds a preview entry, keys 18 and 19 build serializers from a class and a
 * type list, and key 20 packs a scroll state. Any unmatched key falls through to the cookie banner
 * content. An argument pair of the wrong types for its key fails with ClassCastException at the
 * casts.
 */
package app.buildqueue

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.browse.BrowseSingletons
import app.cookies.CookieBannerSingletons
import app.designsystem.PreviewContent
import app.editions.browse.BrowseEditionsPreviews
import app.feature.articledetail.actionbar.ActionBarSingletons
import app.feature.articledetail.actionbar.actionBarBlock
import app.feature.articledetail.actionbar.emptyContentBlock
import app.feature.articledetail.actionbar.emptyContentLambda
import app.feature.articledetail.actionbar.giftIconBlock
import app.feature.articledetail.actionbar.shareFilledIconBlock
import app.feature.articledetail.actionbar.shareRoundedIconBlock
import gifting.GiftingComposables
import feature.foryou.topics.LazyStateSupplier
import app.preview.PreviewItem
import app.ui.alert.AlertSingletons
import app.coroutines4.DraggableScrollState
import app.ui.loading.LoadingIndicatorSingletons
import app.ui.loading.LoadingMessageSingletons
import app.calendar2.Orientation
import app.ui.progress.ProgressSingletons
import app.videohome.tabs.VideoHomeTabsSingletons

internal class ComposableSingletonsDispatcher(private val key: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (key) {
            // Keys 0 to 2 back headerText, backIcon and appBar in BuildQueueScreenComposables, so
            // these values must stay in step with the numbers used there.
            0 -> BuildQueueScreenComposables.headerTextContent(p1 as Composer, p2 as Int)

            1 -> BuildQueueScreenComposables.backIconContent(p1 as Composer, p2 as Int)

            2 -> BuildQueueScreenComposables.appBarContent(p1 as Composer, p2 as Int)

            3 -> BrowseSingletons.itemContent(p1 as Composer, p2 as Int)

            4 -> BrowseSingletons.headerContent(p1 as Composer, p2 as Int)

            5 -> VideoHomeTabsSingletons.tabContent(p1 as Composer, p2 as Int)

            6 -> LoadingIndicatorSingletons.indicator(p1 as Composer, p2 as Int)

            7 -> LoadingMessageSingletons.message(p1 as Composer, p2 as Int)

            8 -> GiftingComposables.giftContent(p1 as Composer, p2 as Int)

            9 -> BrowseEditionsPreviews.loadingPreview(p1 as Composer, p2 as Int)

            10 -> BrowseEditionsPreviews.errorPreview(p1 as Composer, p2 as Int)

            11 -> BrowseEditionsPreviews.emptyPreview(p1 as Composer, p2 as Int)

            12 -> BrowseEditionsPreviews.listPreview(p1 as Composer, p2 as Int)

            13 -> BrowseEditionsPreviews.offlinePreview(p1 as Composer, p2 as Int)

            14 -> AlertSingletons.titleContent(p1 as Composer, p2 as Int)

            15 -> AlertSingletons.messageContent(p1 as Composer, p2 as Int)

            16 -> ProgressSingletons.indicatorContent(p1 as Composer, p2 as Int)

            // Preview entry for one spacing scale parameter
            17 -> {
                val index = p1 as Int
                val previewParam = p2 as Pair<*, *>
                // The index is appended to the id, so parameter 2 gets an id ending in "_2" and
                // each entry stays distinct.
                val previewId =
                    "com.priraro.liskov.core.designsystem.theme.dimen.preview_SpacingScaleMPreview_null_SpacingFoundation_SpacingScale_0_null_" +
                        index
                PreviewItem(
                    previewId,
                    "Spacing Foundation",
                    "Spacing Scale",
                    composableLambdaInstance(625851207, true, PreviewContent(previewParam, 0))
                )
            }

            18 -> {
                val clazz = p1 as uf1.d_2
                val types = p2 as List<*>
                // The !! turns a null result into a NullPointerException here instead of passing
                // null on.
                val serializers = ur.e_2.M(vj1.e_2.a, types, true)!!
                ur.e_2.F(clazz, serializers, LazyStateSupplier(types, 5))
            }

            19 -> {
                val clazz = p1 as uf1.d_2
                val types = p2 as List<*>
                val serializers = ur.e_2.M(vj1.e_2.a, types, true)!!
                // Key 19 matches key 18 up to this point. It then passes a non-null serializer on
                // to z81.g.A and returns null when there is none.
                val serializer = ur.e_2.F(clazz, serializers, LazyStateSupplier(types, 6))
                if (serializer != null) z81.g.A(serializer) else null
            }

            // Saves the scroll position and whether the orientation is vertical
            20 -> {
                // Only p2 is used. The list holds the float position first and the vertical flag
                // second, so whatever reads it back must use that order.
                val state = p2 as DraggableScrollState
                listOf(
                    state.scrollPosition.floatValue,
                    state.orientation.value == Orientation.Vertical
                )
            }

            // Keys 21 to 26 call top-level functions from the action bar package rather than
            // members of a singleton.
            21 -> emptyContentLambda(p1 as Composer, p2 as Int)

            22 -> shareRoundedIconBlock(p1 as Composer, p2 as Int)

            23 -> emptyContentBlock(p1 as Composer, p2 as Int)

            24 -> giftIconBlock(p1 as Composer, p2 as Int)

            25 -> actionBarBlock(p1 as Composer, p2 as Int)

            26 -> shareFilledIconBlock(p1 as Composer, p2 as Int)

            27 -> ActionBarSingletons.actionBarContent(p1 as Composer, p2 as Int)

            // Key 28 gives the cookie banner preview, and every other key, negatives included,
            // falls to the banner content.
            28 -> CookieBannerSingletons.bannerPreview(p1 as Composer, p2 as Int)

            else -> CookieBannerSingletons.bannerContent(p1 as Composer, p2 as Int)
        }
    }
}
