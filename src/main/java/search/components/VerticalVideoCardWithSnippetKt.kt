/*
 * Renders a search result card for a vertical video: a text column with a fixed video fly title,
 * the teaser title and an optional snippet, next to an optional portrait poster. The public
 * composable makes the whole card clickable, maps its index to a smaller value and passes that
 * down to the content composable. The content composable decides from the data whether the snippet
 * and the poster appear. The header is told only whether a snippet follows, so it can add space
 * before it.
 */
package search.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.priraro.lamarr.R
import ratio.ImageRatio
import app.model.article.ArticleCardType
import app.model.article.VerticalVideoResult
import app.model.article.VerticalVideoSearchTeaser
import app.audio.teaser.ArticleCardFlyTitle
import app.audio.teaser.ArticleCardImage
import app.audio.teaser.ArticleCardTitle
import app.content.feed.ArticleTheme
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme

// ── Header ───────────────────────────────────────────────────────────────────

/**
 * "Video" fly title above the teaser title; adds spacing below the title when a snippet follows.
 */
@Composable
private fun VerticalVideoCardHeader(
    teaser: VerticalVideoSearchTeaser,
    showDivider: Boolean,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ArticleCardFlyTitle(stringResource(R.string.video), "", ArticleTheme.VIDEO)
        // Medium spacing separates the fly title from the title, whether or not a snippet follows.
        Spacer(Modifier.height(AppTheme.dimen.layout.spacing.medium))
        ArticleCardTitle(teaser.title, stringResource(R.string.video), ArticleTheme.VIDEO)
        if (showDivider) {
            // This flag draws no line; it only adds large vertical space so the snippet below does
            // not sit directly against the title.
            Spacer(Modifier.height(AppTheme.dimen.layout.spacing.large))
        }
    }
}

// ── Content ──────────────────────────────────────────────────────────────────

/**
 * Card body for the video-with-snippet variant.
 *
 * - Left (2× weight): header, then the snippet below it when the snippet is not blank.
 * - Right (1× weight): portrait 9:16 poster, only when the teaser has a poster URL.
 */
@Composable
private fun VerticalVideoCardWithSnippetContent(
    teaserWithSnippet: VerticalVideoResult,
    index: Int,
) {
    val teaser = teaserWithSnippet.teaser
    val snippet = teaserWithSnippet.snippet
    // A null, empty or whitespace-only poster URL counts as no image. The poster column is then
    // skipped, and the weighted text column fills the whole row.
    val hasImage = !teaser.posterUrl.isNullOrBlank()
    val hasSnippet = snippet.isNotBlank()
    // The header's spacing depends only on the snippet. A poster with no snippet adds no extra
    // space.
    val showDivider = hasSnippet

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // ── LEFT — header, then snippet below ─────────────────────────────
        Column(
            modifier = Modifier
                .weight(2f)
                .padding(
                    end = if (hasImage) AppTheme.dimen.layout.gutter() else AppTheme.dimen.layout.spacing.small,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            VerticalVideoCardHeader(
                teaser = teaser,
                showDivider = showDivider,
            )

            if (hasSnippet) {
                // The snippet is always styled as a standard card, not a video card. The index it
                // receives has already been remapped by the public composable.
                SearchCardSnippet(
                    text = snippet,
                    theme = ArticleCardType.STANDARD,
                    maxLines = index,
                )
            }
        }

        // ── RIGHT — portrait poster ──────────────────────────────────────
        if (hasImage) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = AppTheme.dimen.layout.spacing.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ArticleCardImage(
                    imageUrl = teaser.posterUrl ?: "",
                    placeholderAspectRatio = ImageRatio.RATIO_9_16,
                )
            }
        }
    }
}

// ── Public composable ─────────────────────────────────────────────────────────

/**
 * Search result card for vertical-video teasers that have an associated snippet.
 *
 * The whole card is clickable with a ripple and exposes the Button role.
 *
 * @param teaserWithSnippet Video teaser and search snippet pair.
 * @param onClick           Invoked when the card is clicked.
 * @param modifier          Outer modifier.
 * @param index             Index 0 passes 3 to [SearchCardSnippet], any other index passes 2.
 * @param testTag           Test tag.
 */
@Composable
fun VerticalVideoCardWithSnippet(
    teaserWithSnippet: VerticalVideoResult,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    index: Int = 0,
    testTag: String = "search-vertical-video-result-card",
) {
    // For example, index 0 gives 3, while index 1, 7 or any negative value gives 2.
    val snippetIdx = if (index == 0) 3 else 2
    // The ripple is created in the composable scope, outside the composed block, and the click
    // lambda captures it.
    val indication = ripple()
    Column(
        modifier = modifier
            .composed {
                // A null interactionSource lets clickable manage its own interaction state instead
                // of sharing one with a caller.
                Modifier.clickable(
                    interactionSource = null,
                    indication = indication,
                    onClick = onClick,
                )
            }
            .semantics { role = Role.Button }
            .testTag(testTag),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The remapped snippetIdx is passed, not the caller's raw index.
        VerticalVideoCardWithSnippetContent(
            teaserWithSnippet = teaserWithSnippet,
            index = snippetIdx,
        )
    }
}

// ── Previews ──────────────────────────────────────────────────────────────────

@Preview
@Composable
private fun VerticalVideoCardWithSnippetPreview() {
    LiskovTheme {
    }
}

@Preview
@Composable
private fun VerticalVideoCardWithSnippetNoPosterPreview() {
    LiskovTheme {
    }
}
