package app.article.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.x_2
import androidx.compose.runtime.Composable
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
import app.articlemodel.ArticleType
import app.articlemodel.CardImageStyle
import modifier.b_2
import modifier.q_2
import modifier.t

@Composable
fun DefaultArticleHeader(
    headerData: HeaderData,
    onImageClicked: (String) -> Unit,
    modifier: t = q_2.a
) {
    val article = headerData.article

    Column(
        modifier = modifier,
        verticalArrangement = x_2.d,
        horizontalAlignment = b_2.m
    ) {
        val isFeaturedArticle = article.isFeaturedArticle
        val contentIdentity = article.contentIdentity
        val articleType = article.articleType

        // Both branches use the same precedence: article type (1843, then The World Ahead) wins
        // over card image style, and IN_BRIEF is tested before COLUMN.
        if (isFeaturedArticle) {
            when {
                articleType == ArticleType.EIGHTEEN_FORTY_THREE -> {
                    FeatureHeader1843(
                        headerData = headerData,
                        onImageClicked = onImageClicked
                    )
                }

                articleType == ArticleType.THE_WORLD_AHEAD -> {
                    FeatureHeaderTWA(headerData, onImageClicked = onImageClicked)
                }

                // contentIdentity may be null; the safe call then compares null with the style and
                // yields false, so an article without one falls through to FeatureHeader.
                contentIdentity?.cardImageStyle == CardImageStyle.IN_BRIEF -> {
                    FeatureHeaderInBrief(headerData, onImageClicked = onImageClicked)
                }

                contentIdentity?.cardImageStyle == CardImageStyle.COLUMN -> {
                    FeatureHeaderColumn(headerData, onImageClicked = onImageClicked)
                }

                else -> {
                    FeatureHeader(headerData, onImageClicked = onImageClicked)
                }
            }
        } else {
            when {
                articleType == ArticleType.EIGHTEEN_FORTY_THREE -> {
                    StandardHeader1843(headerData, onImageClicked = onImageClicked)
                }

                articleType == ArticleType.THE_WORLD_AHEAD -> {
                    StandardHeaderTWA(headerData, onImageClicked = onImageClicked)
                }

                // As in the featured branch, a null contentIdentity matches neither style and ends
                // at StandardHeader.
                contentIdentity?.cardImageStyle == CardImageStyle.IN_BRIEF -> {
                    StandardHeaderInBrief(headerData, onImageClicked = onImageClicked)
                }

                contentIdentity?.cardImageStyle == CardImageStyle.COLUMN -> {
                    StandardHeaderColumn(headerData, onImageClicked = onImageClicked)
                }

                else -> {
                    StandardHeader(headerData, onImageClicked = onImageClicked)
                }
            }
        }
    }
}
