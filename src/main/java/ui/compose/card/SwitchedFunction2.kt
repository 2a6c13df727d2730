/*
 * Sends a two-argument call to one of many fixed targets, chosen by the integer given at
 * construction, so one class can serve as many distinct function values. For most ids the first
 * argument is cast to a Composer and the second to an Int, and the call goes to a preview or
 * composable body. Ids 25 and 26 instead treat the second argument as a map and convert its
 * values. Any id outside 0 to 28 falls through to the last footer preview.
 */
package ui.compose.card

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import app.articledetail.footer.ArticleFooterSingletons1
import app.articledetail.footer.ArticleFooterSingletons2
import app.articledetail.footer.ArticleFooterSingletons3
import app.ui.preview.PreviewSingletonsA
import app.ui.preview.PreviewSingletonsB
import app.ui.preview.PreviewSingletonsC
import hl.w0

/** Runs one of several composable bodies or map savers, selected by [switchId]. */
class SwitchedFunction2(val switchId: Int) : (Any?, Any?) -> Any? {
    /**
     * The casts do not depend on the id, so arguments of the wrong type for the chosen branch
     * throw ClassCastException.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (switchId) {
            0 -> return PodcastEpisodeCardCompactSingletons.compactPreview138(obj as Composer, obj2 as Int)
            1 -> return PodcastEpisodeCardCompactSingletons.compactPreview168(obj as Composer, obj2 as Int)
            2 -> return DaoHolderF.preview(obj as Composer, obj2 as Int)
            3 -> return PodcastEpisodeCardSingletons.invoke(obj as Composer, obj2 as Int)
            4 -> return RestoreState.preview(obj as Composer, obj2 as Int)
            5 -> return EpisodeCardPreviews.preview(obj as Composer, obj2 as Int)
            6 -> return StandardEpisodeTeaserSingletons.standardTeaserVariantsContent(obj as Composer, obj2 as Int)
            7 -> return StandardEpisodeTeaserSingletons.standardTeaserAudioIconContent(obj as Composer, obj2 as Int)
            8 -> return StandardEpisodeTeaserSingletons.standardTeaserTimestampContent(obj as Composer, obj2 as Int)
            9 -> return StandardEpisodeTeaserSingletons.standardTeaserWithDateContent(obj as Composer, obj2 as Int)
            10 -> return StandardEpisodeTeaserSingletons.standardTeaserSizesContent(obj as Composer, obj2 as Int)
            11 -> return StandardEpisodeTeaserSingletons.standardTeaserAudioContent(obj as Composer, obj2 as Int)
            12 -> return StandardEpisodeTeaserSingletons.standardTeaserWithoutImageContent(obj as Composer, obj2 as Int)
            13 -> return CaptionIconButtonPreviews.preview(obj as Composer, obj2 as Int)
            14 -> return FeatureFlags.preview(obj as Composer, obj2 as Int)
            15 -> return DaoHolderL.preview(obj as Composer, obj2 as Int)
            16 -> return ArticleTeaserData.preview(obj as Composer, obj2 as Int)
            17 -> return CoroutineUtils.preview(obj as Composer, obj2 as Int)
            18 -> return VideoTeaserPreviews.invokeVideoTeaserPreview(obj as Composer, obj2 as Int)
            19 -> return VideoTeaserPreviews.invokeVideoErrorPreview(obj as Composer, obj2 as Int)
            20 -> return VideoTeaserPreviews.invokeVideoLoadingPreview(obj as Composer, obj2 as Int)
            21 -> return PreviewSingletonsA.preview(obj as Composer, obj2 as Int)
            22 -> return PreviewSingletonsB.preview(obj as Composer, obj2 as Int)
            23 -> return PreviewSingletonsB.previewAlt(obj as Composer, obj2 as Int)
            24 -> return PreviewSingletonsC.preview(obj as Composer, obj2 as Int)
            // obj is ignored here. The keys are kept and each value, cast to w0, becomes a
            // two-element list of its h() and i() results, e.g. {k: s} gives {k: [s.h(), s.i()]}.
            25 -> {
                val map = obj2 as Map<*, *>
                return map.mapValues { (_, state) ->
                    listOf((state as w0).h(), state.i())
                }
            }
            // obj is ignored here too. Each ScrollState value becomes its current scroll position
            // in pixels, giving a map of Ints under the same keys.
            26 -> {
                val map = obj2 as Map<*, *>
                return map.mapValues { (_, state) -> (state as ScrollState).value }
            }
            // Ids 27 and 28 and every other value, including negative ids, reach footer previews.
            27 -> return ArticleFooterSingletons1.preview(obj as Composer, obj2 as Int)
            28 -> return ArticleFooterSingletons2.preview(obj as Composer, obj2 as Int)
            else -> return ArticleFooterSingletons3.preview(obj as Composer, obj2 as Int)
        }
    }
}
