/*
 * UI action carrying a single type string; equality follows that string.
 */
package app.feature.base

data class UpdateEditorMode(val type: String) : UiAction()
