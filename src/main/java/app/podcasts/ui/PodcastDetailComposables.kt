/*
 * Supplies small Compose pieces for a podcast detail screen: a snackbar and three spacer rows for
 * a lazy list. Each spacer extension adds exactly one item to the receiving LazyListScope, so
 * calling them in order places top, middle and bottom gaps around other items.
 */
package app.podcasts.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.podcast.SnackbarAction
import app.podcast.SnackbarState
import app.ui.compose.LiskovSnackbar
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import com.priraro.lamarr.R
import app.compose.mf_2

/**
 * Composable functions for PodcastDetail UI components.
 */
internal object PodcastDetailComposables {

    @Composable
    fun snackbarItem() {
        // The snackbar is built with a fixed placeholder message, Indefinite duration and empty
        // callbacks, so its retry and close actions do nothing when tapped.
        LiskovSnackbar(
            SnackbarState(
                "errorMessage",
                mf_2.Indefinite,
                false,
                SnackbarAction(
                    stringResource(R.string.str_retry),
                    stringResource(R.string.podcast_details_content_description_footer_close_button),
                    {}
                ),
                {},
                2
            )
        )
    }

    fun LazyListScope.spacerTopItem() {
        item {
            Spacer(modifier = Modifier.height(AppTheme.dimen.spacing.spacingBase))
        }
    }

    fun LazyListScope.spacerMidItem() {
        item {
            // Unlike the other two spacers, this height comes from AppDimens rather than the
            // themed dimension set.
            Spacer(modifier = Modifier.height(AppDimens.spacingLg))
        }
    }

    fun LazyListScope.spacerBottomItem() {
        item {
            Spacer(modifier = Modifier.height(AppTheme.dimen.spacing.spacingMd))
        }
    }
}
