/*
 * Acts as a no-argument function that builds a log message from an integer kind and a JSON
 * payload. The text, with the payload embedded, is built only when the function is invoked.
 */
package experiments

import com.urbanairship.json.JsonMap

// Log message built from a JSON payload, selected by kind
internal class ExperimentParseErrorMessage(private val kind: Int, private val payload: JsonMap) : (() -> Any?) {

    /**
     * Kinds 0 and 1 give the same text. Any kind outside 0 to 8, such as 9 or -1, falls through to
     * the ExperimentBucket message.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> "failed to parse Experiment from json $payload"
        1 -> "failed to parse Experiment from json $payload"
        2 -> "failed to parse MessageCriteria from json $payload"
        3 -> "Deleting inbox messages with payload: $payload"
        4 -> "Marking inbox messages read request with payload: $payload"
        5 -> "Updating user with payload: $payload"
        6 -> "MessageEntity - Message is missing an ID: $payload"
        7 -> "failed to parse AudienceHash from json $payload"
        8 -> "failed to parse AudienceSelector from json $payload"
        else -> "failed to parse ExperimentBucket from json $payload"
    }
}
