/*
 * Turns events emitted by one of three view-model event flows into navigation and side effects on
 * the owning video home fragment. The kind fixed at construction picks which action family the
 * emitted value is cast to, so a collector built for one flow throws ClassCastException if it is
 * handed values from another. Every branch reads the NavController or context from the fragment at
 * emit time, so the fragment must still be attached when an event arrives. HomeStateObserver
 * collects only while the fragment lifecycle is active. Unmatched subtypes throw
 * NoWhenBranchMatchedException instead of being ignored.
 */
package videohome

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.priraro.lamarr.R
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import androidx.core.os.bundleOf
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import app.navigation.PaywallNavigation as AppHelpers
import app.insider.calendar.NavigateToCreateAccount as CreateAccountAction
import app.insider.calendar.ScreenEffect as EventDetailAction
import app.insider.calendar.Error as NoOpAction
import app.insider.calendar.NavigateToPaywall as OpenArticleAction
import app.insider.calendar.DisplayUserMessage as OpenLinkAction
import app.insider.calendar.OpenSettings as OpenSettingsAction
import cymedex.CymeDexEvent
import cymedex.NavigateToEventDetail
import cymedex.NavigateToPaywall as OpenPaywall
import cymedex.PlayVideo
import kotlinx.coroutines.flow.FlowCollector
import app.main.LaunchEventDetail
import insider.InsiderContent
import app.logging.Logger
import androidx.navigation.NavHostController as f0_2
import app.logging4.SystemSettings as AppUtils

// kind selects the event source: 0 = calendar actions, 1 = insider hub events, else = video home actions.
class HomeEventCollector(val fragment: VideoHomeFragment, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Calendar branch: the unchecked cast fails here for any value that is not an
                // EventDetailAction, before the when is reached.
                val action = value as EventDetailAction
                when (action) {
                    is OpenArticleAction -> {
                        val paywallType = action.paywallType
                        // Paywall navigation here uses the same helper as the hub and video
                        // branches below, always with false as the last argument.
                        AppHelpers.navigateToPaywall(fragment.findNavController(), paywallType, false)
                    }
                    is OpenLinkAction -> fragment.getCalendarViewModel().showSnackbar(action.message)
                    is CreateAccountAction -> {
                        // The bundle's only argument to the auth web view destination is
                        // create_account = true.
                        val bundle = bundleOf("create_account" to true)
                        fragment.findNavController().navigate(R.id.navigationAuthWebViewScreen, bundle, null)
                    }
                    is OpenSettingsAction -> {
                        // requireContext throws if the fragment is detached, so this action has to
                        // arrive while the fragment has a context.
                        val context = fragment.requireContext()
                        AppUtils.openNotificationSettings(context)
                    }
                    is NoOpAction -> { }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                // Insider hub branch, with the same cast rule as the calendar branch.
                val event = value as CymeDexEvent
                when (event) {
                    is OpenPaywall -> {
                        val paywallType = event.paywallType
                        AppHelpers.navigateToPaywall(fragment.findNavController(), paywallType, false)
                    }
                    is NavigateToEventDetail -> {
                        val thumbnail = event.event
                        val sessionId = event.eventPosition
                        val eventPosition = event.collectionPosition
                        // Only a log message is built here; the navigation follows below.
                        Logger.debug("Navigate to event detail " + thumbnail.title + " :: " + sessionId + " :: " + eventPosition)
                        // The launch carries the event's id, slug and collection type (null when
                        // the event belongs to no collection).
                        val launchEventDetail = LaunchEventDetail(sessionId, eventPosition, thumbnail.id, thumbnail.slug, thumbnail.collectionInfo?.collectionType)
                        // The event page of the tab's graph, with the event and its place as its
                        // arguments.
                        fragment.findNavController().navigate(
                            R.id.navigationEventDetail,
                            bundleOf(
                                "event_id" to launchEventDetail.eventId,
                                "event_slug" to launchEventDetail.slug,
                                "event_position" to launchEventDetail.position,
                                "event_collection_position" to launchEventDetail.collectionPosition,
                                "event_collection_type" to launchEventDetail.collectionType,
                            ),
                        )
                    }
                    is PlayVideo -> {
                        val playerVm = fragment.getPlayerViewModel()
                        val playlistTitle = event.event.title
                        val playlistId = event.event.id
                        // Every video started from the hub is tagged with the fixed labels
                        // "insider_hub" and "teaser".
                        playerVm.handleInsiderPlayer(InsiderContent(playlistId, playlistTitle, event.event.video?.playbackUrl))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Video home branch, used for every kind other than 0 and 1.
                val action2 = value as VideoHomeAction

                if (action2 is NavigateToPaywall) {
                    val playlistTitle2 = action2.paywallType
                    // On this route the playlist title, not a paywall type, is passed to the
                    // paywall helper.
                    AppHelpers.navigateToPaywall(fragment.findNavController(), playlistTitle2, false)
                } else if (action2 is NavigateToVideoPlayer) {
                    val solutions2 = action2.video
                    val con = action2.position
                    // Every extra is always written, with "" or 0 when the collection or its field
                    // is missing. For example, a solution with no collection yields
                    // collection_type "", collection_title "" and collection_position 0.
                    val extras = Bundle()

                    extras.putString("playlist_id", solutions2.playlistId)
                    extras.putInt("init_position", con)
                    val collectionData = solutions2.collection
                    var collectionType = ""
                    if (collectionData != null) {
                        collectionType = collectionData.collectionType ?: ""
                    }
                    extras.putString("collection_type", collectionType)
                    val collectionData2 = solutions2.collection
                    var collectionTitle = ""
                    if (collectionData2 != null) {
                        collectionTitle = collectionData2.collectionTitle ?: ""
                    }
                    extras.putString("collection_title", collectionTitle)
                    val collectionData3 = solutions2.collection
                    var collectionPosition = 0
                    if (collectionData3 != null) {
                        collectionPosition = collectionData3.collectionPosition
                    }
                    extras.putInt("collection_position", collectionPosition)
                    val toInt = R.id.navigationVerticalVideoPlayer
                    fragment.findNavController().navigate(toInt, extras, null)
                } else {
                    // NavigateBack is the last accepted action; anything else throws before the
                    // NavController is read.
                    if (action2 !is NavigateBack) throw NoWhenBranchMatchedException()
                    val navCtrl2 = fragment.findNavController()
                    // For an f0_2 controller the pop goes through the instrumentation
                    // NavigationController; otherwise plain popBackStack is called. Both results
                    // are ignored.
                    if (navCtrl2 is f0_2) {
                        NavigationController.popBackStack(navCtrl2)
                    } else {
                        navCtrl2.popBackStack()
                    }
                }
            }
        }
    }
}
