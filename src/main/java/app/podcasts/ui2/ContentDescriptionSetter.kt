/*
 * Sets a semantics node's content description to the given string; every kind does the same.
 */
package app.podcasts.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class ContentDescriptionSetter(
    val description: String,
    val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> receiver.contentDescription = description
            else -> receiver.contentDescription = description
        }
    }
}
