package app.ui.section

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import semantics.b0_2

/**
 * Semantics block applied by the show list section.
 */
object ShowListSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * All semantics properties come from b0_2.w, and this object sets none itself.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        b0_2.w(receiver)
    }
}
