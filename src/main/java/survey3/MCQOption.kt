/*
 * A serializable answer choice: its text and the id of the question it leads to.
 */
package survey3

import java.io.Serializable

internal data class MCQOption(val text: String, val nextQuestionId: Long)  : Serializable
