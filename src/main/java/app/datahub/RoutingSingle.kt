package app.datahub

/** Write to exactly one bucket. */
data class RoutingSingle(
    val write: app.datahub.WriteKey,
) : routing.HeaderSplitter() {
    /**
     * Renders as Single(...) rather than the default class-name form.
     */
    override fun toString(): String = "Single(write=$write)"
}
