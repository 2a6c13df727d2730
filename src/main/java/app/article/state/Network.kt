/*
 * Topic state variant that carries the Throwable of a failure.
 */
package app.article.state

data class Network(
    val error: Throwable
): BaseTopicState()
