package app.article.ui4

/**
 * Caption-specific configuration parameters for rendering captions
 */
data class CaptionConfig(
    val line: Float = 0.9f,
    val position: Float = 0.5f,
    val size: Float = 0.8f,
    val style: String? = null,
    val fixedTextSizeSp: Float? = null
)
