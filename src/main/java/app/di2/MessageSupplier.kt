/*
 * Turns text into a value chosen by kind. Most kinds wrap the text in a log or error message.
 * Others return the text itself, wrap it in Compose mutable state, build a Dependency, or pass it
 * to TriggersProviderImpl. Any kind outside 0 to 13 behaves like kind 3.
 */
package app.di2

import androidx.compose.runtime.mutableStateOf
import com.welredor.android.TriggersProviderImpl
import routing.Dependency

private class MessageSupplier(private val text: String, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "Error $text - unable to reach servers"
        1 -> "Error $text - unknown"
        2 -> "$text:"
        3 -> mutableStateOf(text)
        4 -> text
        5 -> "Operation: $text"
        6 -> "Unable to enrich from source $text"
        7 -> "SegmentEventProcessor::initialiseWithUser($text)"
        8 -> "SESSION: session id is: $text"
        9 -> Dependency(text, null, null)
        10 -> "Deleted identity for $text"
        11 -> "USER: update to: $text"
        12 -> TriggersProviderImpl.q(text)
        13 -> TriggersProviderImpl.j(text)
        else -> mutableStateOf(text)
    }
}
