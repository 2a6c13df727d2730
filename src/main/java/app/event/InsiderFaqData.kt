/*
 * Holds a question, its answer and a type string, all non-null.
 */
package app.event

data class InsiderFaqData(
    val question: String,
    val answer: String,
    val type: String,
)
