/*
 * Builds the empty-state screen for downloads. It picks an illustration, headline, description and
 * action label from the content type's ordinal and the showBrowse and isEpisodes flags, packs them
 * into ForYouDownloadsEmptyStateParams, and passes them to LiskovEmptyState. The same showBrowse
 * flag chooses which click callback the button runs, so the label and the action always match. The
 * private functions render preset states inside the theme preview wrapper.
 */
package downloadsui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.LiskovThemePreview
import com.priraro.lamarr.R
import marker.ContentType
import ui.compose.emptystate.LiskovEmptyState

@Composable
fun ForYouDownloadsEmptyState(
    contentType: ContentType,
    showBrowse: Boolean,
    onActionClick: () -> Unit,
    onGetStartedClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEpisodes: Boolean = false,
) {
    // 0 = editions, 1 = podcasts
    val params = when (contentType.ordinal) {
        // Editions ignore isEpisodes, and only showBrowse changes their label. Ordinals other than
        // 0 and 1 throw, so this mapping depends on the order in which ContentType is declared.
        0 -> ForYouDownloadsEmptyStateParams(
            R.drawable.il_downloads_editions,
            stringResource(R.string.for_you_downloads_no_editions),
            stringResource(R.string.for_you_downloads_no_editions_subtitle),
            when {
                showBrowse -> stringResource(R.string.for_you_downloads_browse_editions_cta)
                else -> stringResource(R.string.for_you_downloads_get_started_cta)
            },
        )
        1 -> ForYouDownloadsEmptyStateParams(
            R.drawable.il_downloads_podcasts,
            when {
                isEpisodes -> stringResource(R.string.for_you_downloads_no_episodes)
                else -> stringResource(R.string.for_you_downloads_no_podcasts)
            },
            when {
                isEpisodes -> stringResource(R.string.for_you_downloads_no_episodes_subtitle)
                else -> stringResource(R.string.for_you_downloads_no_podcasts_subtitle)
            },
            when {
                // For example, podcasts with showBrowse and isEpisodes both true get the
                // browse-episodes label. With showBrowse false, every case falls back to the
                // shared get-started label.
                showBrowse -> when {
                    isEpisodes -> stringResource(R.string.for_you_downloads_browse_episodes_cta)
                    else -> stringResource(R.string.for_you_downloads_browse_podcasts_cta)
                }
                else -> stringResource(R.string.for_you_downloads_get_started_cta)
            },
        )
        else -> throw NoWhenBranchMatchedException()
    }
    // This mirrors the label choice above: a browse label runs onActionClick, and a get-started
    // label runs onGetStartedClick.
    val onAction = when {
        showBrowse -> onActionClick
        else -> onGetStartedClick
    }

    LiskovEmptyState(
        imageResId = params.illustration,
        headline = params.headline,
        description = params.description,
        modifier = modifier,
        actionText = params.actionLabel,
        onActionClick = onAction,
    )
}

@Composable
private fun ForYouDownloadsEmptyStateEditionsLoggedOutPreview() {
    LiskovThemePreview(EmptyStateSingletons.editionsEmptyStateLoggedOutPreviewLambda)
}

@Composable
private fun ForYouDownloadsEmptyStateEditionsPreview() {
    LiskovThemePreview(EmptyStateSingletons.editionsEmptyStatePreviewLambda)
}

@Composable
private fun ForYouDownloadsEmptyStatePodcastsPreview() {
    LiskovThemePreview(EmptyStateSingletons.podcastsEmptyStatePreviewLambda)
}
