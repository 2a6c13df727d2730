/*
 * Picks one of many behaviours for a single two-argument function type, using an index fixed when
 * the object is built. Each call casts both arguments to the types that index expects. Some
 * indices only check those types and return Unit, two compare a pair of SdkConfiguration values,
 * and the rest pass a Composer and an Int on to composable content or slot functions. An argument
 * of the wrong type for the chosen index throws a ClassCastException.
 */
package app.continueplaying.ui

import androidx.compose.runtime.Composer
import app.settings.compose.SettingsScreenDefaultGroupSingletons
import app.settings.compose.SettingsTitleSingletons
import app.settings.compose.TextSizeSettingTitleSingletons
import app.teaser.ArticleCardBadgeSingletons
import app.teaser.ArticleCardFlyTitleComposables
import app.teaser.ArticleCardFooterSingletons
import app.teaser.ArticleCardImageSingletons
import app.teaser.ArticleCardMetaSingletons
import app.teaser.ArticleCardRubricSingletons
import app.teaser.ArticleCardTitleSingletons
import app.teaser.ArticleTeaserToolbarSingletons
import com.welredor.android.config.api.model.SdkConfiguration

class ExecutionContext(val functionReferenceIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(param1: Any?, param2: Any?): Any? {
        // Any index outside 0 to 28, including a negative one, falls through to the badge slot.
        return when(functionReferenceIndex) {
            // These casts run only for their type check, and the branch always returns Unit.
            // Non-null casts such as as String also reject null, so a null argument throws here.
            0 -> {
                param1 as String
                param2 as String
                Unit
            }
            1 -> {
                param1 as Boolean
                param2 as Int
                Unit
            }
            // Composable branches cast with as Composer? and as Int?, so a null argument reaches
            // the callee instead of failing the cast.
            2 -> SettingsScreenDefaultGroupSingletons.content(param1 as Composer?, param2 as Int?)
            3 -> SettingsTitleSingletons.content(param1 as Composer?, param2 as Int?)
            4 -> TextSizeSettingTitleSingletons.content(param1 as Composer?, param2 as Int?)
            5 -> {
                param1 as Int
                param2 as String
                Unit
            }
            6 -> {
                param1 as Int
                param2 as Boolean
                Unit
            }
            7 -> {
                // Index 7 returns a Boolean rather than Unit: true only when from.M.a equals
                // to.M.a, compared with ==.
                val from = param1 as SdkConfiguration
                val to = param2 as SdkConfiguration
                from.M.a == to.M.a
            }
            8 -> {
                // Index 8 uses the same comparison on the b values.
                val from = param1 as SdkConfiguration
                val to = param2 as SdkConfiguration
                from.M.b == to.M.b
            }
            9 -> ArticleCardFlyTitleComposables.flyTitleSlot(param1 as Composer?, param2 as Int?)
            10 -> ArticleCardFlyTitleComposables.subtitleSlot(param1 as Composer?, param2 as Int?)
            11 -> ArticleCardFlyTitleComposables.labelSlot(param1 as Composer?, param2 as Int?)
            12 -> ArticleCardFlyTitleComposables.iconSlot(param1 as Composer?, param2 as Int?)
            13 -> ArticleCardFlyTitleComposables.badgeSlot(param1 as Composer?, param2 as Int?)
            14 -> ArticleCardFlyTitleComposables.metaSlot(param1 as Composer?, param2 as Int?)
            15 -> ArticleCardFlyTitleComposables.titleSlot(param1 as Composer?, param2 as Int?)
            16 -> ArticleCardRubricSingletons.rubricSlot(param1 as Composer?, param2 as Int?)
            17 -> ArticleCardTitleSingletons.titleSlot(param1 as Composer?, param2 as Int?)
            18 -> ArticleCardTitleSingletons.headlineSlot(param1 as Composer?, param2 as Int?)
            19 -> ArticleCardTitleSingletons.subheadlineSlot(param1 as Composer?, param2 as Int?)
            20 -> ArticleCardImageSingletons.imageSlot(param1 as Composer?, param2 as Int?)
            21 -> ArticleTeaserToolbarSingletons.shareAction(param1 as Composer?, param2 as Int?)
            22 -> ArticleTeaserToolbarSingletons.bookmarkAction(param1 as Composer?, param2 as Int?)
            23 -> ArticleTeaserToolbarSingletons.listenAction(param1 as Composer?, param2 as Int?)
            24 -> ArticleTeaserToolbarSingletons.downloadAction(param1 as Composer?, param2 as Int?)
            25 -> ArticleTeaserToolbarSingletons.moreAction(param1 as Composer?, param2 as Int?)
            26 -> ArticleTeaserToolbarSingletons.menuAction(param1 as Composer?, param2 as Int?)
            27 -> ArticleCardFooterSingletons.footerSlot(param1 as Composer?, param2 as Int?)
            28 -> ArticleCardMetaSingletons.metaSlot(param1 as Composer?, param2 as Int?)
            else -> ArticleCardBadgeSingletons.badgeSlot(param1 as Composer?, param2 as Int?)
        }
    }
}
