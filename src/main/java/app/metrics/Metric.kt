/*
 * A named numeric metric with string labels, which default to empty.
 */
package app.metrics

data class Metric(
    val name: String,
    val value: Double,
    val labels: Map<String, String>,
) {
    constructor(name: String, value: Double) : this(name, value, emptyMap())

    companion object
}
