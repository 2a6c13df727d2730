package app.download6

import com.priraro.lamarr.core.models.Edition
/**
 * Metadata carried through an edition-download trace.
 *
 * @property edition the edition
 * @property headline headline included in trace output
 * @property formattedPublishDate human-readable publish date
 * @property publishDateInSecond publish date in seconds
 * @property metrics metrics for trace annotation
 */
data class EditionTraceMetadata(
    val edition: Edition,
    val headline: String,
    val formattedPublishDate: String,
    val publishDateInSecond: Long,
    val metrics: BaseTraceMetrics
)
