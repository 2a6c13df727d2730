/*
 * Renders an article header by choosing one of ten header composables from three properties of
 * headerData.article: whether it is featured, its article type and the kind in its content
 * identity. The featured flag splits the choice into two parallel sets of headers, each with a
 * 1843, The World Ahead, In Brief, Column and plain variant. Whichever header is chosen sits alone
 * in a top-aligned, horizontally centred Column that carries the caller's modifier.
 */
package app.article.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.article.previews.FeatureHeader
import app.article.previews.FeatureHeader1843
import app.article.previews.FeatureHeaderColumn
import app.article.previews.FeatureHeaderInBrief
import app.article.previews.FeatureHeaderTWA
import app.articleheader.HeaderData
import app.articleheader.preview.StandardHeader
import app.articleheader.preview.StandardHeader1843
import app.articleheader.preview.StandardHeaderColumn
import app.articleheader.preview.StandardHeaderInBrief
import app.articleheader.preview.StandardHeaderTWA
import app.content.article.ArticleType
import article.ContentIdentityArticleType

@Composable
fun DefaultArticleHeader(
    headerData: HeaderData,
    onImageClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Every branch tests this one article, while headerData itself is handed unchanged to the
    // chosen header.
    val article = headerData.article

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val isFeaturedArticle = article.isFeaturedArticle
        val contentIdentity = article.contentIdentity
        val articleType = article.articleType

        // Both branches use the same precedence: article type (1843, then The World Ahead) wins
        // over the content identity's kind, and IN_BRIEF is tested before COLUMN.
        if (isFeaturedArticle) {
            // Worked case: a featured article of type THE_WORLD_AHEAD whose content identity is
            // IN_BRIEF stops at the second arm and gets FeatureHeaderTWA, never
            // FeatureHeaderInBrief.
            when {
                articleType == ArticleType.EIGHTEEN_FORTY_THREE -> {
                    FeatureHeader1843(
                        headerData = headerData,
                        onImageClick = onImageClicked
                    )
                }

                articleType == ArticleType.THE_WORLD_AHEAD -> {
                    FeatureHeaderTWA(headerData, onImageClick = onImageClicked)
                }

                // contentIdentity may be null; the safe call then compares null with the kind and
                // yields false, so an article without one falls through to FeatureHeader.
                contentIdentity?.articleType == ContentIdentityArticleType.IN_BRIEF -> {
                    FeatureHeaderInBrief(headerData, onImageClick = onImageClicked)
                }

                contentIdentity?.articleType == ContentIdentityArticleType.COLUMN -> {
                    FeatureHeaderColumn(headerData, onImageClick = onImageClicked)
                }

                else -> {
                    // Reached by a featured article with any other type and with either no content
                    // identity or one of any other kind.
                    FeatureHeader(headerData, onImageClick = onImageClicked)
                }
            }
        } else {
            // Mirrors the featured block arm for arm; a variant added to only one block would
            // reach the plain header in the other.
            when {
                articleType == ArticleType.EIGHTEEN_FORTY_THREE -> {
                    StandardHeader1843(headerData, onImageClick = onImageClicked)
                }

                articleType == ArticleType.THE_WORLD_AHEAD -> {
                    StandardHeaderTWA(headerData, onImageClick = onImageClicked)
                }

                // As in the featured branch, a null contentIdentity matches neither kind and ends
                // at StandardHeader.
                contentIdentity?.articleType == ContentIdentityArticleType.IN_BRIEF -> {
                    StandardHeaderInBrief(headerData, onImageClick = onImageClicked)
                }

                contentIdentity?.articleType == ContentIdentityArticleType.COLUMN -> {
                    StandardHeaderColumn(headerData, onImageClick = onImageClicked)
                }

                else -> {
                    // Non-featured counterpart of FeatureHeader, for articles matching none of the
                    // four arms above.
                    StandardHeader(headerData, onImageClick = onImageClicked)
                }
            }
        }
    }
}
