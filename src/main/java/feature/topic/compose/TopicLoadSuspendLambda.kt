/*
 * Performs a snackbar action through the handler when one is given, then passes its result to the
 * optional callback.
 */
package feature.topic.compose

import app.compose.ActionHandler
import actions.ActionResult
import snackbar.SnackbarState

suspend fun TopicLoadAction(
    action: SnackbarState?,
    actionHandler: ActionHandler,
    callback: ((ActionResult) -> Unit)? = null
) {
    if (action == null) return

    val result = actionHandler.perform(action)
    callback?.invoke(result)
}
