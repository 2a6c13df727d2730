/*
 * Implements a two-argument function whose behaviour is chosen by a kind fixed at construction,
 * letting one class serve as many Compose content lambdas and small callbacks. Most kinds treat
 * the first argument as the Compose Composer and the second as an Int. They forward both unchanged
 * to a content function and return whatever it returns. Kinds 0 and 1 index into text, and kind 27
 * builds a browser entry around an article. Kinds 15, 16, 18 and 21 only check argument types and
 * return Unit. Each cast throws on a null or wrongly typed argument, and any unlisted kind falls
 * into the else branch.
 */
package app.pool

import androidx.compose.runtime.internal.composableLambdaInstance

class LambdaDispatcher2(private val kind: Int) : kotlin.jvm.functions.Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (this.kind) {
            0 -> {
                p1 as kotlin.CharSequence
                p2 as kotlin.Int
                // Returns the character at index p2 boxed as Any; an index outside 0 until length
                // throws, for example index 3 of "abc".
                p1[p2]
            }
            1 -> {
                p1 as disposition.TextHolder
                p2 as kotlin.Int
                // Same indexing as kind 0, applied to the holder's text property.
                p1.text[p2]
            }
            2 -> {
                // The Composer and the Int are passed through in the order received, so the target
                // function gets exactly the arguments this lambda was invoked with.
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                app.ui.checkbox.ComposableSingletons.content(composer, p2)
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                app.swipe.SwipeToDeleteComposables.deleteIconSmallContent(composer, p2)
            }
            4 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                app.swipe.SwipeToDeleteComposables.fillHeightSpacerContent(composer, p2)
            }
            5 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                app.swipe.SwipeToDeleteComposables.deleteIconLargeContent(composer, p2)
            }
            6 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                lannerix.LanneRixComposables1.content(composer, p2)
            }
            7 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                lannerix.LanneRixComposables2.content(composer, p2)
            }
            8 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                lannerix.LanneRixComposables3.content(composer, p2)
            }
            9 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                lannerix.loginPromptContent(composer, p2)
            }
            10 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                app.onboarding.compose2.OnboardingComposables.content(composer, p2)
            }
            11 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                feature.newsletter.compose.NewsletterWebViewComposables.content(composer, p2)
            }
            12 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                feature.podcasts.compose.EpisodeListShimmerLambdas.content(composer, p2)
            }
            13 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                feature.podcasts.compose.PodcastDetailScreenComposables.errorSnackbar(composer, p2)
            }
            14 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                feature.podcasts.compose.PodcastDetailLoadingComposables.content(composer, p2)
            }
            15 -> {
                // Kinds 15 and 16 do nothing beyond the type checks and return Unit.
                p1 as kotlin.String
                p2 as kotlin.Boolean
                kotlin.Unit
            }
            16 -> {
                p1 as kotlin.String
                p2 as kotlin.String
                kotlin.Unit
            }
            17 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                bridatra.CalveRaScreenComposables.content(composer, p2)
            }
            18 -> {
                // Kinds 18 and 21 accept a RemoteConfigKey and a Boolean and discard both after
                // the checks.
                p1 as com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
                p2 as kotlin.Boolean
                kotlin.Unit
            }
            19 -> {
                // Kinds 17, 19 and 20 each call a different screen content function with the same
                // Composer and Int pair.
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                bridatra.BridaTraScreenComposables.content(composer, p2)
            }
            20 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                bridatra.BridaTraScreenComposables.alternateContent(composer, p2)
            }
            21 -> {
                p1 as com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
                p2 as kotlin.Boolean
                kotlin.Unit
            }
            22 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                // Kinds 22 and 23 choose between the chip's content and its alternate content, and
                // kinds 24 and 25 do the same for the tab row.
                app.glance.chip.OutlineFilterChipSingletons.content(composer, p2)
            }
            23 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                app.glance.chip.OutlineFilterChipSingletons.alternateContent(composer, p2)
            }
            24 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                tabs.ScrollableTabRowSingletons.alternateContent(composer, p2)
            }
            25 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                tabs.ScrollableTabRowSingletons.content(composer, p2)
            }
            26 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                tabs.ScrollableTabRowLambdas.content(composer, p2)
            }
            27 -> {
                p1 as kotlin.Int
                // In this kind the first argument is an Int used as an id suffix, not a Composer,
                // and the second is the article to render.
                val article = p2 as app.renderable.RenderableArticle
                val prefix = "com.priraro.liskov.feature.article_detail.compose.components.header.header_renders.espresso_EspressoHeaderPreview_null_ArticleHeader_Espresso_0_null_"
                // The Int is appended as decimal text to the fixed prefix, so p1 = 3 yields an id
                // ending in "_3". The article is captured in ComposableSwitch with 2 and wrapped
                // by composableLambdaInstance with tracking enabled. The two literal strings are
                // passed as the next arguments.
                weltatec.browser.BrowserComponent(prefix + p1, "Article Header", "Espresso",
                    composableLambdaInstance(-2101325277, true, app.article.footer.ComposableSwitch(article, 2)))
            }
            28 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                // Kind 28 renders the notifications content from the same singletons holder that
                // the else branch uses for topics.
                app.onboarding.compose3.ComposableSingletons.notificationsContent(composer, p2)
            }
            else -> {
                // Kinds above 28 or below 0 all render the topics content, so a new kind needs its
                // own branch before else.
                val composer = p1 as androidx.compose.runtime.Composer
                p2 as kotlin.Int
                app.onboarding.compose3.ComposableSingletons.topicsContent(composer, p2)
            }
        }
    }
}
