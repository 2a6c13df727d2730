/*
 * A title string carried as an ErrorStateBase subtype.
 */
package app.feed

data class OnJobTitleSave(val title: String) : ErrorStateBase()
