/*
 * The navigation a screen fragment asks for: back (up in its graph, else out of its activity) and
 * sign-in (the sign-in web page; buyFlow opens it on account creation, for a purchase).
 */
package support

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.priraro.lamarr.R
import navhost.findNavControllerOrNull

class FragmentHelper(private val fragment: Fragment) {

    fun navigateBack() {
        val navController = fragment.findNavControllerOrNull()
        if (navController == null || !navController.navigateUp()) fragment.activity?.finish()
    }

    fun authenticate(buyFlow: Boolean) {
        fragment.findNavControllerOrNull()
            ?.navigate(R.id.navigationAuthWebViewScreen, bundleOf("create_account" to buyFlow), null)
    }

    /** Opens the screen of the graph whose deep link is [route], with [arguments]. */
    fun navigate(route: String, arguments: android.os.Bundle?) {
        val navController = fragment.findNavControllerOrNull() ?: return
        val request = androidx.navigation.NavDeepLinkRequest.Builder.fromUri(android.net.Uri.parse(route)).build()
        navController.graph.matchDeepLink(request)?.destination?.id?.let { navController.navigate(it, arguments) }
    }
}
