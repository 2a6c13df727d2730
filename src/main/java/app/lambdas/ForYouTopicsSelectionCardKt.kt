/*
 * Builds a topic-following prompt card and two previews of it. The card chooses its description
 * text from isB2b, then renders LiskovFenviRen with a fixed title and icon. Its content slot holds
 * a spacer followed by ForYouTopicsSelectionSection, whose bulk-follow display is driven by
 * forYouFeatureFlags.isSquare. Each preview provides LocalContentFetcher and wraps the card in
 * LiskovThemePreview, using a stub handler with no-op callbacks; the two differ in isSquare and
 * isSubmittingBulkFollow.
 */
package app.lambdas

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import app.foryou2.ForYouBulkFollowTopicsHandler
import app.foryou2.CardImageStyle as ForYouFeatureFlags
import app.identity.ForYouTopicUiModel
import androidx.compose.material3.SnackbarHostState as ContentFetcher
import androidx.compose.ui.res.stringResource
import app.theme.Dimens
import app.ui.theme.LiskovThemePreview
import fenviren.LiskovFenviRen
import compose.provider.SnackbarLocal as LocalContentFetcher
import com.priraro.lamarr.R
import androidx.compose.ui.Modifier

/**
 * This component wrap the [ForYouTopicsSelectionSection] in a feature prompt inviting the user to start following
 * topics.
 */
@Composable
fun ForYouTopicsSelectionCard(
    topics: List<ForYouTopicUiModel>,
    isB2b: Boolean,
    bulkFollowTopicsHandler: ForYouBulkFollowTopicsHandler,
    forYouFeatureFlags: ForYouFeatureFlags,
    modifier: Modifier = Modifier,
) {
    // Only the description depends on isB2b; the title and icon are the same for both audiences.
    val description = if (isB2b) {
        stringResource(R.string.for_you_b2b_discover_more_text)
    } else {
        stringResource(R.string.for_you_discover_more_text)
    }
    // The section sits in the content slot after a sectionSpacing gap, and showBulkFollow is true
    // only when forYouFeatureFlags.isSquare is true.
    LiskovFenviRen(
        title = stringResource(R.string.for_you_start_following_topics),
        description = description,
        iconRes = R.drawable.ic_for_you_header,
        modifier = modifier,
        content = {
            Spacer(Modifier.height(Dimens.sectionSpacing))
            ForYouTopicsSelectionSection(
                topics = topics,
                bulkFollowTopicsHandler = bulkFollowTopicsHandler,
                showBulkFollow = forYouFeatureFlags.isSquare,
            )
        },
    )
}

@Composable
private fun ForYouTopicsSelectionCardPreview(
    topics: List<ForYouTopicUiModel>,
) {
    // The card renders with LocalContentFetcher provided, and remember keeps one ContentFetcher
    // instance across recompositions of the preview.
    CompositionLocalProvider(LocalContentFetcher provides remember { ContentFetcher() }) {
        LiskovThemePreview {
            val forYouFeatureFlags = ForYouFeatureFlags(
                isSquare = true,
            )
            // The stub handler has no selected topics and ignores every click, so the preview
            // shows a static, idle state because isSubmittingBulkFollow is false.
            val viewOptionsHandler = ForYouBulkFollowTopicsHandler(
                selectedTopicIds = emptyList(),
                showBulkFollowButton = true,
                isSubmittingBulkFollow = false,
                onTopicClick = {},
                onBulkFollowClick = {},
                onSeeAllTopicsClick = {},
            )

            ForYouTopicsSelectionCard(
                isB2b = false,
                topics = topics,
                bulkFollowTopicsHandler = viewOptionsHandler,
                forYouFeatureFlags = forYouFeatureFlags,
            )
        }
    }
}

@Composable
private fun ForYouTopicsSelectionCardLoadingPreview(
    topics: List<ForYouTopicUiModel>,
) {
    CompositionLocalProvider(LocalContentFetcher provides remember { ContentFetcher() }) {
        LiskovThemePreview {
            // With isSquare false, the card passes showBulkFollow = false to the section, even
            // though this handler sets showBulkFollowButton to true.
            val forYouFeatureFlags = ForYouFeatureFlags(
                isSquare = false,
            )
            // Setting isSubmittingBulkFollow to true gives the submitting state that this loading
            // preview is named for.
            val viewOptionsHandler = ForYouBulkFollowTopicsHandler(
                selectedTopicIds = emptyList(),
                showBulkFollowButton = true,
                isSubmittingBulkFollow = true,
                onTopicClick = {},
                onBulkFollowClick = {},
                onSeeAllTopicsClick = {},
            )

            ForYouTopicsSelectionCard(
                isB2b = false,
                topics = topics,
                bulkFollowTopicsHandler = viewOptionsHandler,
                forYouFeatureFlags = forYouFeatureFlags,
            )
        }
    }
}
