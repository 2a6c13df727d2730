/*
 * Carries an optional topic and an optional API error, which defaults to null.
 */
package app.topic

import sdk.error.SdkBaseException as ApiErrorException

public data class TopicResult(
  val topic: Topic?,
  val error: ApiErrorException? = null,
)
