/*
 * Semantics block that sets nothing, leaving the receiver's properties as they are.
 */
package videohome

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object EmptySemanticsBlock : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        // Intentionally sets no semantics properties.
    }
}
