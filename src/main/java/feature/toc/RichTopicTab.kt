package feature.toc

/**
 * Only url may be null; title and id are always required.
 */
internal data class RichTopicTab(
    override val title: String,
    val id: String,
    val url: String?,
) : Titled
