/*
 * Holds what an article header renders: the article, its metadata state, widths, text scale and
 * click callbacks. Widths default to Dp.Unspecified, and download and sponsorship default to null.
 */
package feature.lannerix.header

import androidx.compose.ui.unit.Dp
import app.renderable.RenderableArticle
import app.renderable.RenderableArticleHeaderMetaData
import kotlinx.coroutines.flow.StateFlow
import app.textscale.TextScale

data class HeaderData(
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
  val sponsorship: HeaderSponsorshipData? = null,
  val showsAiVoicesLink: Boolean = false,
)
