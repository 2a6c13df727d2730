/*
 * Holds ready-made composable lambdas for a lazy list: vertical spacers whose heights come from
 * theme spacing or a fixed bottom dimension, and an indefinite error snackbar with a retry label.
 * Because they are object fields, every access returns the same lambda instances.
 */
package feature.podcasts.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.dispatch.LiskovSnackbar
import app.snackbar.SnackBarAction
import app.snackbar.SnackBarState
import app.snackbar.duration.SnackbarLength
import app.theme.Dimens
import app.theme.ThemeAccessor
import com.priraro.lamarr.R

/**
 * Composable lambdas shared by the podcast detail screen.
 */
object PodcastDetailScreenComposables {

    /**
     * Reads the theme inside the lambda, so the height follows the theme in effect at composition
     * time rather than when the object is created.
     */
    val topSpacer: @Composable LazyItemScope.() -> Unit = {
        val topPadding = ThemeAccessor.dimen.spacing.topPadding
        Spacer(modifier = Modifier.height(topPadding))
    }

    val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(Dimens.bottomSpacing))
    }

    val middleSpacer: @Composable LazyItemScope.() -> Unit = {
        val middlePadding = ThemeAccessor.dimen.spacing.sectionPadding
        Spacer(modifier = Modifier.height(middlePadding))
    }

    /**
     * The indefinite length keeps the snackbar shown until it is dismissed, and its labels are
     * resolved from string resources on each composition.
     */
    val errorSnackbar: @Composable () -> Unit = {
        LiskovSnackbar(
            SnackBarState(
                "errorMessage",
                SnackbarLength.Indefinite,
                false,
                SnackBarAction(
                    actionLabel = stringResource(R.string.str_retry),
                    actionContentDescription = stringResource(R.string.podcast_details_content_description_footer_close_button),
                    performAction = {}
                ),
                {},
                2
            )
        )
    }
}
