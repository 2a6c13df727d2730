/*
 * The registration wall engagement screen's event handler, chosen by kind. Kind 0 takes the
 * screen's events (SolvetiaEngagementViewModel): close leaves the screen, sign-in and register
 * open the sign-in web view in that mode, and a subscribe or free-trial tap opens the paywall.
 * Any other kind takes the login results of the activity's auth handler: once the reader has
 * signed in or registered, the wall leaves.
 */
package engagement

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.viewmodel.SolvetiaEngagementUiAction
import app.viewmodel.SolvetiaEvent
import app.viewmodel.SubscribePressed
import auth.AuthMode
import com.priraro.lamarr.R
import com.priraro.liskov.feature.solvetia.contentengagement.SolvetiaEngagementFragment
import feature.auth.UserLoginEvent
import feature.auth.UserLoginFailure
import feature.auth.UserLoginSuccess
import timber.log.Timber

class EngagementEventLambda(
    val fragment: SolvetiaEngagementFragment,
    val kind: Int,
) : (@JvmSuppressWildcards Any) -> Unit {
    override fun invoke(eventArg: Any) {
        with(fragment) {
            when (kind) {
                0 -> when (val event = eventArg as SolvetiaEvent) {
                    SolvetiaEngagementUiAction.CloseClicked -> findNavController().popBackStack()
                    SolvetiaEngagementUiAction.SignInClicked -> {
                        sessionViewModel.onAuthAction(AuthMode.LOGIN)
                        findNavController().navigate(R.id.navigationAuthWebViewScreen, Bundle.EMPTY)
                    }
                    SolvetiaEngagementUiAction.Register -> {
                        sessionViewModel.onAuthAction(AuthMode.REGISTER)
                        findNavController().navigate(R.id.navigationAuthWebViewScreen, bundleOf("create_account" to true))
                    }
                    is SubscribePressed -> findNavController().navigate(R.id.paywallScreen, Bundle.EMPTY)
                    else -> Timber.w("Unhandled engagement event $event")
                }

                else -> when (val loginEvent = eventArg as UserLoginEvent) {
                    is UserLoginFailure -> Timber.w("UserLoginFailure")
                    is UserLoginSuccess -> findNavController().popBackStack(R.id.solvetiaEngagementScreen, true)
                }
            }
        }
    }
}
