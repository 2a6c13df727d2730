/*
 * Bundles what an article header needs to render: the article, a flow of header metadata, audio
 * and download state, layout widths, text scale and click callbacks. Widths default to
 * Dp.Unspecified, and the optional features default to off or null.
 */
package app.articleheader

import androidx.compose.ui.unit.Dp
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import app.textscale.TextScale
import kotlinx.coroutines.flow.StateFlow

data class HeaderData constructor(
    val article: RenderableArticle,
    val articleMetadataState: StateFlow<RenderableArticleHeaderMetaData>,
    val audioState: Int = 0,
    val contentWidth: Dp = Dp.Unspecified,
    val textScale: TextScale,
    val onAudioClick: () -> Unit,
    val learnMoreClick: () -> Unit,
    val imageWidth: Dp = Dp.Unspecified,
    val isAiGenerated: Boolean = false,
    val download: HeaderDownloadData? = null,
    val showsAiVoicesLink: Boolean = false,
)
