/*
 * Bundles loaded sections, a nullable error and a refresh flag.
 */
package app.event

data class CymeDexResult(
    val sections: List<Any>,
    val error: Exception?,
    val isRefresh: Boolean,
)
