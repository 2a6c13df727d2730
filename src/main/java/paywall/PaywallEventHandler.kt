/*
 * Turns paywall and login events into navigation on the paywall fragment's nav controller.
 * Whenever the paywall cannot be left by popping or navigating, it falls back to the view model's
 * onStartupFinished. One function object is built per mode and invoked with each event, and the
 * event is cast to the type that mode expects, so passing the other kind throws a
 * ClassCastException. Shorts deeplink flows share state through the view model's shortsUri, which
 * is cleared before handleDeeplink runs so a pending link is resumed at most once.
 */
package paywall

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import feature.auth.UserLoginEvent
import feature.auth.UserLoginFailure
import feature.auth.UserLoginSuccess
import com.priraro.lamarr.R
import com.priraro.liskov.feature.paywall.PaywallFragment
import app.logging.Logger
import app.helpers2.AppHelpers

// Mode 0 handles paywall events; any other mode handles login results.
public class PaywallEventHandler(public val fragment: PaywallFragment, public val mode: Int) : (Any) -> Unit {
    /**
     * In mode 0 the argument must be a PaywallEvent, and in any other mode it must be a
     * UserLoginEvent; the cast fails otherwise.
     */
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                when (val event = p1 as PaywallEvent) {
                    // Clearing shortsUri means a later dismissal will not resume the Shorts
                    // deeplink; a false popBackStack means nothing sits below the paywall, so
                    // startup is finished instead.
                    NavigateBackEvent -> {
                        fragment.viewModel.shortsUri = null
                        if (!fragment.findNavController().popBackStack()) {
                            fragment.viewModel.onStartupFinished()
                        }
                    }

                    PurchaseDone -> {
                        val navController = fragment.findNavController()
                        // The pop result is kept so that the startup fallback at the end runs only
                        // when nothing could be popped, whether or not the Shorts branch ran.
                        val popped = navController.popBackStack()
                        // A missing arguments bundle or a missing key counts as false, so the
                        // deeplink is resumed only for an explicit Shorts arrival.
                        if (fragment.arguments?.getBoolean("PARAM_IS_FROM_SHORTS_DEEPLINK", false) == true) {
                            // When shortsUri is null, this message and the next one are both
                            // logged and no deeplink is resumed.
                            if (fragment.viewModel.shortsUri == null) {
                                Logger.error("PaywallFragment: EntitlementGrantedDismiss from Shorts paywall but pending URI is missing — Shorts deeplink was lost before subscription completed; user will not be routed to the player")
                            }
                            val viewModel = fragment.viewModel
                            if (viewModel.shortsUri == null) {
                                Logger.error("resumePendingDeeplink called but no pending URI — Shorts deeplink was lost before entitlement was gained; user will not be routed to the player")
                            }
                            val uri = viewModel.shortsUri
                            if (uri != null) {
                                // The URI is cleared before handleDeeplink so a repeated event
                                // cannot resume the same link twice.
                                viewModel.shortsUri = null
                                viewModel.handleDeepLink(uri, null)
                            }
                        }
                        if (!popped) {
                            fragment.viewModel.onStartupFinished()
                        }
                    }

                    OpenLoginPage -> {
                        // popUpTo the paywall inclusively removes the paywall from the back stack,
                        // so Back from the login screen does not return to it.
                        val navOptions = NavOptions.Builder().setPopUpTo(R.id.paywallScreen, true).build()
                        val navController = fragment.findNavController()
                        val args = Bundle.EMPTY
                        // Checking the graph first avoids navigating to an id it lacks; a missing
                        // destination is logged and counts as not navigated.
                        val navigated = if (!AppHelpers.hasDestination(navController, R.id.navigationAuthWebViewScreen)) {
                            Logger.error("navigateToAuthFromPaywall: auth destination missing from graph; currentDestination=" + navController.currentDestination?.id)
                            false
                        } else {
                            // Any exception thrown by navigate is logged and turned into false
                            // rather than escaping the handler.
                            runCatching {
                                // Prefer the graph action; fall back to the destination id when it is not reachable.
                                if (navController.currentDestination?.getAction(R.id.action_paywall_to_login) != null) {
                                    navController.navigate(R.id.action_paywall_to_login, args, navOptions)
                                } else {
                                    Logger.warn("navigateToAuthFromPaywall: action unavailable from currentDestination=" + navController.currentDestination?.id + "; falling back to destination id")
                                    navController.navigate(R.id.navigationAuthWebViewScreen, args, navOptions)
                                }
                                true
                            }.getOrElse { error ->
                                Logger.e(error, "navigateToAuthFromPaywall failed; currentDestination=" + navController.currentDestination?.id)
                                false
                            }
                        }
                        // If login could not be opened, startup is finished so the user is not
                        // left on the paywall.
                        if (!navigated) {
                            fragment.viewModel.onStartupFinished()
                        }
                    }

                    is NavigateToLink -> {
                        // The page bundle is built from the link alone, and null nav options keep
                        // the paywall on the back stack beneath the web view.
                        fragment.findNavController().navigate(
                            R.id.navigationGeneralWebview,
                            bundleOf("param_url" to event.link, "param_page_title" to null),
                            null
                        )
                    }

                    is NavigateToSubscriptionsLink -> {
                        // requireContext throws if the fragment is no longer attached; the
                        // implicit VIEW intent lets the system pick the app that opens the
                        // subscriptions page.
                        val context = fragment.requireContext()
                        val intent = Intent("android.intent.action.VIEW")
                        intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"))
                        context.startActivity(intent)
                    }

                    is NavigateAfterPurchase -> {
                        // Read before any branch runs, so the Shorts check sees whether a URI was
                        // pending when the prompt arrived.
                        val hasPendingUri = fragment.viewModel.shortsUri != null
                        // The master paywall ends startup directly, ignoring any pending Shorts
                        // URI.
                        if (event.isOnboarding) {
                            fragment.viewModel.onStartupFinished()
                        } else if (fragment.arguments?.getBoolean("PARAM_IS_FROM_SHORTS_DEEPLINK", false) == true && hasPendingUri) {
                            val navController = fragment.findNavController()
                            val popped = navController.popBackStack()
                            val viewModel = fragment.viewModel
                            if (viewModel.shortsUri == null) {
                                Logger.error("resumePendingDeeplink called but no pending URI — Shorts deeplink was lost before entitlement was gained; user will not be routed to the player")
                            }
                            val uri = viewModel.shortsUri
                            if (uri != null) {
                                viewModel.shortsUri = null
                                viewModel.handleDeepLink(uri, null)
                            }
                            // The deeplink has already been handed off by this point; a failed pop
                            // is logged and startup is finished as a fallback.
                            if (!popped) {
                                Logger.error("PaywallFragment: popBackStack returned false on Shorts anonymous IAP path — back stack was not prepared for Shorts, user will not land on the player")
                                fragment.viewModel.onStartupFinished()
                            }
                        } else {
                            // Replaces the paywall with the cross-entitlement screen, removing the
                            // paywall from the back stack.
                            val navOptions = NavOptions.Builder().setPopUpTo(R.id.paywallScreen, true).build()
                            fragment.findNavController().navigate(R.id.lanneRixScreen, Bundle.EMPTY, navOptions)
                        }
                    }

                    // Both this event and the next one only finish startup, with no navigation of
                    // their own.
                    SupportForm -> {
                        fragment.viewModel.onStartupFinished()
                    }

                    ShowThanksScreenOnboardingCompleted -> {
                        fragment.viewModel.onStartupFinished()
                    }
                }
            }

            else -> {
                // A failed login only logs and leaves the paywall in place.
                when (p1 as UserLoginEvent) {
                    is UserLoginFailure -> {
                        Logger.info("UserLoginFailure")
                    }

                    is UserLoginSuccess -> {
                        Logger.debug("UserLoginSuccess")
                        // Success leaves the paywall like a back press does, but does not clear
                        // shortsUri.
                        if (!fragment.findNavController().popBackStack()) {
                            fragment.viewModel.onStartupFinished()
                        }
                    }
                }
            }
        }
    }
}
