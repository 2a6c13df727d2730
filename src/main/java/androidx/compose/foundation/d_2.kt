/*
 * Emits one interaction event derived from a start interaction to owner.c when invoked. Cases 0
 * and 1 wrap it as an end event, case 2 re-emits it, and others cancel it. Nothing happens when c
 * is null.
 */
package androidx.compose.foundation

import interaction.CancelInteraction
import interaction.EndInteraction
import interaction.StartInteraction

class d_2(
    private val owner: f_2,
    private val source: StartInteraction,
    private val caseIndex: Int,
) {

    suspend operator fun invoke() {
        when (caseIndex) {
            0, 1 -> owner.c?.emit(EndInteraction(source))
            2 -> owner.c?.emit(source)
            else -> owner.c?.emit(CancelInteraction(source))
        }
    }
}
