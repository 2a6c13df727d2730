/*
 * The paywall editor debug page's own actions: back from its bar (PopBackStack), and its menu's
 * Share and Reset items (EditorActions).
 */
package app.paywall.lambdas

object PopBackStack : EditorAction()

sealed class EditorActions : EditorAction() {
    object ClickPaywallDebugShow : EditorActions()

    object ClickResetContent : EditorActions()
}
