/*
 * An editor action carrying a type string, equal when strings match.
 */
package app.paywall.lambdas

data class UpdateEditorMode(val type: String) : EditorAction()
