package publication

/**
 * contentDescription defaults to text, so screen readers read the visible text unless a separate
 * description is given.
 */
data class PublicationPeriod(
    val text: String = "",
    val contentDescription: String = text,
)
