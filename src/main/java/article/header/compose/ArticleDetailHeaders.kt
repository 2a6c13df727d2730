/*
 * Chooses the header composable for an article detail screen from the article's kind. It passes
 * the header data, image-click callback and modifier through to that composable.
 */
package article.header.compose

import androidx.compose.runtime.Composable
import app.composable.lambda.InsiderPodcastHeader
import app.composable.lambda.StandardPodcastHeader
import app.renderable.Article
import espresso.EspressoHeader
import feature.lannerix.header.HeaderData
import model.TwibRenderType
import androidx.compose.ui.Modifier

/**
 * Renders the different header types for different article types
 */
@Composable
fun ArticleDetailHeaderItem(
  article: Article,
  onImageClicked: (imageUrl: String) -> Unit,
  headerData: HeaderData,
  twibRenderType: TwibRenderType,
  modifier: Modifier = Modifier,
) {
  // The cases are checked in order, so an espresso article gets EspressoHeader even if it is also
  // a podcast. Articles that are neither fall through to DefaultArticleHeader.
  when {
    // This is the only branch that uses twibRenderType.
    article.articleType.isEspresso -> EspressoHeader(
      onImageClicked,
      headerData,
      twibRenderType,
      modifier
    )
    article.isPodcast -> {
      // Among podcasts, the insider flag picks InsiderPodcastHeader over StandardPodcastHeader.
      if (article.isInsiderPodcast) {
        InsiderPodcastHeader(headerData, modifier, onImageClicked)
      } else {
        StandardPodcastHeader(headerData, modifier, onImageClicked)
      }
    }
    else -> DefaultArticleHeader(headerData, onImageClicked, modifier)
  }
}
