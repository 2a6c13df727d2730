/*
 * Shows the large player's display error to the listener as a short message: the error's text
 * and its code (A<feature>-<cause>). A null error (none or cleared) shows nothing.
 * Built as the fragment hands it to onEach: the host fragment, the coroutine slot of the compiled
 * lambda (unused) and the lambda's number.
 */
package effects

import android.widget.Toast
import androidx.fragment.app.Fragment
import app.error.DisplayError
import kotlin.coroutines.Continuation

class DisplayErrorAction(
    private val fragment: Fragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    val id: Int,
) : suspend (DisplayError?) -> Unit {
    override suspend fun invoke(error: DisplayError?) {
        error ?: return
        val context = fragment.context ?: return
        val text = error.cause.message?.let { "$it (${error.formatCode()})" } ?: error.formatCode()
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
