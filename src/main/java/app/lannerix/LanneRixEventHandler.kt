/*
 * Turns events from the promo screen into navigation on the fragment's nav controller. One class
 * serves two event streams, chosen by handlerIndex: index 0 casts each event to PromoUiEventBase
 * and routes the dismiss, create-account and login events, while any other index casts to
 * LoginResult and only leaves the screen on success. Both back paths try popBackStack first and
 * fall back to the main view model's navigateBack.
 */
package app.lannerix

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.logging.Logger
import app.login.state.LoginResult
import app.login.state.UserLoginFailure
import app.login.state.UserLoginSuccess
import com.priraro.lamarr.R
import com.priraro.liskov.feature.lannerix.LanneRixPromoFragment

/**
 * Implements the function type (Any) -> Unit, so an instance can be handed over wherever such a
 * callback is expected.
 */
internal class LanneRixEventHandler(
    private val fragment: LanneRixPromoFragment,
    private val handlerIndex: Int
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (handlerIndex) {
            0 -> {
                // If the index does not match the stream, this cast throws ClassCastException.
                when (event as PromoUiEventBase) {
                    DismissEvent ->
                        // Nothing left to pop: let the host view model handle the back navigation
                        if (!fragment.findNavController().popBackStack()) {
                            fragment.mainViewModel.navigateBack()
                        }
                    // Both entry points open the same auth web view; only this one passes
                    // create_account as true, while login passes an empty bundle.
                    CreateAccountEvent ->
                        fragment.findNavController().navigate(
                            resId = R.id.navigationAuthWebViewScreen,
                            args = bundleOf(
                                "create_account" to true
                            ),
                            navOptions = null
                        )
                    LoginEvent ->
                        fragment.findNavController().navigate(
                            resId = R.id.navigationAuthWebViewScreen,
                            args = Bundle.EMPTY,
                            navOptions = null
                        )
                }
            }
            else -> {
                when (event as LoginResult) {
                    is UserLoginFailure -> {
                        // A failure is only logged, and the screen stays where it is.
                        Logger.e("UserLoginFailure")
                    }
                    is UserLoginSuccess -> {
                        Logger.i("UserLoginSuccess")
                        // This is the same pop-or-navigateBack fallback as dismiss, so a
                        // successful login leaves the promo screen.
                        if (!fragment.findNavController().popBackStack()) {
                            fragment.mainViewModel.navigateBack()
                        }
                    }
                }
            }
        }
    }
}
