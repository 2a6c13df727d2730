/*
 * Turns events into navigation on the fragment's nav controller, with the event group chosen by
 * eventType. Type 0 handles the promo view model's events: BlockquoteBodyItemContent leaves the
 * screen, and FeaturedVideoComponents and BookInfoComponents open the auth web view. Any other
 * type handles login results. Events outside the expected set throw NoWhenBranchMatchedException.
 */
package lannerix.promo

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.priraro.lamarr.R
import com.priraro.liskov.feature.lannerix.LanneRixPromoFragment
import feature.auth.UserLoginFailure
import feature.auth.UserLoginSuccess
import app.logging.Logger

class PromoEventListener(
    private val fragment: LanneRixPromoFragment,
    private val eventType: Int,
) : Function1<Any?, Unit> {
    override fun invoke(event: Any?) {
        when (eventType) {
            // Navigation events emitted by the promo view model
            0 -> when (event) {
                BlockquoteBodyItemContent -> {
                    // popBackStack returns false when there is nothing to pop, for example when
                    // the promo is the start destination, so tertiaryViewModel.onStartupFinished
                    // is called instead of leaving the user on this screen.
                    if (!fragment.findNavController().popBackStack()) {
                        fragment.tertiaryViewModel.onStartupFinished()
                    }
                }

                FeaturedVideoComponents -> {
                    // Opens the same destination as the BookInfoComponents branch; the only
                    // difference is that this branch sets the create_account argument to true.
                    fragment.findNavController().navigate(
                        R.id.navigationAuthWebViewScreen,
                        bundleOf("create_account" to true),
                        null,
                    )
                }

                BookInfoComponents -> {
                    // Passes no arguments, so create_account is absent rather than false.
                    fragment.findNavController().navigate(
                        R.id.navigationAuthWebViewScreen,
                        Bundle.EMPTY,
                        null,
                    )
                }

                else -> throw NoWhenBranchMatchedException()
            }

            // Results of the login flow
            else -> when (event) {
                is UserLoginSuccess -> {
                    Logger.d("UserLoginSuccess")

                    // Uses the same fallback as the navigation branch: if popping fails, startup
                    // is marked finished.
                    if (!fragment.findNavController().popBackStack()) {
                        fragment.tertiaryViewModel.onStartupFinished()
                    }
                }
                is UserLoginFailure -> Logger.e("UserLoginFailure")
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
