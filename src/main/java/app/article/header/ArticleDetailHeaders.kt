/*
 * Picks the header composable for an article detail screen from flags on the article, passing the
 * same header data, click callback and modifier to whichever one it picks.
 */
package app.article.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.article.header.espresso.EspressoHeader
import app.articleheader.HeaderData
import app.composable.lambda.InsiderPodcastHeader
import app.renderable.RenderableArticle
import app.renrobex.TwibRenderType
import articledetail.header.podcast.StandardPodcastHeader

@Composable
fun ArticleDetailHeaderItem(
    article: RenderableArticle,
    onImageClicked: (String) -> Unit,
    headerData: HeaderData,
    twibRenderType: TwibRenderType,
    modifier: Modifier = Modifier
) {

    // Tested first, so an article that is TWIB and also a podcast episode still gets
    // EspressoHeader; only this branch uses twibRenderType.
    if (article.articleType.isTwib) {
        EspressoHeader(onImageClicked, headerData, twibRenderType, modifier)
    } else if (article.isPodcastEpisode) {
        if (article.isInsiderThemeEnabled) {
            InsiderPodcastHeader(headerData, modifier, onImageClicked)
        } else {
            StandardPodcastHeader(headerData, modifier, onImageClicked)
        }
    } else {
        DefaultArticleHeader(headerData, onImageClicked, modifier)
    }
}
