/*
 * Draws a podcast-show search result card in Compose. A private header stacks a podcast label
 * above the show name. The public card puts that header over a row with the snippet text and, only
 * when an image URL is present, a square image. The card's column combines the caller's modifier
 * with a debounced click handler, merged semantics and a test tag. A private preview renders the
 * card with sample data inside LiskovTheme.
 */
package app.explore.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import app.articledetail.ActionLambda
import app.audio.teaser.ArticleCardFlyTitle
import app.audio.teaser.ArticleCardImage
import app.audio.teaser.ArticleCardTitle
import app.content.feed.ArticleTheme
import app.content.feed.PodcastShowEvent
import app.content.feed.PodcastShowTeaser
import app.ui.theme.LiskovTheme
import app.theme.LiskovThemeTokens
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.a4_2
import image.EnumEntries2
import app.lambdas2.mc_2
import pn.j_2

/**
 * The label uses the masthead_podcast string in the PODCAST theme and the name uses the STANDARD
 * theme; a small spacer separates them and a medium spacer sets the snippet row apart.
 */
@Composable
private fun PodcastShowCardHeader(
  teaser: PodcastShowTeaser,
) {
  Column {
    ArticleCardFlyTitle(
      stringResource(R.string.masthead_podcast),
      "",
      ArticleTheme.PODCAST,
      Modifier.testTag("podcast-show-search-label")
    )
    Spacer(
      modifier =
        Modifier.height(
          LiskovThemeTokens.dimen.core.paddingComponent.spaceSmall
        )
    )
    ArticleCardTitle(
      teaser.name,
      "",
      ArticleTheme.STANDARD,
      Modifier.testTag("podcast-show-search-title")
    )
    Spacer(
      modifier =
        Modifier.height(
          LiskovThemeTokens.dimen.core.paddingComponent.spaceMedium
        )
    )
  }
}

/**
 * onClick goes to the debounced click modifier; testTag defaults to the search-card tag but
 * callers can override it.
 */
@Composable
fun PodcastShowCardWithSnippet(
  teaserWithSnippet: PodcastShowEvent,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  testTag: String = "podcast-show-search-card",
) {
  val teaser = teaserWithSnippet.teaser
  val imageUrl = teaser.imageUrl
  val snippet = teaserWithSnippet.snippet
  // Not wrapped in remember, so this call runs again on every recomposition.
  val indication = mc_2.a(0.0f, 7, 0L, false)

  // Modifier order matters: the caller's modifier comes first, then the click handling, then
  // semantics, then the test tag.
  Column(
    modifier =
      a4_2.k(modifier, DebounceClickableModifier3(indication, onClick))
        .semantics(
          mergeDescendants = false,
          properties = remember { ActionLambda(8) } as SemanticsPropertyReceiver.() -> Unit
        )
        .testTag(testTag)
  ) {
    PodcastShowCardHeader(teaser)
    Row {
      // Without an image the snippet only needs a small end padding; with one, the column gap
      // separates text from picture. For example, a null imageUrl gives spaceXSmall.
      val gap: Dp =
        when (imageUrl) {
          null -> LiskovThemeTokens.dimen.core.paddingComponent.spaceXSmall
          else -> LiskovThemeTokens.dimen.core.columnGap
        }
      // With an image the weights 2f and 1f give the snippet two thirds of the row width; without
      // one it is the only weighted child and fills the row.
      Column(
        modifier = Modifier.weight(2f).padding(end = gap)
      ) {
        SearchCardSnippet(
          snippet,
          ArticleTheme.STANDARD,
          3
        )
      }
      if (imageUrl != null) {
        // Top padding of spaceSmall moves the image down relative to the snippet.
        Column(
          modifier =
            Modifier.weight(1f)
              .padding(top = LiskovThemeTokens.dimen.core.paddingComponent.spaceSmall)
        ) {
          // aspectRatio(1.0f) forces a square box that matches RATIO_1_1.
          ArticleCardImage(
            imageUrl,
            EnumEntries2.RATIO_1_1,
            Modifier.aspectRatio(1.0f).testTag("podcast-show-search-image"),
            j_2.a
          )
        }
      }
    }
  }
}

/**
 * Sample data for the IDE preview; the click handler does nothing.
 */
@Composable
private fun PodcastShowCardWithSnippetPreview() {
  val teaserWithSnippet =
    PodcastShowEvent(
      teaser =
        PodcastShowTeaser(
          id = "e9907d4b-4936-4d22-b24a-77c08b4728f4",
          name = "Babbage",
          cid = "babbage",
          imageUrl = "https://image.com"
        ),
      snippet = "Babbage is Northgate Media's weekly podcast on science and technology"
    )
  LiskovTheme {
    PodcastShowCardWithSnippet(teaserWithSnippet = teaserWithSnippet, onClick = {})
  }
}
