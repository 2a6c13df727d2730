/*
 * Implements many different one-argument callbacks in one Function1 class, choosing the branch by
 * the integer a fixed at construction. Each call casts its argument to the type that branch
 * expects, usually wraps it in an event or setting object, and forwards it to the stored callback
 * b. Most branches return Unit, while branches 0, 2 and 27 return a computed value. An argument of
 * the wrong type for the chosen branch makes the cast throw ClassCastException.
 */
package androidx.compose.foundation

import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.ui.platform.InspectorInfo
import app.continuelistening.ContinueListeningEpisodeCardClicked
import app.continuelistening.ContinuePlayingVideoClicked
import app.continuelistening.ContinueListeningEpisodeDownloadClicked
import app.continuelistening.CarouselEpisodeClicked
import app.continuelistening.ShowListFilterSelected
import app.continuelistening.ShowCardClicked
import app.navigation4.PodcastDownloadUiActionParam
import app.ui.node.Node
import app.ui.layout.MenuItemsProvider
import app.focus.FocusState
import app.paywall.debug.PaywallFlagOne
import app.paywall.debug.PaywallFlagTwo
import app.paywall.debug.PaywallIapResult
import app.paywall.debug.PaywallPaymentTerm
import app.paywall.debug.PaywallPricing
import app.paywall.debug.PaywallAccountStatus
import app.environment.UpdateSelectedEnv
import app.environment.UpdateSelectedServicesEnv
import app.environment.UpdateLocalhostEnabled
import app.dispatch5.SheetState
import app.dispatch5.SheetValueAlt
import app.iap.IapEntitlementResult
import app.payment.PaymentTerm
import app.pricing.EntitlementPricing
import app.account.AccountEntitlementStatus

/**
 * Function object whose behaviour is selected by [a]; most variants wrap the
 * argument and pass it on to [b].
 */
class j1(
    @JvmField val b: Function1<Any?, Any?>,
    @JvmField val a: Int,
) : Function1<Any?, Any?> {
    /**
     * Callers must pass an argument whose runtime type matches the branch for a, because the casts
     * are the only check.
     */
    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {
                val node = p1 as Node
                // Any Node that is not an i1 fails at once with IllegalStateException instead of
                // reaching b.
                if (node !is i1) {
                    throw IllegalStateException("Node is not a GestureNode instance")
                }
                // The result of b is cast to Boolean, so b must return a Boolean here or a
                // ClassCastException follows.
                return b(node.a) as Boolean
            }
            // Records the name and the b value under the "offset" key for the inspector, so b is
            // stored as data here and not called.
            1 -> with(p1 as InspectorInfo) {
                name = "offset"
                properties["offset"] = this@j1.b
            }
            2 -> return androidx.compose.runtime.snapshots.b(b, p1 as SnapshotIdSet)
            3 -> b(
                ContinueListeningEpisodeCardClicked(p1 as String)
            )
            4 -> b(
                ContinuePlayingVideoClicked(p1 as String)
            )
            5 -> b(
                ContinueListeningEpisodeDownloadClicked(p1 as PodcastDownloadUiActionParam)
            )
            6 -> b(
                CarouselEpisodeClicked(p1 as String)
            )
            7 -> b(
                ShowListFilterSelected(p1 as String)
            )
            8 -> b(
                ShowCardClicked(p1 as String)
            )
            // Empty strings are dropped: for "" b is never called, while "ab" is forwarded
            // unchanged.
            9 -> if ((p1 as String).length > 0) {
                b(p1)
            }
            // Upper 32 bits of the packed coordinates value
            10 -> b(
                ((p1 as MenuItemsProvider).packedCoordinates ushr 32).toInt()
            )
            11 -> b(p1 as String)
            12 -> b(p1 as String)
            13 -> b(p1 as String)
            14 -> b(p1 as String)
            15 -> b(p1 as String)
            // Only the value of the FocusState reaches b, not the state object itself.
            16 -> b(
                (p1 as FocusState).value
            )
            17 -> b(p1 as String)
            18 -> b(
                PaywallFlagOne(p1 as Boolean)
            )
            19 -> b(
                PaywallFlagTwo(p1 as Boolean)
            )
            20 -> b(
                PaywallIapResult(p1 as IapEntitlementResult)
            )
            21 -> b(
                PaywallPaymentTerm(p1 as PaymentTerm)
            )
            22 -> b(
                PaywallPricing(p1 as EntitlementPricing)
            )
            23 -> b(
                PaywallAccountStatus(p1 as AccountEntitlementStatus)
            )
            24 -> b(
                UpdateSelectedEnv(p1 as Int)
            )
            25 -> b(
                UpdateSelectedServicesEnv(p1 as Int)
            )
            26 -> b(
                UpdateLocalhostEnabled(p1 as Boolean)
            )
            // Builds and returns a SheetState from the value and b, without calling b.
            27 -> return SheetState(
                p1 as SheetValueAlt,
                b
            )
            28 -> b(p1 as Int)
            else -> {
                // The Boolean is only cast, so any other type throws, and whatever its value, b
                // always receives LOGGED_OUT.
                p1 as Boolean
                b(AccountEntitlementStatus.LOGGED_OUT)
            }
        }
        // Every branch without its own return ends here, so those callbacks yield Unit.
        return Unit
    }
}
