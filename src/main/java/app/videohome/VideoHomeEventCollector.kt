/*
 * Turns one-off effects from three view models into navigation and UI actions on the fragment. The
 * kind must match the collected flow: 0 expects calendar ScreenEffect values, 1 expects
 * BaseScreenBridge values, and any other kind expects VideoHomeEffect values. A value of another
 * type fails the cast with a ClassCastException. Every paywall effect goes through
 * SharedHelpers.navigateToPaywall with the effect's paywall type and false.
 */
package app.videohome

import android.os.Bundle
import app.helpers3.SharedHelpers
import app.insider.calendar.DisplayUserMessage
import app.insider.calendar.ErrorEvent
import app.insider.calendar.NavigateToCreateAccount
import app.insider.calendar.OpenSettings
import app.insider.calendar.ScreenEffect
import app.insider.calendar.NavigateToPaywall as CalendarNavigateToPaywall
import app.insider2.BaseScreenBridge
import app.insider2.NavigateToEventDetail
import app.insider2.NavigateToPaywall
import app.insider2.PlayVideoEvent
import app.logging4.SubscriberRegistry
import app.main.LaunchEventDetail
import com.priraro.lamarr.R
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import com.google.android.gms.internal.measurement.h5_2
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import e21.ResultMapper
import kotlinx.coroutines.flow.FlowCollector
import ou.h0_2

class VideoHomeEventCollector(
    private val fragment: VideoHomeFragment,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // ErrorEvent matches this when but triggers no action.
                when (val it_1 = value as ScreenEffect) {
                    is CalendarNavigateToPaywall -> {
                        SharedHelpers.navigateToPaywall(com.uber.rxdogtag.p.p(fragment), it_1.paywallType, false)
                    }
                    is DisplayUserMessage -> {
                        fragment.calendarViewModel.showMessage(it_1.message)
                    }
                    is NavigateToCreateAccount -> {
                        val navController = com.uber.rxdogtag.p.p(fragment)
                        // The auth web view destination receives one argument, create_account set
                        // to true.
                        val args = h5_2.c("create_account" to true)
                        navController.d(R.id.navigationAuthWebViewScreen, args, null)
                    }
                    is OpenSettings -> {
                        val ctx = fragment.requireContext()
                        // Needs the fragment attached, because requireContext throws
                        // IllegalStateException otherwise.
                        ResultMapper.openSettings(ctx)
                    }
                    is ErrorEvent -> Unit
                }
            }
            1 -> {
                when (val it_1 = value as BaseScreenBridge) {
                    is NavigateToPaywall -> {
                        SharedHelpers.navigateToPaywall(com.uber.rxdogtag.p.p(fragment), it_1.paywallType, false)
                    }
                    is NavigateToEventDetail -> {
                        val event = it_1.event
                        val eventPosition = it_1.eventPosition
                        val collectionPosition = it_1.collectionPosition
                        SubscriberRegistry.instance.log("Navigate to event detail ${eventPosition} :: ${event.slug} :: ${collectionPosition}")
                        val k0_1 = event.collectionInfo
                        val eventSlug = event.slug
                        // Collection type is passed as null when the event has no collection info.
                        fragment.mainActivityViewModel.onEvent(LaunchEventDetail(eventPosition, collectionPosition, event.id, eventSlug, k0_1?.collectionType))
                    }
                    is PlayVideoEvent -> {
                        val m1 = fragment.audioPlayerViewModel
                        // Playback is tagged with the insider_hub and teaser labels and with the
                        // event's list position.
                        m1.handlePlayerEvent(it_1.event, "insider_hub", "teaser", it_1.eventPosition)
                    }
                }
            }
            else -> {
                when (val it_1 = value as VideoHomeEffect) {
                    is NavigateToPaywallEffect -> {
                        SharedHelpers.navigateToPaywall(com.uber.rxdogtag.p.p(fragment), it_1.paywallType, false)
                    }
                    is NavigateToVideoPlayerEffect -> {
                        val videoInfo = it_1.video
                        val initPosition = it_1.position
                        // The player arguments always carry all five keys; a video without
                        // collection info gets an empty type and title and collection position 0.
                        val args_1 = Bundle()
                        args_1.putString("playlist_id", videoInfo.playlistId)
                        args_1.putInt("init_position", initPosition)
                        val it_2 = videoInfo.collection
                        args_1.putString("collection_type", it_2?.collectionType ?: "")
                        args_1.putString("collection_title", it_2?.collectionTitle ?: "")
                        args_1.putInt("collection_position", it_2?.collectionPosition ?: 0)
                        com.uber.rxdogtag.p.p(fragment).d(R.id.navigationVerticalVideoPlayer, args_1, null)
                    }
                    is NavigateBackEffect -> {
                        val it_3 = com.uber.rxdogtag.p.p(fragment)
                        // Pops through the instrumented call when the controller supports it
                        if (it_3 !is h0_2) {
                            it_3.g()
                        } else {
                            NavigationController.popBackStack(it_3)
                        }
                    }
                }
            }
        }
    }
}
