/*
 * Pairs a possibly missing topic with an optional SDK error, defaulting to null.
 */
package topic

import sdk.error.SdkBaseException

internal data class TopicResult(val topic: Topic?, val error: SdkBaseException? = null)
