/*
 * Holds one question and its answer for an expandable section.
 */
package app.ui.expandable

data class ExpandableSectionData(
    val question: String,
    val answer: String,
)
