package app.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.priraro.lamarr.R

/** Opens the sign-in screen (the auth web view) on signing in, not on account creation. */
fun NavController.navigateToLogin() {
    navigate(R.id.navigationAuthWebViewScreen, bundleOf("create_account" to false))
}
