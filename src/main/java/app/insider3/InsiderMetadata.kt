package app.insider3

/**
 * Data class for Insider metadata properties
 */
public data class InsiderMetadata(
    public val id: String,
    public val streamUrl: String,
    public val title: String,
    public val isLive: Boolean,
    public val isVideoLive: Boolean,
    public val durationMs: Long,
    public val isTrailer: Boolean,
    public val showTitle: String,
    public val sourcePage: String,
    public val videoId: String,
    public val contentType: String,
)
