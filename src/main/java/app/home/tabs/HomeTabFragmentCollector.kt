/*
 * Handles values from one of three event flows, with the index given at construction deciding how
 * each value is read. Index 0 treats values as PaywallNavigation and opens the menu or a paywall.
 * Index 1 treats them as HomeEvent and asks MainActivityViewModel to launch an event detail. Any
 * other index treats them as EventDetailAction and navigates, shows a snackbar or opens
 * notification settings. HomeTabFragmentCoroutine pairs each index with its matching flow, so a
 * value of another type fails its cast and ends collection.
 */
package app.home.tabs

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.home.CloseIconButtonInversePreviewParams
import app.home.HomeEvent
import app.home.NavigateToMenu
import app.home.NavigateToPaywall
import app.home.PaywallNavigation
import appsettings.AppUtils
import com.priraro.lamarr.R
import com.priraro.liskov.feature.home.tabs.HomeTabFragment
import components.SnackbarDuration
import app.main.LaunchEventDetail
import app.main.MainActivityViewModel
import homeviewmodel.HomeViewModel
import insider.DismissEventDetail
import app.insider.calendar.EventDetailAction
import app.insider.calendar.OpenArticleAction
import insider.OpenAuthWebView
import app.insider.calendar.OpenLinkAction
import app.insider.calendar.OpenSettingsAction
import kotlinx.coroutines.flow.FlowCollector
import routing.navigateToPaywall
import snackbar.SnackbarState

class HomeTabFragmentCollector(
    private val homeTabFragment: HomeTabFragment,
    private val index: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                val paywallNavigation = value as PaywallNavigation
                // A PaywallNavigation that is neither NavigateToMenu nor NavigateToPaywall is
                // ignored, because this when has no else branch.
                when {
                    // The menu opens with an empty Bundle and null navOptions, so only the
                    // navigation graph's own settings apply.
                    paywallNavigation is NavigateToMenu ->
                        homeTabFragment.findNavController()
                            .navigate(
                                resId = R.id.navigationMenu,
                                args = Bundle.EMPTY,
                                navOptions = null,
                            )

                    paywallNavigation is NavigateToPaywall -> {
                        val type = paywallNavigation.paywallType
                        // Same call as in the OpenArticleAction branch below, using the paywall
                        // type carried by this navigation value.
                        homeTabFragment.findNavController()
                            .navigateToPaywall(type, false)
                    }
                }
            }

            1 -> {
                val event = value as HomeEvent
                // Only CloseIconButtonInversePreviewParams is acted on; every other HomeEvent is
                // dropped without effect.
                when (event) {
                    is CloseIconButtonInversePreviewParams -> {
                        val eventId = event.id
                        val slug = event.slug
                        val viewModel =
                            (homeTabFragment.mainActivityViewModelDelegate.value as MainActivityViewModel)
                        // The event's slug and id go into LaunchEventDetail together with the
                        // fixed string "featured", and MainActivityViewModel handles the launch.
                        val action =
                            LaunchEventDetail(0, slug, eventId, null, "featured")
                        viewModel.dispatchAction(action)
                    }
                    else -> {}
                }
            }

            else -> {
                val eventDetailAction = value as EventDetailAction
                // An EventDetailAction matching none of the branches throws
                // NoWhenBranchMatchedException out of emit, and that exception ends the collect
                // call.
                when (eventDetailAction) {
                    is OpenArticleAction -> {
                        val type = eventDetailAction.paywallType
                        homeTabFragment.findNavController()
                            .navigateToPaywall(type, false)
                    }

                    is OpenLinkAction -> {
                        // The link's url is shown as the snackbar text; nothing here opens the
                        // link.
                        val message = eventDetailAction.url
                        val viewModel =
                            (homeTabFragment.homeViewModelDelegate.value as HomeViewModel)
                        // The trailing lambda sets snackbarState back to null through updateState,
                        // so running it removes this snackbar from the home state.
                        val snackbarState = SnackbarState(
                            message = message,
                            snackbarDuration = SnackbarDuration.Short,
                            isDismissible = true,
                            snackbarActions = null,
                        ) {
                            viewModel.updateState { homeState ->
                                homeState.copy(snackbarState = null)
                            }
                        }
                        // copy leaves the rest of HomeState unchanged, and a later OpenLinkAction
                        // replaces whatever snackbar is currently set.
                        viewModel.updateState { homeState ->
                            homeState.copy(snackbarState = snackbarState)
                        }
                    }

                    is OpenAuthWebView ->
                        homeTabFragment.findNavController()
                            .navigate(
                                resId = R.id.navigationAuthWebViewScreen,
                                args = Bundle.EMPTY,
                                navOptions = null,
                            )

                    is OpenSettingsAction -> {
                        // requireContext throws IllegalStateException if the fragment is not
                        // attached to a context.
                        val context = homeTabFragment.requireContext()
                        AppUtils.openNotificationSettings(context = context)
                    }

                    is DismissEventDetail -> {}

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
