/*
 * Collects values from the event detail flows and acts on the fragment, with the kind fixed at
 * construction deciding how each value is read. Kind 0 reads the view model's ui events:
 * ShareInsiderEpisodeLink opens a share sheet, and GiftInsiderEpisode becomes the fragment's gift
 * sheet content. Any other kind reads a calendar ScreenEffect that opens the paywall, shows a
 * snackbar or opens notification settings. EventDetailSuspendLambda builds one collector for each
 * kind.
 */
package app.insider.event

import androidx.navigation.fragment.findNavController
import app.navigation.PaywallNavigation as AppHelpers
import app.insider.calendar.ScreenEffect as EventDetailAction
import app.insider.calendar.NavigateToPaywall as OpenArticleAction
import app.insider.calendar.DisplayUserMessage as OpenLinkAction
import app.insider.calendar.OpenSettings as OpenSettingsAction
import app.logging4.SystemSettings
import insider.event.EventUiBase as ContinueListeningSection
import insider.event.GiftInsiderEpisode as ArticleEntityDao
import insider.event.ShareInsiderEpisodeLink as ArticleTagDao
import com.priraro.lamarr.R
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

class EventDetailCollector(
    private val fragment: EventDetailFragment,
    private val kind: Int
) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val y = value as ContinueListeningSection
                // Section subtypes that match neither branch are ignored.
                when (y) {
                    is ArticleTagDao -> {
                        val articleName = y.title
                        val string = fragment.resources.getString(
                            R.string.article_detail_share_link_format,
                            articleName,
                            y.link
                        )
                        // Builds a plain-text ACTION_SEND intent: the subject is the title and the
                        // body is the share string formatted from the title and URL.
                        val intent = Intent("android.intent.action.SEND")
                        intent.type = "text/plain"
                        intent.putExtra("android.intent.extra.SUBJECT", articleName)
                        intent.putExtra("android.intent.extra.TEXT", string)
                        // Wrapping the intent in a chooser titled with the article name makes the
                        // user pick a target app each time.
                        fragment.startActivity(Intent.createChooser(intent, articleName))
                    }

                    is ArticleEntityDao -> {
                        fragment.giftingSheetData.value = y
                    }
                }
            }

            else -> {
                val action = value as EventDetailAction
                if (action is OpenArticleAction) {
                    val article = action.paywallType
                    val navController = fragment.findNavController()
                    // Opening an article always goes through AppHelpers.navigateToPaywall, using
                    // the fragment's NavController.
                    AppHelpers.navigateToPaywall(
                        navController,
                        article,
                        false
                    )
                } else if (action is OpenLinkAction) {
                    val url = action.message
                    // A link action does not open the URL; it only passes the URL to showSnackbar.
                    fragment.insiderExtensionsViewModel.showSnackbar(url)
                } else if (action is OpenSettingsAction) {
                    val requireContext =
                        fragment.requireContext()
                    // requireContext throws IllegalStateException if the fragment is not attached
                    // to a context.
                    SystemSettings.openNotificationSettings(requireContext)
                }
            }
        }
        return Unit
    }
}
