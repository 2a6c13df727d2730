/*
 * Maps a fixed integer id to one of many two-argument bodies, so instances can stand in for
 * Function2 lambdas. Each invoke reads id and either passes its arguments as a Composer and an Int
 * to a named content function, or, for ids 3 and 4, only checks argument types and returns Unit.
 */
package app.article.footer

import androidx.compose.runtime.Composer
import app.audio.teaser.ArticleCardFlyTitleSingletons
import app.audio.teaser.ArticleCardRubricSingletons
import app.audio.teaser.ArticleCardTitleSingletons
import app.audio.teaser.DebugViewState
import app.settings.compose2.AirshipDebugState
import app.settings.compose2.ApiService
import app.settings.compose2.ArticleCardTitles
import app.settings.compose2.AudioRelationLoader
import app.settings.compose2.AuthDebugIapsViewModel
import app.settings.compose2.CarouselCollectionItems
import app.settings.compose2.DebugSettingComposables
import app.settings.compose2.LabelSettingComposables
import app.settings.compose2.ToggleSettingPreviews
import app.signin.compose.SignInComposables
import ui.demo.PreviewLambdas

/** Dispatches to one of several composable lambda bodies or no-op callbacks selected by [id]. */
class ComposeLambdaDispatcher(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Ids 0 through 28 are listed explicitly; any other value, negative or above 28, reaches the
     * else branch and calls DebugViewState.content instead of failing.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
        // The casts throw ClassCastException if invoke receives anything other than a Composer and
        // an Int.
        0 -> FooterRelatedArticleSingletons.content(p1 as Composer, p2 as Int)
        1 -> FooterTocCardSingletons.content(p1 as Composer, p2 as Int)
        2 -> FooterTocContainerSingletons.content(p1 as Composer, p2 as Int)
        // Id 3 only casts both arguments to String and returns Unit, acting as a no-op two-string
        // callback.
        3 -> {
            p1 as String
            p2 as String
            Unit
        }

        // Id 4 likewise only casts and returns Unit; e.g. invoke(true, 3) yields Unit, while
        // invoke("x", 3) throws.
        4 -> {
            p1 as Boolean
            p2 as Int
            Unit
        }

        5 -> AirshipDebugState.content(p1 as Composer, p2 as Int)
        6 -> AuthDebugIapsViewModel.content(p1 as Composer, p2 as Int)
        7 -> DebugSettingComposables.content(p1 as Composer, p2 as Int)
        8 -> LabelSettingComposables.secondaryContent(p1 as Composer, p2 as Int)
        9 -> LabelSettingComposables.content(p1 as Composer, p2 as Int)
        10 -> CarouselCollectionItems.content(p1 as Composer, p2 as Int)
        11 -> ArticleCardTitles.content(p1 as Composer, p2 as Int)
        12 -> ToggleSettingPreviews.content(p1 as Composer, p2 as Int)
        13 -> ToggleSettingPreviews.secondaryContent(p1 as Composer, p2 as Int)
        14 -> AudioRelationLoader.content(p1 as Composer, p2 as Int)
        15 -> ApiService.content(p1 as Composer, p2 as Int)
        16 -> SignInComposables.content(p1 as Composer, p2 as Int)
        17 -> PreviewLambdas.content(p1 as Composer, p2 as Int)
        // Ids 18 to 24 pick different functions of one object; e.g. id 20 calls
        // videoFlyTitleContent.
        18 -> ArticleCardFlyTitleSingletons.scienceTechnologyFlyTitleContent(
            p1 as Composer,
            p2 as Int,
        )

        19 -> ArticleCardFlyTitleSingletons.worldAheadFlyTitleContent(p1 as Composer, p2 as Int)
        20 -> ArticleCardFlyTitleSingletons.videoFlyTitleContent(p1 as Composer, p2 as Int)
        21 -> ArticleCardFlyTitleSingletons.videoAboveFlyTitleContent(p1 as Composer, p2 as Int)
        22 -> ArticleCardFlyTitleSingletons.leadersFlyTitleContent(p1 as Composer, p2 as Int)
        23 -> ArticleCardFlyTitleSingletons.inBriefFlyTitleContent(p1 as Composer, p2 as Int)
        24 -> ArticleCardFlyTitleSingletons.columnFlyTitleContent(p1 as Composer, p2 as Int)
        25 -> ArticleCardRubricSingletons.articleCardRubricContent(p1 as Composer, p2 as Int)
        26 -> ArticleCardTitleSingletons.renderSectionTitle(p1 as Composer, p2 as Int)
        27 -> ArticleCardTitleSingletons.renderEighteenFortyThreeTitle(
            p1 as Composer,
            p2 as Int,
        )

        28 -> ArticleCardTitleSingletons.renderColumnTitle(p1 as Composer, p2 as Int)
        else -> DebugViewState.content(p1 as Composer, p2 as Int)
    }
}
