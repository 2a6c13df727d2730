package zg0

/**
 * Content descriptor: type, optional content id and metadata.
 */
public data class Content(val type: ContentKind, val contentId: String? = null, val metadata: ContentMetadata = ContentMetadata.EMPTY) : AccessTarget()
