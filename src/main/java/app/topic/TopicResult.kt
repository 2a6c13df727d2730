package app.topic

import api.ApiErrorException

/**
 * error defaults to null, so a success needs only the topic.
 */
public data class TopicResult(
  val topic: Topic?,
  val error: ApiErrorException? = null,
)
