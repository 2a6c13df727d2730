/*
 * Adapts one wrapped function to many UI callbacks. The function is either handed to a composable
 * body along with the Composer and an Int, or called with a download, sponsorship or flag value
 * built from the two arguments. Composable branches return that body's result, while the event and
 * flag branches discard the call's result and return Unit. Each index casts its arguments to the
 * types it expects, so a call with the wrong types throws.
 */
package app.createaccount.callbacks

import androidx.compose.runtime.Composer
import app.article.layout.DaoHolderN
import app.continuelistening.FeedEpisodeDownloadClicked
import app.foryou.SponsorshipSource
import app.home.InsiderSponsorshipBannerClicked
import app.home.PodcastCarouselSponsorshipBannerViewed
import app.home.PodcastEpisodeDownloadClicked
import app.pdfviewer.compose.PdfBackButton
import auth.AuthTokenExchangeEntryPoint
import lannerix.promo.promoScreenLambdaBody
import solvetia.onboarding.invokeIconButtonContent

// The index selects which UI callback or composable body this instance runs.
class ComposableActionHandler(private val viewModel: Function1<Any?, Any?>, private val index: Int) :
    Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                p1 as Composer
                p2 as Int
                // Composable branches (0, 5, 11, 12 and the default) pass p1 as the Composer and
                // pass p2 through unchanged as the Int.
                return BookinfoBodyItemContent.Content(viewModel, p1, p2)
            }

            1 -> {
                viewModel
                    .let { it.invoke(FeedEpisodeDownloadClicked(p1 as String, 24, "carousel", p2 as Boolean)) }
            }

            2 -> {
                viewModel
                    .let { it.invoke(FeedEpisodeDownloadClicked(p1 as String, 24, "featured_series", p2 as Boolean)) }
            }

            3 -> {
                // Indices 3, 4 and 13 require p1 to be an Int but ignore its value and forward
                // only the Boolean.
                p1 as Int
                viewModel.invoke(p2 as Boolean)
            }

            4 -> {
                p1 as Int
                viewModel.invoke(p2 as Boolean)
            }

            5 -> {
                p1 as Composer
                p2 as Int
                return AuthTokenExchangeEntryPoint.Content(viewModel, p1, p2)
            }

            6 -> {
                viewModel.let { it.invoke(PodcastCarouselSponsorshipBannerViewed(p1 as String, p2 as SponsorshipSource)) }
            }

            7 -> {
                viewModel
                    .let { it.invoke(PodcastEpisodeDownloadClicked(p1 as String, "carousel", p2 as Boolean)) }
            }

            8 -> {
                viewModel
                    .let { it.invoke(PodcastEpisodeDownloadClicked(p1 as String, "carousel", p2 as Boolean)) }
            }

            9 -> {
                // The sponsorship source is fixed to CMS, and p1 and p2 fill the two strings that
                // follow it.
                viewModel.let { it.invoke(InsiderSponsorshipBannerClicked(SponsorshipSource.CMS, p1 as String, p2 as String)) }
            }

            10 -> {
                p1 as DaoHolderN
                // p2 is cast but not used, and unlike the event branches, this branch returns the
                // function's result for the DaoHolderN.
                p2 as Int
                return viewModel.invoke(p1)
            }

            11 -> {
                p1 as Composer
                p2 as Int
                return PdfBackButton(viewModel, p1, p2)
            }

            12 -> {
                p1 as Composer
                p2 as Int
                return invokeIconButtonContent(viewModel, p1, p2)
            }

            13 -> {
                p1 as Int
                viewModel.invoke(p2 as Boolean)
            }

            else -> {
                p1 as Composer
                p2 as Int
                return promoScreenLambdaBody(viewModel, p1, p2)
            }
        }
        // Only the event and flag branches reach this line, because they do not return on their
        // own.
        return Unit
    }
}
