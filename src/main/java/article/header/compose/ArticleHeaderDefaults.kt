/*
 * Lays out an article header in a column aligned to the top and centred horizontally. The column
 * holds a feature or standard header chosen from the article's flags, followed by an optional
 * sponsorship block. Both branches test the same four cases in the same order, so adding a header
 * kind means changing both.
 */
package article.header.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.article.header.EpisodeHeaderSponsorship
import article.header.standard.StandardHeader
import article.header.standard.StandardHeader1843
import article.header.standard.StandardHeaderColumn
import article.header.standard.StandardHeaderInBrief
import article.header.standard.StandardHeaderTWA
import articledetail.header.featured.FeatureHeader
import articledetail.header.featured.FeatureHeader1843
import articledetail.header.featured.FeatureHeaderColumn
import articledetail.header.featured.FeatureHeaderInBrief
import articledetail.header.featured.FeatureHeaderTWA
import feature.lannerix.header.HeaderData
import model.ArticleType
import model.ContentIdentityArticleType
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Default Header for articles which selects the header design depending on the article type and
 * the content identity article type
 */
@Composable
fun DefaultArticleHeader(
  headerData: HeaderData,
  onImageClicked: (imageUrl: String) -> Unit,
  modifier: Modifier = Modifier,
) {
  val article = headerData.article
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // useFeatureHeader picks the family, Feature or Standard headers, and the when below only
    // picks the variant within that family.
    if (article.useFeatureHeader) {
      // Article type is tested before content identity. For example, an EIGHTEEN_FORTY_THREE
      // article gets FeatureHeader1843 even when its content identity says IN_BRIEF or COLUMN.
      when {
        article.articleType == ArticleType.EIGHTEEN_FORTY_THREE -> FeatureHeader1843(
          headerData,
          onImageClicked = onImageClicked
        )
        article.articleType == ArticleType.THE_WORLD_AHEAD -> FeatureHeaderTWA(
          headerData,
          onImageClicked = onImageClicked
        )

        // The safe call turns a missing contentIdentity into null. Null matches neither IN_BRIEF
        // nor COLUMN, so such an article falls through to the plain FeatureHeader.
        article.contentIdentity?.articleType == ContentIdentityArticleType.IN_BRIEF -> FeatureHeaderInBrief(
          headerData,
          onImageClicked = onImageClicked
        )
        article.contentIdentity?.articleType == ContentIdentityArticleType.COLUMN -> FeatureHeaderColumn(
          headerData,
          onImageClicked = onImageClicked
        )
        else -> FeatureHeader(headerData, onImageClicked = onImageClicked)
      }
    } else {
      // This mirrors the feature branch case for case. For example, a THE_WORLD_AHEAD article
      // without the feature flag gets StandardHeaderTWA.
      when {
        article.articleType == ArticleType.EIGHTEEN_FORTY_THREE -> StandardHeader1843(
          headerData,
          onImageClicked = onImageClicked
        )
        article.articleType == ArticleType.THE_WORLD_AHEAD -> StandardHeaderTWA(
          headerData,
          onImageClicked = onImageClicked
        )

        article.contentIdentity?.articleType == ContentIdentityArticleType.IN_BRIEF -> StandardHeaderInBrief(
          headerData,
          onImageClicked = onImageClicked
        )
        article.contentIdentity?.articleType == ContentIdentityArticleType.COLUMN -> StandardHeaderColumn(
          headerData,
          onImageClicked = onImageClicked
        )
        else -> StandardHeader(headerData, onImageClicked = onImageClicked)
      }
    }

    // The sponsorship block is drawn below the header only when present. A null value adds nothing
    // to the column.
    headerData.sponsorship?.let { EpisodeHeaderSponsorship(it) }
  }
}
