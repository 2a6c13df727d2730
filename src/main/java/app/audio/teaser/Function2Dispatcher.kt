/*
 * Packs many two-argument lambdas into one Function2 class. The index fixed at construction picks
 * the branch, and each invoke call casts its untyped arguments to what that branch expects, so an
 * argument of the wrong type throws at the cast. Most branches pass a Composer and an Int on to a
 * composable content function. The others check two strings, join strings into a comma-separated
 * list, assign a property of p1 from p2, or compare the first components of two pairs.
 */
package app.audio.teaser

import androidx.compose.runtime.Composer
import app.lannerix.LanneRixComposables
import app.ui.sponsorship.SponsorshipBannerComposables
import app.ui.titles.AudioInformationBarSingletons
import app.ui.titles.HeadlineImageDefaultGroupSingletons
import foryou.newsletters.compose.ForYouNewslettersPreviewContent
import foryou.newsletters.compose.ForYouNewslettersScreens
import foryou.newsletters.compose.ForYouNewslettersSingletons
import settings.debug.DebugScreenContentLambdas
import settings.debug.DebugScreenRouteLambdas
import settings.debug.DebugSettingsLambdas

/**
 * Two-argument function whose behaviour is selected by [index].
 */
class Function2Dispatcher(private val index: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // The index never changes after construction, so a given instance always runs the same
        // branch.
        return when (index) {
            0 -> TeaserMetadataPreviews.LoadingStatusPreview(p1 as Composer, p2 as Int)
            1 -> TeaserMetadataPreviews.ProgressPreview(p1 as Composer, p2 as Int)
            2 -> TeaserMetadataPreviews.WidthProgressPreview(p1 as Composer, p2 as Int)
            3 -> ForYouNewslettersSingletons.loggedOutContent(p1 as Composer, p2 as Int)
            4 -> ForYouNewslettersSingletons.offlineErrorContent(p1 as Composer, p2 as Int)
            5 -> ForYouNewslettersSingletons.genericErrorContent(p1 as Composer, p2 as Int)
            6 -> ForYouNewslettersScreens.screenContent(p1 as Composer, p2 as Int)
            7 -> ForYouNewslettersPreviewContent.previewContent(p1 as Composer, p2 as Int)
            8 -> DebugScreenContentLambdas.environmentScreenContent(p1 as Composer, p2 as Int)
            9 -> DebugScreenContentLambdas.debugScreenContent(p1 as Composer, p2 as Int)
            10 -> DebugSettingsLambdas.settingsContent(p1 as Composer, p2 as Int)
            11 -> DebugScreenRouteLambdas.debugMenuTitleContent(p1 as Composer, p2 as Int)
            12 -> DebugScreenRouteLambdas.navigationBackIconContent(p1 as Composer, p2 as Int)
            13 -> {
                // Branch 13 only checks that both arguments are strings and returns Unit; a
                // non-string argument throws.
                p1 as String
                p2 as String
                Unit
            }
            14 -> SponsorshipBannerComposables.invoke(p1 as Composer, p2 as Int)
            15 -> AudioInformationBarSingletons.invokeAudioInformationBarEmpty(p1 as Composer, p2 as Int)
            16 -> AudioInformationBarSingletons.invokeAudioInformationBarDownloaded(p1 as Composer, p2 as Int)
            17 -> HeadlineImageDefaultGroupSingletons.invokeHeadlineImageDefault(p1 as Composer, p2 as Int)
            18 -> LanneRixComposables.renderEmptyLambda(p1 as Composer, p2 as Int)
            19 -> LanneRixComposables.renderBackIconLambda(p1 as Composer, p2 as Int)
            20 -> LanneRixComposables.renderContentLambda(p1 as Composer, p2 as Int)
            21 -> {
                val left = p1 as String
                val element = p2 as tq.n_2
                // This fits a fold over a list: with an empty left the result is the element's own
                // string, and with left "a" and an element that prints as "b" it is "a, b".
                if (left.isEmpty()) element.toString() else "$left, $element"
            }
            22 -> {
                val image = p1 as tq.j_2
                // Branches 22 to 26 each write one property of p1 from p2 and return Unit, so
                // callers use them only for that side effect.
                image.b = p2 as tq.u
                Unit
            }
            23 -> {
                val image = p1 as tq.j_2
                image.a = p2 as tq.o_2
                Unit
            }
            24 -> {
                val image = p1 as tq.j_2
                // Only the a component of p2 is stored, not p2 itself.
                image.e = (p2 as cr.j_2).a
                Unit
            }
            25 -> {
                val image = p1 as tq.j_2
                // The target type of this property has no instances, so only null can be assigned.
                if (p2 != null) {
                    throw ClassCastException()
                }
                image.c = null
                Unit
            }
            26 -> {
                val image = p1 as tq.j_2
                // The nullable cast lets p2 be null here, unlike the non-null casts in the other
                // setters.
                image.d = p2 as Float?
                Unit
            }
            27 -> airship.debug.AirshipDebugScreenSingletons.titleBarContent(p1 as Composer, p2 as Int)
            28 -> airship.debug.AirshipDebugScreenSingletons.backIconContent(p1 as Composer, p2 as Int)
            else -> {
                // Any index outside 0 to 28, negative ones included, lands here. The result is
                // true when both pairs have equal Boolean first components, for example (true, 1)
                // and (true, 2). A first component that is not a Boolean throws.
                p1 as Pair<*, *>
                p2 as Pair<*, *>
                (p1.first as Boolean) == (p2.first as Boolean)
            }
        }
    }
}
