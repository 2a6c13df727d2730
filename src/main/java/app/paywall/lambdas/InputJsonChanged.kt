/*
 * An editor action carrying one JSON string, with data-class value equality.
 */
package app.paywall.lambdas

data class InputJsonChanged(val json: String) : EditorAction()
