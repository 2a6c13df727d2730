/*
 * Implements many different two-argument lambdas in one class and picks the body by the caseIndex
 * fixed at construction. Most cases cast their arguments to a Composer and an Int, call a
 * composable content function and return its result. The others are no-op callbacks, item-key
 * builders, a draw forwarder and a state saver.
 */
package cymedex

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import app.draw.CanvasRenderer
import app.ui.helper.ForwardingDrawInfo
import hubmodel.ChapterEvent
import hubmodel.SectionModel
import preferences.PreferenceItemModel
import state.EpisodeCardFlyTitleComposables

/**
 * caseIndex never changes after construction, so each instance always runs the same branch. Every
 * branch casts both arguments first, and a mismatched argument throws at that cast.
 */
internal class ComposeLambdaDispatcher(private val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // Any index outside 0 to 28, negative ones included, falls through to the else branch and
        // renders AudioAdView.
        return when (caseIndex) {
            0 -> CymeDexComposables.OfflineErrorContent(
                arg1 as androidx.compose.runtime.Composer,
                arg2 as Int
            )
            1 -> CymeDexComposables.GenericErrorContent(
                arg1 as androidx.compose.runtime.Composer,
                arg2 as Int
            )
            2 -> CymeDexComposables.HubScreenPreviewContent(
                arg1 as androidx.compose.runtime.Composer,
                arg2 as Int
            )
            // No-op callback: the casts only check the argument types, then Unit is returned.
            // Cases 5, 6, 7, 8, 10 and 18 follow the same pattern.
            3 -> {
                arg1 as ChapterEvent
                arg2 as Int
                Unit
            }
            4 -> InsiderFeaturedWeeklyDigestContent(
                arg1 as androidx.compose.runtime.Composer,
                arg2 as Int
            )
            5 -> {
                arg1 as Boolean
                arg2 as Int
                Unit
            }
            6 -> {
                arg1 as String
                arg2 as String
                Unit
            }
            7 -> {
                arg1 as Boolean
                arg2 as Int
                Unit
            }
            8 -> {
                arg1 as Boolean
                arg2 as Int
                Unit
            }
            // Key builder: the Int argument is ignored and the section's id is returned.
            9 -> {
                arg1 as Int
                val show = arg2 as SectionModel
                show.id
            }
            10 -> {
                arg1 as String
                arg2 as String
                Unit
            }
            11 -> {
                val renderer = arg1 as CanvasRenderer
                val info = arg2 as ForwardingDrawInfo
                // Forwards drawing to the wrapped delegate, passing the renderer's current size
                // along with the two values the info holds.
                info.delegate.draw(renderer, renderer.size(), info.first, info.second)
                Unit
            }
            12 -> {
                arg1 as SaverScope
                val map = (arg2 as EpisodeCardFlyTitleComposables).performSave()
                // Returning null for an empty map tells the saver there is nothing to store, so no
                // empty entry is kept.
                if (map.isEmpty()) null else map
            }
            13 -> app.minirss.ExecutionContext.TryCallable(
                arg1 as Composer,
                arg2 as Int
            )
            // Cases 13 to 28 call content functions from other packages with the same Composer and
            // Int pair.
            14 -> app.minirssv1v3.ExecutionContext.StateFlowDelegate(
                arg1 as Composer,
                arg2 as Int
            )
            15 -> app.minirssv1v3.ScaffoldUserSatisfactionSurveyScaffold(
                arg1 as Composer,
                arg2 as Int
            )
            16 -> app.minirssv1v3.AuthTokenExchangeEntryPoint.UserSatisfactionSurveyScaffold(
                arg1 as Composer,
                arg2 as Int
            )
            17 -> app.minirssv1v3.FeaturedPodcast.FeaturedPodcastBusinessCardFeaturedItem(
                arg1 as Composer,
                arg2 as Int
            )
            18 -> {
                arg1 as String
                arg2 as String
                Unit
            }
            19 -> app.torlalia.compose2.ExecutionContext.getThisRef(
                arg1 as Composer,
                arg2 as Int
            )
            20 -> app.torlalia.compose2.ArticleHorizontalPagerItemBy(
                arg1 as Composer,
                arg2 as Int
            )
            21 -> app.torlalia.compose2.ArticleHorizontalPagerItemBy0(
                arg1 as Composer,
                arg2 as Int
            )
            22 -> app.torlalia.compose2.ArticleCardFlyTitle(
                arg1 as Composer,
                arg2 as Int
            )
            23 -> app.torlalia.compose2.ArticleHorizontalPagerItem(
                arg1 as Composer,
                arg2 as Int
            )
            // Builds a string key from the preference id, so an id of 42 gives preference_42; the
            // index argument is ignored.
            24 -> {
                arg1 as Int
                val preference = arg2 as PreferenceItemModel
                "preference_${preference.id}"
            }
            25 -> app.linkpreview.ExecutionContext.checkGazeExpiration(
                arg1 as Composer,
                arg2 as Int
            )
            26 -> app.linkpreview.ArticleCardFlyTitleArticleCardFlyTitle(
                arg1 as Composer,
                arg2 as Int
            )
            27 -> app.video.insider.ContentFeedState.AllContent(
                arg1 as Composer,
                arg2 as Int
            )
            28 -> app.video.insider.ContentFeedState.ContentFeedAllContent(
                arg1 as Composer,
                arg2 as Int
            )
            else -> app.video.insider.AudioClickLambda.AudioAdView(
                arg1 as Composer,
                arg2 as Int
            )
        }
    }
}
