package settings.privacy.compose

import account.DeleteAccountClicked
import account.OpenWebView
import app.connectivity.ConnectivityViewModel
import kotlin.jvm.functions.Function1

/**
 * The URL is handed to the action unchanged, and the handler decides what happens next.
 */
class LinkClickAction(
    val handler: ConnectivityViewModel,
    val variant: Int
) : Function1<String, Unit> {

    // Variant 0 reports a delete-account link click; any other variant opens the link in a web view.
    override fun invoke(url: String) {
        when (variant) {
            0 -> {
                val action = DeleteAccountClicked(url)
                handler.sendAction(action)
            }
            else -> {
                val action = OpenWebView(url)
                handler.sendAction(action)
            }
        }
    }
}
