/*
 * Runs one of several suspending tasks on the node, selected by caseId: observers on the node's
 * session, a one-shot wait on a snapshot value, or opening a text input session.
 */
package app.handlers2

import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.establishTextInputSession
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.take

class TextInputSessionLambda(private val node: LocalMediaItemManagerState, private val caseId: Int) {
    suspend fun run() {
        when (caseId) {
            0 -> node.session.observeChanges(true)
            1 -> node.session.observeLayout()
            2 -> node.session.observeSelection()
            // Dropping the first emission skips the current value, and take(1) completes the
            // collection after the first change.
            3 -> snapshotFlow(NodeStateReader(node, 7))
                .drop(1)
                .take(1)
                .collect(NodeStateCollector(node, 1))
            4 -> node.session.observeToolbar()
            else -> node.establishTextInputSession {
                startNodeInputMethod(node)
            }
        }
    }
}
