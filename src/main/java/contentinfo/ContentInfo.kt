package contentinfo

/**
 * A piece of content as a page opens it and reports it: its id and name, where it was opened from
 * ([source]), its kind ([type]: "topic", "article" ...), and the collection it stands in.
 */
data class ContentInfo(
    val id: String,
    val name: String,
    val source: String? = null,
    val type: String = "",
    val collection: String = "",
    val contentName: String? = null,
)
