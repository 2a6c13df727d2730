/*
 * Holds one question-and-answer entry with a type label and update timestamp.
 */
package app.insider.model

internal data class InsiderFaqEntity(
    val id: Long,
    val question: String,
    val answer: String,
    val type: String,
    val updatedAt: Long,
)
