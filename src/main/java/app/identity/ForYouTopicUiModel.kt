/*
 * Pairs a topic id with its label, and equality compares both fields.
 */
package app.identity

data class ForYouTopicUiModel(val id: String, val label: String)
