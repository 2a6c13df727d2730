/*
 * The sign-in requests that the screens sharing the activity's auth handler may receive (go back,
 * or sign up, with the email the reader already typed when there is one) and the routes of the
 * auth web view that answer a sign-up: its account-creation page, pre-filled when the email is
 * known.
 */
package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import com.priraro.lamarr.R
import feature.auth.FaqEvent2

data object Back : FaqEvent2

data class GoToSignUp(val email: String?) : FaqEvent2

data class AuthUpgradeCreateAccount(val email: String) : NavigationRoute {
    override val destinationId: Int get() = R.id.navigationAuthWebViewScreen

    override val arguments: Bundle get() = bundleOf("create_account" to true, "email" to email)
}

class AuthUpgradeSignUp : NavigationRoute {
    override val destinationId: Int get() = R.id.navigationAuthWebViewScreen

    override val arguments: Bundle get() = bundleOf("create_account" to true)
}
