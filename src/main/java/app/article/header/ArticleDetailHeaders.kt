package app.article.header

import androidx.compose.runtime.Composable
import app.article.header.espresso.EspressoHeader
import app.articleheader.HeaderData
import app.articlemodel.TwibRenderType
import app.renderable.RenderableArticle
import articledetail.header.podcast.InsiderPodcastHeader
import articledetail.header.podcast.StandardPodcastHeader
import modifier.q_2
import modifier.t

@Composable
fun ArticleDetailHeaderItem(
    article: RenderableArticle,
    onImageClicked: (String) -> Unit,
    headerData: HeaderData,
    twibRenderType: TwibRenderType,
    modifier: t = q_2.a
) {

    // Espresso is checked first, so an espresso podcast episode gets the espresso header. The
    // insider theme only matters for podcast episodes.
    if (article.articleType.isEspresso()) {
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
