/*
 * UI action that carries one JSON string as its only value.
 */
package app.feature.base

data class InputJsonChanged(val json: String) : UiAction()
