/*
 * Event with the text shown after a value is copied.
 */
package app.about

internal data class ShowMessage(val message: String) : UiActionBase()
