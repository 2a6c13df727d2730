/*
 * Forwards a non-empty selection to onItemSelected. An empty one hides the text toolbar and
 * dismisses through dismissAction instead.
 */
package app.article

import androidx.compose.ui.platform.TextToolbar
import app.mvi.DismissAction

class ToolbarSubmitLambda(
    val onItemSelected: Function1<String, Any?>,
    val textToolbar: TextToolbar,
    val dismissAction: DismissAction,
    val kind: Int,
) : Function1<String, Any?> {

    override fun invoke(item: String): Any? {
        // Returns Unit on both paths, whatever onItemSelected returns.
        if (item.length > 0) {
            onItemSelected.invoke(item)
        } else {
            textToolbar.hide()
            DismissAction.dismiss(dismissAction)
        }
        return Unit
    }
}
